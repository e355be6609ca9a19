/*
 * Holds string constants naming the screen a user came from. Each value equals its constant's
 * name, so they can be compared with equals.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

public  interface ActivityType {
    String MAINACT = "MAINACT";//从首页来
    String HELPACT = "HELPACT";//从帮帮吧来
    String KEHUFM = "KEHUFM";//从客户页面来
    String BUSFM = "BUSFM";
    String LEARNACT = "LEARNACT";
    String JHFM = "JHFM";
    String TOPICACT = "TOPICACT";
    String KEZHANFM = "KEZHANFM";

    String LOGINACT = "LOGINACT";

    String ABOUTACT = "ABOUTACT";

    String QUNYINGFM = "QUNYINGFM";

    String XFXFM = "XFXFM";
    String OTHERFMBANGPAI = "OTHERFMBANGPAI";
    String OTHERFMKEHU = "OTHERFMKEHU";
    String OTHACT = "OTHACT";
}
