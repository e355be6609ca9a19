/*
 * Serializable so a whole post can be put in an Intent extra. The same type also backs the
 * question list, where postId drives row deletion. Only the reply, favour and collect fields have
 * setters, so those are the values a list can change after loading. Every other field is fixed
 * once read.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One post of a channel list, as the lists and PostInfo reply give it and as TopicDetailActivity
 * receives it (extra "postdetail"). The flags are 1 for yes and 0 for no.
 */
public class JianghuPostListInfo implements Serializable {
    /**
     * deletePost in MyQuestionAdapter matches rows on this id.
     */
    private int postId;
    private String channelCode;
    private String title;
    private String excerpt;
    private String category;
    /**
     * The getter returns this array itself, so a caller changing its elements changes this post.
     */
    private int[] tags;
    private int topFlag;
    private int isNew;
    private String overlay;
    private String nickName;
    private String avatar;
    private int userOfficial;
    /**
     * MyQuestionAdapter passes this to MyDateTime.getShortTime for the row's time.
     */
    private long creationTime;
    private long collectedTime;
    private int viewCount;
    /**
     * MyQuestionAdapter shows it as "N个回答", so 0 reads "0个回答".
     */
    private int replyCount;
    private int favourCount;
    /**
     * Kept as an int flag, 1 or 0, not a boolean, so setters take the number.
     */
    private int favouredByUser;
    private int collectedByUser;
    private int shareable;
    /**
     * Attachment items are PostAttachments, which is Serializable, as the extra needs.
     */
    private List<PostAttachments> attachments;

    public int getPostId() {
        return postId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getTitle() {
        return title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getCategory() {
        return category;
    }

    public int[] getTags() {
        return tags;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getOverlay() {
        return overlay;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserOfficial() {
        return userOfficial;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getCollectedTime() {
        return collectedTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getFavourCount() {
        return favourCount;
    }

    public void setFavourCount(int favourCount) {
        this.favourCount = favourCount;
    }

    public int getFavouredByUser() {
        return favouredByUser;
    }

    public void setFavouredByUser(int favouredByUser) {
        this.favouredByUser = favouredByUser;
    }

    public int getCollectedByUser() {
        return collectedByUser;
    }

    public void setCollectedByUser(int collectedByUser) {
        this.collectedByUser = collectedByUser;
    }

    public int getShareable() {
        return shareable;
    }

    public List<PostAttachments> getAttachments() {
        return attachments;
    }
}
