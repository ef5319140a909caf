/*
 * Dialog button handler that submits the main activity's stored issue text through a new
 * IssueReporter, which posts it with device details.
 */
package com.teltavio.app;

import android.content.DialogInterface;

class ReportIssueClickListener implements DialogInterface.OnClickListener{
    final MainActivity activity;

    ReportIssueClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IssueReporter issueReporter = new IssueReporter(activity);
        issueReporter.submitIssue(activity.issueText);
    }
}
