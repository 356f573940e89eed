/*
 * Read-only data for one special topic: id, title, cover, summary, rich-text content and its
 * albums, exposed through getters only.
 */
package com.galnotra.redcard.bean.discover;

import java.util.List;

/**
 * 专题: a special topic that groups albums; content is rich text.
 */
public class Special {
    private String id;
    private String title;
    private String cover;
    private String summary;
    private String content;
    /**
     * Stored apart from the albums list and not computed from it, so this count and albums.size()
     * can differ.
     */
    private int albumCount;
    private List<Album> albums;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
