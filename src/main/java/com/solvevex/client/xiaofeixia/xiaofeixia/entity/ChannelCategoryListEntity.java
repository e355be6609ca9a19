package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

/**
 * ChannelCategroyList reply: the categories of a channel.
 */
public class ChannelCategoryListEntity {
    private List<CategoryList> categoryList;

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }
}
