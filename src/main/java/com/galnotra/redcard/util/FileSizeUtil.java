/*
 * Measures a file, or a directory by recursively summing every regular file beneath it, and turns
 * the byte count into either a string with a unit or a double in a chosen unit. The three public
 * size getters follow one pattern: choose directory or file measuring, log any exception and keep
 * the size at 0, then format the result. Units step by 1024, so KB, MB and GB divide by 1024,
 * 1048576 and 1073741824.
 */
package com.galnotra.redcard.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * 转换文件大小,指定转换的类型
     *
     * @param fileSize
     * @param sizeType
     */
    private static double FormetFileSize(long fileSize, int sizeType) {
        // Locale.US symbols give a dot as the decimal separator, so Double.valueOf can parse the
        // formatted text back. The format rounds to two places, so 1536 bytes as KB gives 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileSize));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileSize / 1073741824));
                break;
        }
        // An unrecognised sizeType matches no case and yields 0.
        return fileSizeLong;
    }

    /**
     * 转换文件大小
     *
     * @param fileSize
     * @return 自动为文件大小添加单位
     */
    public static String formetFileSize(long fileSize) {
        // Uses the default locale, so the separator can differ by device. The unit is the largest
        // one not above the size, so 1536 gives "1.50KB" and 500 gives "500.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (fileSize == 0) {
            return fileSizeString;
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取文件或文件夹大小
     *
     * @param value
     */
    public static String getAutoFileOrFilesSize(File value) {
        long blockSize = 0;
        try {
            if (value.isDirectory()) {
                blockSize = getFileSizes(value);
            } else {
                blockSize = getFileSize(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("获取文件大小", "获取失败!");
        }
        // If measuring threw, blockSize is still 0 and the result is "0B".
        return formetFileSize(blockSize);
    }

    /**
     * 获取文件或文件夹大小
     *
     * @param value
     * @return 自动为文件大小添加单位
     */
    public static String getAutoFileOrFilesSize(String value) {
        File file = new File(value);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("获取文件大小", "获取失败!");
        }
        return formetFileSize(blockSize);
    }

    /**
     * 获取文件或文件夹大小
     *
     * @param value
     * @param sizeType 大小单位类型
     */
    public static double getFileOrFilesSize(String value, int sizeType) {
        File file = new File(value);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }

    //取得文件大小
    public static long getFileSize(File f) throws IOException {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(f);
            try {
                // The size is the file length reported by the file system.
                size = f.length();
            } finally {
                fis.close();
            }
        } else {
            // A missing path is created as an empty file, and 0 is returned.
            f.createNewFile();
            Logger.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    //取得文件夹大小
    public static long getFileSizes(File f) throws IOException {
        long size = 0;
        // listFiles returns null when f is not a readable directory. flist.length then throws, and
        // the public getters catch that and report 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                // Subdirectories are summed recursively, so the total covers every nested regular
                // file.
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

}
