package com.galnotra.redcard.bean;

import java.io.Serializable;

/**
 * One uploaded file as the file server reports it: its id, size and, for recordings, the length.
 */
public class FileInfo implements Serializable {
    private String fileId;
    private String fileSize;
    private String audioTime;

    public String getFileId() {
        return fileId;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getAudioTime() {
        return audioTime;
    }
}
