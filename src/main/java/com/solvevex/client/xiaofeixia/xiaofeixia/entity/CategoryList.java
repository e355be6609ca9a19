package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

/**
 * A category of a channel, shown in the channel's grid and handed to TrainTypeActivity (extra
 * "categroy").
 */
public class CategoryList implements Serializable {
    private int id;
    private String name;
    private String iconUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
