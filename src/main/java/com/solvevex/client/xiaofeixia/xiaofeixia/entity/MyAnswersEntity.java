package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

/**
 * PostMyAnswers reply: one page of the user's answers.
 */
public class MyAnswersEntity {
    private List<MyAnswer> myAnswers;

    public List<MyAnswer> getMyAnswers() {
        return myAnswers;
    }

    /**
     * An answer: the reply, the post it answers, and bestAnswer 1 when chosen as the best one.
     */
    public static class MyAnswer {
        private int replyId;
        private int postId;
        private String postTitle;
        private String content;
        private int bestAnswer;
        private long creationTime;

        public int getReplyId() {
            return replyId;
        }

        public int getPostId() {
            return postId;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getContent() {
            return content;
        }

        public int getBestAnswer() {
            return bestAnswer;
        }

        public long getCreationTime() {
            return creationTime;
        }
    }
}
