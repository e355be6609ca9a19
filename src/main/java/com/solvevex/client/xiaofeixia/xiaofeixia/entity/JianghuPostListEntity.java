package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

/**
 * Reply of the post list requests: one page of posts.
 */
public class JianghuPostListEntity {
    private List<JianghuPostListInfo> postList;

    public List<JianghuPostListInfo> getPostList() {
        return postList;
    }
}
