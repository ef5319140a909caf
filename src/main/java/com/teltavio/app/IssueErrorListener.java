/*
 * Handles a failed issue-report request by logging the error message through Volley's log under
 * the reporter's tag and showing a long toast on the reporter's context that asks the user to
 * retry later.
 */
package com.teltavio.app;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class IssueErrorListener implements Response.ErrorListener {
    final IssueReporter reporter;

    IssueErrorListener(IssueReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(IssueReporter.TAG, "Error: " + error.getMessage());
        Toast.makeText(this.reporter.context, "Check your internet connection and try again later.", Toast.LENGTH_LONG).show();
    }
}
