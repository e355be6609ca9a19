/*
 * Event wrapping one JianghuPostListInfo. detail is null until setDetail is called. Serializing
 * this event also requires the stored JianghuPostListInfo to be Serializable.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;

import java.io.Serializable;

public class PostCollectEvent implements Serializable{
    private JianghuPostListInfo detail;

    public JianghuPostListInfo getDetail() {
        return detail;
    }

    public void setDetail(JianghuPostListInfo detail) {
        this.detail = detail;
    }
}
