package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * Common reply of the post requests: errorCode "10000" means success.
 */
public class ResultCode {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
