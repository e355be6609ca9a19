/*
 * Settings for one image upload: two flags and a target URL. It is Serializable, so it can be
 * passed as a Serializable extra.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

public class UploadImageDTO implements Serializable{

    /**
     * Both flags default to false and uploadUrl defaults to null when never set.
     */
    private boolean downscale;
    private boolean crops;
    private String uploadUrl;



    public boolean isDownscale() {
        return downscale;
    }

    public void setDownscale(boolean downscale) {
        this.downscale = downscale;
    }

    public boolean isCrops() {
        return crops;
    }

    public void setCrops(boolean crops) {
        this.crops = crops;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

}
