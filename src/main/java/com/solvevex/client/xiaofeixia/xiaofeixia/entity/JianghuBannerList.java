package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * One banner of a channel: its image and the post it opens.
 */
public class JianghuBannerList {
    private String imageUrl;
    private int postId;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPostId() {
        return postId;
    }
}
