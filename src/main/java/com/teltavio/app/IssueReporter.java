/*
 * Sends a user's issue report to a server. submitIssue copies device details from Build and the
 * text into fields, then queues a POST whose IssueRequest reads those fields as form parameters.
 * IssueResponseListener and IssueErrorListener report the outcome as toasts on the stored context.
 */
package com.teltavio.app;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public class IssueReporter {

    public static final String TAG = IssueReporter.class.getSimpleName();
    Context context;
    /**
     * url is filled from a string resource in the constructor and is the one submitIssue posts to.
     */
    private String url = "", secondaryUrl = "";
    String sdkVersion = "", model = "", device = "", manufacturer = "", serial = "";
    Boolean success = false;
    String text = "";

    public IssueReporter(Context context) {
        this.url = context.getString(R.string.url);
        this.secondaryUrl = context.getString(R.string.url2);
        this.context = context;
    }

    /**
     * Fields are set before queueing because the request reads them later, when it builds its
     * body.
     */
    public void submitIssue(String text) {
        this.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.model = Build.MODEL;
        this.device = Build.DEVICE;
        this.manufacturer = Build.MANUFACTURER;
        this.serial = Build.SERIAL;
        this.text = text;

        // Queue a POST request carrying the device details and the issue text.
        Volley.newRequestQueue(context).add(new IssueRequest(this, Request.Method.POST, url, new IssueResponseListener(this), new IssueErrorListener(this)));
    }
}
