/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize adds up
 * file lengths with the recursive getFolderSize walk and turns the byte count into a readable
 * label with getFormatSize. clearAllCache removes both directory trees with the recursive
 * deleteDir. The external directory is measured or cleared only while external storage reports
 * MEDIA_MOUNTED.
 */
package com.galnotra.redcard.fragment.mine;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {

  /**
   * Deletes children depth-first because a directory must be empty before delete succeeds, and
   * returns false at the first child that fails, leaving the rest in place. The directory itself
   * is deleted too, and a plain file is simply deleted.
   */
  private boolean deleteDir(File dir) {
    if (dir != null && dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteDir(new File(dir, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    return dir != null && dir.delete();
  }


  public void clearAllCache(Context context) {
    deleteDir(context.getCacheDir());
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      deleteDir(context.getExternalCacheDir());
    }
  }

  /**
   * Any exception during the walk is printed and the total summed so far is returned, so a failing
   * subtree lowers the result instead of aborting it.
   */
  public long getFolderSize(File file) {
    long size = 0;
    try {
      File[] fileList = file.listFiles();
      for (int i = 0; i < fileList.length; i++) {
        if (fileList[i].isDirectory()) {
          size = size + getFolderSize(fileList[i]);
        } else {
          size = size + fileList[i].length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  /**
   * Divides by 1024 at each step and labels the value in the first unit that falls below 1024,
   * rounded half-up to two places. For example, 1536 bytes gives 1.5 KB and returns "1.50KB",
   * while anything under 1024 bytes returns "0K".
   */
  public String getFormatSize(double size) {
    double kiloByte = size / 1024;
    if (kiloByte < 1) {
      return "0K";
    }

    double megaByte = kiloByte / 1024;
    if (megaByte < 1) {
      BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
      return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
          .toPlainString() + "KB";
    }

    double gigaByte = megaByte / 1024;
    if (gigaByte < 1) {
      BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
      return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
          .toPlainString() + "MB";
    }

    double teraBytes = gigaByte / 1024;
    if (teraBytes < 1) {
      BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
      return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
          .toPlainString() + "GB";
    }
    BigDecimal result4 = new BigDecimal(teraBytes);
    return result4
        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
  }

  public String getTotalCacheSize(Context context) {
    long cacheSize = getFolderSize(context.getCacheDir());
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      cacheSize += getFolderSize(context.getExternalCacheDir());
    }
    return getFormatSize(cacheSize);
  }
}
