package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

/**
 * The learn screen tab to switch to: 0 events, 1 training, 2 Q&A.
 */
public class LearnChangeTabEvent {
    private int tab;

    public LearnChangeTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
