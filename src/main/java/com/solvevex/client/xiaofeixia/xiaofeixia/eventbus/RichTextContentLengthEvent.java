/*
 * Event carrying a single int length, set in the constructor and changeable later. The field is
 * package-private, so code in the same package can also reach it directly.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

public class RichTextContentLengthEvent {
    int contnetLength;

    public int getContnetLength() {
        return contnetLength;
    }

    public void setContnetLength(int contnetLength) {
        this.contnetLength = contnetLength;
    }

    public RichTextContentLengthEvent(int contnetLength){
        this.contnetLength = contnetLength;
    }
}
