package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * Reply of the share, collect and report requests: errorCode 10000 means success.
 */
public class AddPostShareEntity {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
