package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

/**
 * CheckUpdate reply: the latest app version, where its APK is and how the update is offered.
 */
public class APKUpdate implements Serializable {
    private String appVersion;
    private String url;
    private int isEnforceUpdate;
    private String appUpdateTitle;
    private String appNotes;

    public String getAppVersion() {
        return appVersion;
    }

    public String getUrl() {
        return url;
    }

    public int getIsEnforceUpdate() {
        return isEnforceUpdate;
    }

    public String getAppUpdateTitle() {
        return appUpdateTitle;
    }

    public String getAppNotes() {
        return appNotes;
    }
}
