package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * GetStartPage reply: the poster image and the command URI a tap on it follows.
 */
public class StartPageEntity {
    private String url;
    private String command;

    public String getUrl() {
        return url;
    }

    public String getCommand() {
        return command;
    }
}
