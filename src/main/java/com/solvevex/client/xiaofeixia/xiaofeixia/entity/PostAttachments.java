package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

/**
 * An attachment of a post: type "image", "video" or "audio", its thumbnail, title and duration in
 * seconds.
 */
public class PostAttachments implements Serializable {
    private String type;
    private String thumbnail;
    private String title;
    private int duration;

    public String getType() {
        return type;
    }


    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }
}
