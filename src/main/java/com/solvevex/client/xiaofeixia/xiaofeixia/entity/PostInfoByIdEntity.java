package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * PostInfo reply: the post, or errorMsg when it can't be had.
 */
public class PostInfoByIdEntity {
    private String errorMsg;
    private JianghuPostListInfo postInfo;

    public String getErrorMsg() {
        return errorMsg;
    }

    public JianghuPostListInfo getPostInfo() {
        return postInfo;
    }
}
