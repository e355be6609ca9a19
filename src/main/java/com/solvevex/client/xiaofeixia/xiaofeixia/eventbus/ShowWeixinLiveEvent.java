package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

/**
 * Share the live page to WeChat: 0 a chat, 1 the timeline.
 */
public class ShowWeixinLiveEvent {
    private int kind;

    public ShowWeixinLiveEvent(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
