/*
 * Volley string request to the remote config server that sends the app's display name as a form
 * parameter.
 */
package com.teltavio.app;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Server request that sends the app name as a parameter.
 */
class AppInfoRequest extends StringRequest {
	final RemoteConfig owner;
    final Context context;

    AppInfoRequest(RemoteConfig owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Context context) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected Map getParams() {
        // Volley sends these pairs as the body only for POST and PUT; the single pair is AppName
        // mapped to the app_name string resource.
        Map map = new HashMap();
        map.put("AppName", context.getString(R.string.app_name));
        return map;
    }
}
