package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

/**
 * PostMyQuestion reply: one page of the user's questions, each a post.
 */
public class MyQuestionEntity {
    private List<JianghuPostListInfo> myQuestions;

    public List<JianghuPostListInfo> getMyQuestions() {
        return myQuestions;
    }
}
