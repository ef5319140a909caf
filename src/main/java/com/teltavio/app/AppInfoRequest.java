package com.teltavio.app;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Server request that sends the app name as a parameter.
 */
class AppInfoRequest extends com.a.b.a.p {
	final RemoteConfig owner;
    final Context context;

    AppInfoRequest(RemoteConfig owner, int method, String url, com.a.b.w listener, com.a.b.v errorListener, Context context) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected Map l() {
        Map map = new HashMap();
        map.put("AppName", context.getString(R.string.app_name));
        return map;
    }
}
