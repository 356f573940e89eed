/*
 * Holds a fixed-size grid of bytes addressed as (x, y) and stored row by row, so each access reads
 * cells[y][x]. QrMaskUtil reads it, scanning getCells directly.
 */
package unnamed;

public final  class ByteMatrix {

    private final byte[][] cells;
    private final int width;
    private final int height;

    public ByteMatrix(int width, int height) {
        // Rows come first: height arrays of width bytes, all starting at zero.
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public int getHeight() {
        return this.height;
    }

    public void fill(byte value) {
        for (int row = 0; row < this.height; ++row) {
            for (int col = 0; col < this.width; ++col) {
                this.cells[row][col] = value;
            }
        }

    }

    public void set(int x, int y, int value) {
        // The int is narrowed to a byte, so only its low eight bits are kept.
        this.cells[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        this.cells[y][x] = (byte) (value ? 1 : 0);
    }

    public int getWidth() {
        return this.width;
    }

    public byte[][] getCells() {
        // Returns the live array, not a copy, so writes through it change this matrix.
        return this.cells;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(2 * this.width * this.height + 2);

        for (int row = 0; row < this.height; ++row) {
            for (int col = 0; col < this.width; ++col) {
                // Each cell takes two characters: 0 and 1 print as digits, and any other value
                // prints as blank space.
                switch (this.cells[row][col]) {
                    case 0:
                        builder.append(" 0");
                        break;
                    case 1:
                        builder.append(" 1");
                        break;
                    default:
                        builder.append("  ");
                        break;
                }
            }

            builder.append('\n');
        }

        return builder.toString();
    }


}
