package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

/**
 * A post was deleted; carries its id.
 */
public class DeletePostEvent {
    private int postId;

    public DeletePostEvent(int postId) {
        this.postId = postId;
    }

    public int getPostId() {
        return postId;
    }
}
