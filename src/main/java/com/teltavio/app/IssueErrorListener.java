package com.teltavio.app;

import android.widget.Toast;

/**
 * Network or HTTP failure of an issue report; the user is told to check the connection.
 */
class IssueErrorListener implements com.android.volley.Response.ErrorListener {
    final IssueReporter reporter;

    IssueErrorListener(IssueReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d(IssueReporter.TAG, "Error: " + error.getMessage());
        Toast.makeText(this.reporter.context, "Check your internet connection and try again later.", Toast.LENGTH_LONG).show();
    }
}
