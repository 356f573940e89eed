/*
 * Builds paths for recorded audio files under a folder named by rootPath, on external storage or
 * in the app cache. It can also empty that folder and join several recordings into one file.
 * AUDIO_FILE_BASEPATH is built once in the static block from rootPath and is shared by the path
 * builders, deleteAllFiles and mergeFile. mergeFile copies the first input whole and each later
 * input without its first FILE_HEADER_LENGTH bytes, so the output keeps a single header, then
 * reports the new file's path through OnMergeFileListener.
 */
package com.galnotra.redcard.mystuff.event.recoed.record;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtils {
    /**
     * Assigned in the static block below as "/" + rootPath + "/", which gives "/Redcard/".
     */
    public static final String AUDIO_FILE_BASEPATH;
    public static final String FILE_SUFFIX = ".amr";
    private static final String FILE_NAME = "recodAudio" + FILE_SUFFIX;
    private static String rootPath = "Redcard";
    /**
     * Number of bytes dropped from the start of every input after the first when merging.
     */
    private static final int FILE_HEADER_LENGTH = 9;
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Deletes only the direct children of the base folder. File.delete does not remove a subfolder
     * that still holds files.
     */
    public static void deleteAllFiles() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + AUDIO_FILE_BASEPATH;
        File file = new File(path);
        if (file.exists()) {
            for (File file1 : file.listFiles()) {
                file1.delete();
            }
        }
    }

    static {
        AUDIO_FILE_BASEPATH = "/" + rootPath + "/";
    }

    /**
     * Falls back from external storage to the app cache dir, then to a fixed path under
     * /data/data. When the permission is denied, the callback is asked to request it, and this
     * call still returns a cache path such as <cache>/Redcard/recorder/a.amr. No folders are
     * created here.
     */
    public static String getRecordFileAbsolutePath(Context context, String fileNmae, OnNeedRequestPermissionCallback callback) {
        boolean canWriteSDCard = false;
        if (isSdcardExit()) {
            // Runtime permissions apply from API 23 on; older versions grant the write permission
            // at install time.
            if (Build.VERSION.SDK_INT >= 23) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    if (callback != null)
                        callback.requestPermissionCall();
                } else {
                    canWriteSDCard = true;
                }
            } else {
                canWriteSDCard = true;
            }
        }
        String externalCacheDir = canWriteSDCard ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;

        if (TextUtils.isEmpty(externalCacheDir))
            externalCacheDir = context.getCacheDir().getPath();
        if (TextUtils.isEmpty(externalCacheDir))
            externalCacheDir = "/data/data/" + context.getPackageName() + "/cache/";
        return externalCacheDir + AUDIO_FILE_BASEPATH + "recorder/" + fileNmae;
    }

    /**
     * Unlike the overload above, this one requires mounted external storage, throws on an empty
     * name, and creates the base folder if it is absent. For "123.amr" it returns
     * <external>/Redcard/123.amr.
     */
    public static String getRecordFileAbsolutePath(String fileNmae) {
        if (TextUtils.isEmpty(fileNmae))
            throw new NullPointerException("fileName isEmpty");

        if (!isSdcardExit())
            throw new IllegalStateException("sd card no found");

        String result = "";
        if (isSdcardExit()) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + AUDIO_FILE_BASEPATH;
            File file = new File(path);
            if (file.exists() == false) {
                file.mkdirs();
            }
            result = path + fileNmae;
        }
        return result;
    }

    public static String getRecordFileByTime() {
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // return the same path.
        String RECODE_FILE_NAME = getTime() + FILE_SUFFIX;
        return getRecordFileAbsolutePath(RECODE_FILE_NAME);
    }

    /**
     * Creates the base folder when it is missing and otherwise empties it, so every earlier
     * recording in that folder is discarded.
     */
    public static void initFilePath() {
        String path = "";
        if (isSdcardExit()) {
            path = Environment.getExternalStorageDirectory().getPath() + "/" + rootPath;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            } else {
                FileUtils.deleteAllFiles();
            }
        }
    }

    public static boolean isSdcardExit() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static void mergeFile(ArrayList<String> strings, OnMergeFileListener onMergeFileListener) {
        // The output is named by the current time and placed in the base folder next to the
        // inputs, so it needs mounted external storage.
        File mergeFile = new File(getRecordFileAbsolutePath(System.currentTimeMillis() + FILE_SUFFIX));
        if (mergeFile.exists() == false) {
            try {
                mergeFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream mergeOutputStream = null;
        try {
            mergeOutputStream = new FileOutputStream(mergeFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int index = 0, len = strings.size(); index < len; index++) {
            File file = new File(strings.get(index));

            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);

                // The buffer is sized from available(), which is taken here as the file's length,
                // so each input is read into one buffer.
                byte[] bytes = new byte[fis.available()];

                int length = bytes.length;
                // Example with 100-byte inputs: the first contributes all 100 bytes, and each
                // later one contributes 91, skipping its 9-byte header.
                if (index == 0) {
                    // The length > 0 test skips writing anything for an empty first file.
                    while (length > 0 && fis.read(bytes) != -1) {
                        mergeOutputStream.write(bytes, 0, length);
                    }
                } else {  // 去掉文件头
                    while (fis.read(bytes) != -1) {
                        mergeOutputStream.write(bytes, FILE_HEADER_LENGTH, length - FILE_HEADER_LENGTH);
                    }
                }
                // Flushes after each input. A failure on one input is printed and the loop moves
                // on to the next.
                mergeOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        try {
            if (mergeOutputStream != null)
                mergeOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Called even when some inputs failed, with the path of whatever was written.
        onMergeFileListener.onMergeFinish(mergeFile.getAbsolutePath());
    }

    /**
     * Invoked when the write permission is missing, so the caller can ask the user for it.
     */
    public interface OnNeedRequestPermissionCallback {
        void requestPermissionCall();
    }

    public interface OnMergeFileListener {
        void onMergeFinish(String path);
    }
}
