/*
 * Event carrying one int finishCode. It has no constructor argument, so the code reads 0 until
 * setFinishCode runs.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

public class FinishLiveOtherActivityEvent {
    private int finishCode;

    public int getFinishCode() {
        return finishCode;
    }

    public void setFinishCode(int finishCode) {
        this.finishCode = finishCode;
    }
}
