/*
 * Handles the bridge call that starts an image upload. It parses the JSON request and copies any
 * optional params into a new UploadImageDTO. It records the upload URL, the downscale flag and an
 * "openmode" value in Spf, then passes the DTO to JavaScriptUtils to open the photo picker. A
 * request without a params object does nothing, and malformed JSON is only printed.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction;

import android.content.Context;

import com.solvevex.client.xiaofeixia.xiaofeixia.entity.UploadImageDTO;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.js.JavaScriptUtils;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * [上传图片]<BR>
 */
public class UpLoadImageFunction extends BaseFunction {
    private JavaScriptUtils utils;

    private UploadImageDTO uploadImageDTO;


    public UpLoadImageFunction(Context context, JavaScriptUtils utils) {
        super(context);
        this.utils = utils;
    }

    @Override
    public void run(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("params")) {
                JSONObject jsonObjectS = jsonObject.getJSONObject("params");
                // A new DTO is built on each call, so fields missing from params keep the DTO's
                // defaults rather than the previous request's values.
                uploadImageDTO = new UploadImageDTO();
                if (jsonObjectS.has("uploadUrl")) {
                    uploadImageDTO.setUploadUrl(jsonObjectS.getString("uploadUrl"));
                    // The URL is stored only when uploadUrl is present, so a request that omits it
                    // leaves the earlier stored imgurl in place.
                    Spf.put("imgurl", uploadImageDTO.getUploadUrl());
                }
                if (jsonObjectS.has("crops")) {
                    uploadImageDTO.setCrops(jsonObjectS.getBoolean("crops"));
                }
                if (jsonObjectS.has("downscale")) {
                    uploadImageDTO.setDownscale(jsonObjectS.getBoolean("downscale"));
                }
                // Both branches store the DTO's current downscale value, so a request without
                // downscale still overwrites any flag stored by an earlier call.
                if (uploadImageDTO.isDownscale()) {
                    Spf.put("downscale", uploadImageDTO.isDownscale());
                } else {
                    Spf.put("downscale", false);
                }

                Spf.put("openmode", "new");
                utils.openPhotoPickerActivity(uploadImageDTO);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
