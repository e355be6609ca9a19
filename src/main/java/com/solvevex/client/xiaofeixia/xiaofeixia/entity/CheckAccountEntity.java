package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * CheckAccountValidity reply: code 10000 when the token is still valid.
 */
public class CheckAccountEntity {
    private int code;

    public int getCode() {
        return code;
    }
}
