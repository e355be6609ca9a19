package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * One action of the page's share menu: its icon, its text and the label the page named it by.
 */
public class PopRvShareEntity {
    private int imgResourse;
    private String text;
    private String label;

    public int getImgResourse() {
        return imgResourse;
    }

    public void setImgResourse(int imgResourse) {
        this.imgResourse = imgResourse;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
