/*
 * A separate type from PostFavoriteEvent despite the near-identical name. Neither class extends
 * the other, so code that matches on type treats them as different events.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;

import java.io.Serializable;

public class PostFavouriteEvent implements Serializable {
    private JianghuPostListInfo detail;


    public JianghuPostListInfo getDetail() {
        return detail;
    }

    public void setDetail(JianghuPostListInfo detail) {
        this.detail = detail;
    }
}
