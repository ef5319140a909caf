/*
 * Receives failures of the primary config request from Volley, logs their message under the
 * RemoteConfig tag, and then starts the fallback fetch on the same config with the context it was
 * built with.
 */
package com.teltavio.app;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class ConfigErrorListener implements Response.ErrorListener {
    final RemoteConfig config;
    final Context context;

    ConfigErrorListener(RemoteConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * Logs the error and requests the fallback config.
     *
     * @param error The request error.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(RemoteConfig.TAG, "Error: " + error.getMessage());
        config.fetchFallbackConfig(context);
    }
}
