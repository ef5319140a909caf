/*
 * Logs the message of a failed config request through VolleyLog under RemoteConfig's tag; the user
 * sees nothing and no dialog appears.
 */
package com.teltavio.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class ServerErrorListener implements Response.ErrorListener {
	final RemoteConfig owner;

    ServerErrorListener(RemoteConfig owner) {
        this.owner = owner;
    }

	@Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(RemoteConfig.TAG, "Error: " + error.getMessage());
    }

}
