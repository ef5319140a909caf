/*
 * Parses the primary config reply as JSON into the shared RemoteConfig, and asks that config to
 * show its dialogs only after parsing succeeds.
 */
package com.teltavio.app;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigResponseListener implements Response.Listener {
    final RemoteConfig config;
    final Context context;

    ConfigResponseListener(RemoteConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * Receives the server response.
     *
     * @param response The response.
     */
    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers its body as a String.
        parseResponse((String) response);
    }

    public void parseResponse(String response) {
        JSONObject res;

        try {
            res = new JSONObject(response);
            // Malformed JSON or a failed parse skips the dialogs, and a JSONException is printed
            // and swallowed.
            if (RemoteConfig.applyResponse(config, res))
                config.showDialogs(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
