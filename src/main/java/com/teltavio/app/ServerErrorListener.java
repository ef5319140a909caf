package com.teltavio.app;

class ServerErrorListener implements com.android.volley.Response.ErrorListener {
	final RemoteConfig owner;

    ServerErrorListener(RemoteConfig owner) {
        this.owner = owner;
    }

	@Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(RemoteConfig.TAG, "Error: " + error.getMessage());
    }

}
