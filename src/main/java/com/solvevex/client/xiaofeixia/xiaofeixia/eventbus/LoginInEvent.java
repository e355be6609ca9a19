/*
 * Event whose int code is fixed at construction and can be changed later through setLogininEvent.
 * What the code means is left to the code that posts and receives the event.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

public class LoginInEvent {
    private int logininEvent;

    public LoginInEvent(int logininEvent) {
        this.logininEvent = logininEvent;
    }

    public int getLogininEvent() {
        return logininEvent;
    }

    public void setLogininEvent(int logininEvent) {
        this.logininEvent = logininEvent;
    }
}
