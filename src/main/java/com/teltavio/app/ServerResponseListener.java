/*
 * Takes the string body of the config request, parses it as JSON and passes it to
 * RemoteConfig.applyResponse, showing the owner's dialogs only when that call returns true.
 */
package com.teltavio.app;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * convert {@link String} response from server to {@link JSONObject} and call 
 * {@link RemoteConfig#parseConfig(JSONObject)} to get the data
 */
class ServerResponseListener implements Response.Listener {
	final RemoteConfig owner;
    final Context context;

    ServerResponseListener(RemoteConfig owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

	@Override
    public void onResponse(Object response) {
        // Volley hands the body over as an Object; the request is a StringRequest, so the cast to
        // String holds.
        parseResponse((String) response);
    }

    public void parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (RemoteConfig.applyResponse(owner, jsonObject)) {
                owner.showDialogs(context);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only printed, and no dialog is shown.
            e.printStackTrace();
        }
    }

}
