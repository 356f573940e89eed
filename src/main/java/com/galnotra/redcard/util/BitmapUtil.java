package com.galnotra.redcard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.ByteMatrix;

/**
 * Image helpers: shrinking photos before upload, drawing QR codes and saving bitmaps.
 */
public class BitmapUtil {

    /**
     * Longest side, in pixels, of a compressed photo.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Writes a JPEG copy of the photo at srcPath, at most MAX_SIDE on its longest side, into the
     * app's cache folder and returns its path. A file that cannot be decoded is returned as is.
     */
    public static String compress(Context context, String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        if (!writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 80, file)) {
            return srcPath;
        }
        bitmap.recycle();
        return file.getAbsolutePath();
    }

    /**
     * A black on white QR code of content, size pixels square, with a one module margin.
     */
    public static Bitmap createQRCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        QRCode qrCode;
        try {
            qrCode = Encoder.encode(content, ErrorCorrectionLevel.H, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        com.google.zxing.qrcode.encoder.ByteMatrix code = qrCode.getMatrix();
        ByteMatrix matrix = new ByteMatrix(code.getWidth(), code.getHeight());
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                matrix.set(x, y, code.get(x, y));
            }
        }

        int modules = matrix.getWidth() + 2;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            int row = y * modules / size - 1;
            for (int x = 0; x < size; x++) {
                int column = x * modules / size - 1;
                boolean dark = row >= 0 && column >= 0 && row < matrix.getHeight() && column < matrix.getWidth()
                        && matrix.get(column, row) == 1;
                pixels[y * size + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /**
     * Saves bitmap as a PNG in the redcard folder of the external storage and returns its path,
     * or null if it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "redcard");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".png");
        if (!writeBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, file)) {
            return null;
        }
        return file.getAbsolutePath();
    }

    private static boolean writeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
