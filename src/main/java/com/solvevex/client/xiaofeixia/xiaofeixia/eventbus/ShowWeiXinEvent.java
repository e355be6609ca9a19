package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

/**
 * Share the post to WeChat: 0 a chat, 1 the timeline.
 */
public class ShowWeiXinEvent {
    private int kind;

    public ShowWeiXinEvent(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
