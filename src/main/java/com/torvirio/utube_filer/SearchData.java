package com.torvirio.utube_filer;

/**
 * One video row. The Realtime Database maps its rows onto these public fields by name, through
 * the no-argument constructor, and orders them by viewCount.
 */
public class SearchData {

    public String id;
    public String title;
    public String url;
    public String publishedAt;
    public long viewCount;

    public SearchData() {
    }

    public SearchData(String id, String title, String url, String publishedAt, long viewCount) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.publishedAt = publishedAt;
        this.viewCount = viewCount;
    }
}
