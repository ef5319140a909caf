/*
 * Handles clicks on the neutral button of the remotely configured alert dialog by acting on the
 * neutral fields of the RemoteConfig it was built with: it opens a web link, opens a package's
 * store page, finishes the activity, or does nothing.
 */
package com.teltavio.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class AlertButtonClickListener implements DialogInterface.OnClickListener {
    final RemoteConfig config;
    final Context context;

    AlertButtonClickListener(RemoteConfig config, final Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * Clicks a button.
     *
     * @param dialog The dialog interface.
     * @param which  The integer value of the button that is clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, final int which) {
        // The which argument is ignored, and the action depends only on neutralType. A type
        // outside the four cases, like "Dismiss", takes no action here and leaves closing to the
        // dialog itself.
        switch (config.neutralType) {
            case "Link":
                // The literal text "null" in the config marks an absent link, and in that case no
                // intent is started.
                if (!config.neutralLink.equals("null")) {
                    final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(config.neutralLink));
                    context.startActivity(i);
                }
                break;
            case "Package":
                if (!config.neutralPackage.equals("null")) {
                    // The market: scheme targets the store app. If no activity handles it, the
                    // catch retries with the web store address for the same id, so package
                    // com.example.x yields a URL ending in details?id=com.example.x.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(("market://details?id=" + config
                                        .neutralPackage))));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" +
                                        config.neutralPackage)));
                    }
                }
                break;

            // This cast requires the context to be an Activity, and finishing it closes the screen
            // that showed the dialog.
            case "Exit":
                ((Activity) context).finish();
                break;

            case "Dismiss":
                break;
        }
    }
}
