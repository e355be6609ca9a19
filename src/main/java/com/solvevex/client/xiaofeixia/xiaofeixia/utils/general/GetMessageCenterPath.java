package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

/**
 * Address of the message center page on the web environment.
 */
public class GetMessageCenterPath {
    private static GetMessageCenterPath instance;

    public static synchronized GetMessageCenterPath getInstance() {
        if (instance == null) {
            instance = new GetMessageCenterPath();
        }
        return instance;
    }

    public String getPath() {
        return LoadResources.getWebLoadUrl("#/message-center");
    }
}
