/*
 * Base for handlers of H5 commands that carry parameters. Subclasses parse the raw JSON in run,
 * which may throw JSONException, and use the stored Context.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.webviewjsbridge.paramsfunction;

import android.content.Context;

import org.json.JSONException;

/**
 *用于处理H5传过来的具有参数的方法
 */
public abstract class BaseFunction {
    protected Context context;
    public abstract void run(String json) throws JSONException;
    public BaseFunction(Context context) {
        this.context = context;
    }
}
