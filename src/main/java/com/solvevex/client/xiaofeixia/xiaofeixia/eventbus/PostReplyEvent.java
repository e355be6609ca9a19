/*
 * Wraps one JianghuPostListInfo in its own event type. detail starts null, and the payload class
 * must be Serializable for this event to serialize.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

import com.solvevex.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;

import java.io.Serializable;

public class PostReplyEvent implements Serializable {
    private JianghuPostListInfo detail;


    public JianghuPostListInfo getDetail() {
        return detail;
    }

    public void setDetail(JianghuPostListInfo detail) {
        this.detail = detail;
    }
}
