/*
 * Text fields and image files go into two separate ordered maps, and the constructor hands both to
 * the base class, which posts them to the path from getUrl.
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
 * A reply to a post, sent as a multipart form with the editor's images as parts image0, image1...
 */
public class PostReplyAdd extends BasePostRequest {

    public PostReplyAdd(List<File> images, String postId, String content, StringResultCallback callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("token", Spf.getAsString(SpfKey.token, ""));
        params.put("postId", postId);
        params.put("content", content);
        LinkedHashMap<String, File> files = new LinkedHashMap<String, File>();
        // Each part name comes from its list index, so three images give image0, image1 and image2
        // in list order. An empty list adds no file parts, and a null list throws here before
        // anything is sent.
        for (int i = 0; i < images.size(); i++) {
            files.put("image" + i, images.get(i));
        }
        super.doMultipartRequest(params, files, callback);
    }

    @Override
    public String getUrl() {
        return "/jianghu/postReplyAdd";
    }
}
