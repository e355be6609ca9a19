/*
 * Event naming a fragment by tag. The no-argument constructor leaves fmTag null, so receivers must
 * handle a missing tag.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

public class LoginInForFragmentEvent {
    private String fmTag;

    public LoginInForFragmentEvent(){}

    public LoginInForFragmentEvent(String tag){
        this.fmTag = tag;
    }

    public String getFmTag() {
        return fmTag;
    }

    public void setFmTag(String fmTag) {
        this.fmTag = fmTag;
    }
}
