package com.teltavio.app;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request whose form body carries the issue text and device details.
 */
class IssueRequest extends com.android.volley.toolbox.StringRequest {
    final IssueReporter reporter;

    IssueRequest(IssueReporter reporter, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.reporter = reporter;
    }

    // Form parameters of the request.
    @Override
    protected Map getParams() {
        Map  params = new HashMap ();
        params.put("SDK", reporter.sdkVersion);
        params.put("Model", reporter.model);
        params.put("CodeName", reporter.device);
        params.put("Manufacturer", reporter.manufacturer);
        params.put("DeviceId", reporter.serial);
        params.put("Text", reporter.text);

        return params;
    }
}
