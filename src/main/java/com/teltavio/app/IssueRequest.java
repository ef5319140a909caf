package com.teltavio.app;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request whose form body carries the issue text and device details.
 */
class IssueRequest extends com.android.volley.toolbox.StringRequest {
    final IssueReporter MEEH;

    IssueRequest(IssueReporter meeh, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        MEEH =meeh;
    }

    // Form parameters of the request.
    @Override
    protected Map getParams() {
        Map  params = new HashMap ();
        params.put("SDK", MEEH.sdkVersion);
        params.put("Model", MEEH.model);
        params.put("CodeName", MEEH.device);
        params.put("Manufacturer", MEEH.manufacturer);
        params.put("DeviceId", MEEH.serial);
        params.put("Text", MEEH.text);

        return params;
    }
}
