package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * MessageNumber reply: the count of unread messages.
 */
public class MessageNumberEntity {
    private int errorCode;
    private int number;

    public int getErrorCode() {
        return errorCode;
    }

    public int getNumber() {
        return number;
    }
}
