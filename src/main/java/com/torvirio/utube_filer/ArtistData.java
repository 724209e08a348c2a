package com.torvirio.utube_filer;

/**
 * One artist or youtuber: the name shown, and the key that names its drawable, its playlist and
 * its database node.
 */
public class ArtistData {

    private String title;
    private String imageUrl;

    public ArtistData(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
