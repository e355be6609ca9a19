package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

/**
 * A chosen contact as ContactActivity returns it (extra "contact") and ImportCustomerRequest sends it.
 */
public class ContactToOrder implements Serializable {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
