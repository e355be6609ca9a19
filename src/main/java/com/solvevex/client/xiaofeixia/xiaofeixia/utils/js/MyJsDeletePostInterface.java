/*
 * Declares one callback, deletePost, which implementers run with a Context.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.js;

import android.content.Context;

public interface MyJsDeletePostInterface {
    void deletePost(Context context);
}
