/*
 * Mutable bean for the share menu, with a getter and setter for each field. There is no
 * constructor, so every field starts null until set. Chat shares have both a title and content,
 * while the timeline has only its own title, which has no separate content field.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * What the page's share menu shares: the link, the WeChat titles and text, the thumbnail, the title.
 */
public class ShowActionsMenuData {
    /**
     * The link being shared.
     */
    private String url;
    private String wxSessionTitle;
    private String wxSessionContent;
    private String wxTimelineTitle;
    /**
     * Thumbnail image address.
     */
    private String thumbUrl;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWxSessionTitle() {
        return wxSessionTitle;
    }

    public void setWxSessionTitle(String wxSessionTitle) {
        this.wxSessionTitle = wxSessionTitle;
    }

    public String getWxSessionContent() {
        return wxSessionContent;
    }

    public void setWxSessionContent(String wxSessionContent) {
        this.wxSessionContent = wxSessionContent;
    }

    public String getWxTimelineTitle() {
        return wxTimelineTitle;
    }

    public void setWxTimelineTitle(String wxTimelineTitle) {
        this.wxTimelineTitle = wxTimelineTitle;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
