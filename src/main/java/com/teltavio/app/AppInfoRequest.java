package com.teltavio.app;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Server request that sends the app name as a parameter.
 */
class AppInfoRequest extends com.android.volley.toolbox.StringRequest {
	final RemoteConfig owner;
    final Context context;

    AppInfoRequest(RemoteConfig owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, Context context) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected Map getParams() {
        Map map = new HashMap();
        map.put("AppName", context.getString(R.string.app_name));
        return map;
    }
}
