/*
 * Scores a QR module matrix for mask selection and computes mask bits. Each penalty method reads
 * the ByteMatrix cells directly, treating 1 as dark, and multiplies its count by one of the
 * weights N1 to N4. penalty itself sums only the run rule in both directions; blockPenalty,
 * finderPenalty and balancePenalty are separate calls. isMaskSet decides per cell whether a mask
 * pattern flips it.
 */
package unnamed;

/**
 * @类说明：利用MaskPattern改变每一个点的颜色
 */
final class QrMaskUtil {

    /**
     * 惩罚系数
     */
    private static final int N1 = 3;
    /**
     * Weight per 2x2 same-color block, used by blockPenalty.
     */
    private static final int N2 = 3;
    /**
     * Weight per finder-like pattern found by finderPenalty.
     */
    private static final int N3 = 40;
    /**
     * Weight per ten-percent step of dark/light imbalance in balancePenalty.
     */
    private static final int N4 = 10;


    static int penalty(ByteMatrix bitMatrix) {
        return penaltyRuns(bitMatrix, true) + penaltyRuns(bitMatrix, false);
    }


    /**
     * Apply mask penalty rule 1 for horizontal or vertical runs
     */
    private static int penaltyRuns(final ByteMatrix maritx, final boolean horizontal) {
        // Horizontal mode scans each row across its columns; vertical mode scans each column down
        // its rows.
        final int jLimit = horizontal ? maritx.getHeight() : maritx.getWidth();
        final int iLimit = horizontal ? maritx.getWidth() : maritx.getHeight();
        final byte[][] matrix = maritx.getCells();
        int points = 0;
        for (int i = 0; i < jLimit; ++i) {
            int sameColorSize = 0;
            // Starts at -1 so that, with cells of 0 or 1, the first cell of every line opens a new
            // run of length 1.
            byte last = -1;
            for (int j = 0; j < iLimit; ++j) {
                byte pointOrBit;
                if (horizontal) {
                    pointOrBit = matrix[i][j];
                } else {
                    pointOrBit = matrix[j][i];
                }

                if (pointOrBit == last) {
                    ++sameColorSize;
                } else {
                    // A finished run of five or more scores N1 plus one per extra cell, so a run
                    // of 7 adds 3 + 2 = 5.
                    if (sameColorSize >= 5) {
                        points += N1 + (sameColorSize - 5);
                    }
                    sameColorSize = 1;
                    last = pointOrBit;
                }
            }

            // The run that reaches the end of the line is never closed by a color change, so it is
            // scored here.
            if (sameColorSize >= 5) {
                points += N1 + (sameColorSize - 5);
            }
        }

        return points;
    }

    /**
     * Return the mask bit for "maskPattern" at "x" and "y".
     */
    static boolean isMaskSet(int maskPattern, int x, int y) {
        int i;
        switch (maskPattern) {
            case 0: // 000
                i = (y + x) & 0x1;
                break;
            case 1: // 001
                i = y & 0x1;
                break;
            case 2: // 010
                i = x % 3;
                break;
            case 3: // 011
                i = (x + y) % 3;
                break;
            case 4: // 100
                i = ((y / 2) + (x / 3)) & 0x1;
                break;
            case 5: // 101
                i = (y * x) % 3 + ((x * y) & 0x1);
                break;
            case 6: // 110
                i = ((y * x) % 3 + ((x * y) & 0x1)) & 0x1;
                break;
            case 7: // 111
                i = ((y * x) % 3 + ((x + y) & 0x1)) & 0x1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        // True means the cell is flipped; for example, pattern 2 at x = 3 gives 3 % 3 = 0.
        // Patterns outside 0..7 throw.
        return i == 0;
    }


    private static boolean isRangeClear(byte[] array,int start,int end){

        boolean result = true;
        for (int i=start;i<end;i++){
            // Indices outside the array count as clear, so a pattern touching the edge still
            // qualifies.
            if (i>=0&&i<array.length&&array[i]==1){
                result = false;
                break;
            }
        }
        return result;

    }

    private static boolean isColumnRangeClear(byte[][] matrix,int column,int start,int end){

        boolean result = true;
        for (int i=start;i<end;i++){
            if (i>=0&&i<matrix.length&&matrix[i][column]==1){
                result = false;
                break;
            }
        }
        return result;

    }


    /**
     * 惩罚规则2(有2x2同色模块)
     *
     * @param matrix 点阵
     */
    static int blockPenalty(ByteMatrix matrix){

        byte[][] cells = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int count = 0;

        // Windows overlap, so a 3x3 single-color area counts 4 blocks, scoring 12.
        for (int i=0;i<height-1;i++){
            for (int j=0;j<width-1;j++){
                byte one = cells[i][j];

                boolean same = one==cells[i][j+1]&&one==cells[i+1][j]&&one==cells[i+1][j+1];

                if (same){
                    count++;
                }

            }
        }

        count = count*N2;

        return count;
    }

    /**
     * 规则3，出现定位符图样
     * 正方向或有4个空模块构成的空边带
     *
     * @param matrix 点阵
     */
    static int finderPenalty(ByteMatrix matrix){
        int count = 0;
        byte[][] cells = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        for (int row=0;row<height;row++){
            for (int col=0;col<width;col++){

                byte[] array = cells[row];
                // Looks for 1,0,1,1,1,0,1 starting at col, with four non-dark cells on at least
                // one side. The same test runs down each column below.
                if ((col+6<width)&&array[col]==1&&array[col+1]==0&&array[col+2]==1&&array[col+3]==1&&array[col+4]==1&&array[col+5]==0&&array[col+6]==1&&(isRangeClear(array,col-4,col)||isRangeClear(array,col+7,col+11))){
                    count++;
                }

                if ((row+6<height)&&cells[row][col]==1&&cells[row+1][col]==0&&cells[row+2][col]==1&&cells[row+3][col]==1&&cells[row+4][col]==1&&cells[row+5][col]==0&&cells[row+6][col]==1&&(isColumnRangeClear(cells,col,row-4,row)||isColumnRangeClear(cells,col,row+7,row+11))){
                    count++;
                }

            }
        }

        return count*N3;
    }

    /**
     * 规则4，深色区与浅色区的比例
     */
    static int balancePenalty(ByteMatrix matrix){
        byte[][] cells = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int countDeep = 0;

        for (int i=0;i<height;i++){
            byte[] array = cells[i];
            for (int j=0;j<width;j++){
                if (array[j]==1){
                    countDeep++;
                }
            }
        }

        int total = matrix.getHeight()*matrix.getWidth();

        // Uses integer math: 441 cells with 300 dark gives |600 - 441| * 10 / 441 = 3, so the
        // penalty is 30. An empty matrix divides by zero.
        int var = Math.abs(countDeep*2-total)*10/total;

        return var*N4;
    }




}
