package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * Reply of the newer requests: code 10000 means success, msg tells why not.
 */
public class NewBaseResultCode {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
