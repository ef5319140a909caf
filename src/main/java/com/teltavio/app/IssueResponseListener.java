/*
 * Parses the server's reply to an issue report as JSON with a Success flag and a Message. The flag
 * is stored on the reporter and selects one of two toasts; a reply that is not JSON or lacks
 * either key ends in a server-error toast.
 */
package com.teltavio.app;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class IssueResponseListener implements Response.Listener {
    final IssueReporter reporter;

    IssueResponseListener(IssueReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResponse(Object response) {
        // A string request delivers its body as a String, so this cast holds.
        this.handleResponse((String) response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);

            reporter.success = json.getBoolean("Success");
            if (reporter.success) {
                Log.d("Response", json.getString("Message"));
                Toast.makeText(reporter.context, "Issue submitted successfully.", Toast.LENGTH_LONG).show();
            } else {
                // A false flag is shown as an earlier submission, pointing the user to the contact
                // option.
                Log.d("Response", json.getString("Message"));
                Toast.makeText(reporter.context, "You have already submitted issue! If you still have issue then open menu, go to Settings and tap on " +
                        "Contact to send a detailed mail to me.", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            // getBoolean and getString also throw JSONException for a missing key, so that case
            // lands here too.
            e.printStackTrace();
            Log.d("Error", "Server Error!");
            Toast.makeText(reporter.context, "Server Error! Try again later!", Toast.LENGTH_LONG).show();
        }
    }
}
