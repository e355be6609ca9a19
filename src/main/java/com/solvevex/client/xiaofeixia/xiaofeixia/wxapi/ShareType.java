/*
 * Maps each WeChat share purpose to the integer code that getShareType returns.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.wxapi;

/**
 * 微信分享类型
 */
public enum ShareType {

    /**
     * 邀请
     */
    INVITATION(1),

    /**
     * 通知车主
     */
    NOTIFY_CAR_OWNER(2);

    private int shareType;

    ShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }
}
