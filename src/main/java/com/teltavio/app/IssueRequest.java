/*
 * A Volley string request whose body carries the reporter's device details and issue text as form
 * parameters. Volley calls getParams when it builds the body, so the values are read from the
 * reporter then, not at construction.
 */
package com.teltavio.app;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class IssueRequest extends StringRequest {
    final IssueReporter reporter;

    IssueRequest(IssueReporter reporter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.reporter = reporter;
    }

    // Form parameters of the request.
    @Override
    protected Map getParams() {
        // Keys are the server's field names; values are whatever submitIssue last stored.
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
