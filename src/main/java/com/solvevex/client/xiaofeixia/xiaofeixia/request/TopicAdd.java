/*
 * Creates a new topic as a multipart form. The saved token, title, content and channel code go
 * into an ordered text map, and the images into a file map keyed by index. The constructor then
 * passes both maps to the base class for the getUrl path.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.request;

import com.solvevex.client.xiaofeixia.xiaofeixia.api.BasePostRequest;
import com.solvevex.client.xiaofeixia.xiaofeixia.api.callback.StringResultCallback;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A new topic in a channel, sent as a multipart form with the editor's images as parts image0,
 * image1...
 */
public class TopicAdd extends BasePostRequest {

    public TopicAdd(List<File> images, String title, String content, String channelCode, StringResultCallback callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("token", Spf.getAsString(SpfKey.token, ""));
        params.put("title", title);
        params.put("content", content);
        params.put("channelCode", channelCode);
        LinkedHashMap<String, File> files = new LinkedHashMap<String, File>();
        // Part names follow list order, so two images give image0 and image1. An empty list sends
        // no file parts, and a null list throws here.
        for (int i = 0; i < images.size(); i++) {
            files.put("image" + i, images.get(i));
        }
        super.doMultipartRequest(params, files, callback);
    }

    @Override
    public String getUrl() {
        return "/jianghu/topicAdd";
    }
}
