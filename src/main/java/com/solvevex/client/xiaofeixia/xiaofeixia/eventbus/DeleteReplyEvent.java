package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

/**
 * A reply was deleted; carries its id.
 */
public class DeleteReplyEvent {
    private int replyId;

    public DeleteReplyEvent(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyId() {
        return replyId;
    }
}
