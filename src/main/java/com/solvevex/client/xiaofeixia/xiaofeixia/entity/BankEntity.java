/*
 * Serializable so the whole object can travel in an Intent extra. It is built either empty and
 * filled through setters, or complete through the four-argument constructor. title has no setter,
 * so after the empty constructor it stays null.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

/**
 * A page for OtherActivity (extra "help"): its address, title, whether the page draws its own
 * navigation bar, and which screen opened it.
 */
public class BankEntity implements Serializable {
    private String url;
    private String title;
    private boolean usesWebNavBar;
    private String activityType;

    public BankEntity() {
    }

    public BankEntity(String url, String title, boolean usesWebNavBar, String activityType) {
        this.url = url;
        this.title = title;
        this.usesWebNavBar = usesWebNavBar;
        this.activityType = activityType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUsesWebNavBar() {
        return usesWebNavBar;
    }

    public void setUsesWebNavBar(boolean usesWebNavBar) {
        this.usesWebNavBar = usesWebNavBar;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
