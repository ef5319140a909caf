/*
 * Acts on the positive button of the remote-config alert according to owner.positiveType: Exit
 * finishes the activity, Link opens positiveLink, Package opens the store page for
 * positivePackage, and Dismiss does nothing further.
 */
package com.teltavio.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * based on positive button type, handle the click on the positive button
 */
class PrimaryAlertClickListener implements DialogInterface.OnClickListener {
	final RemoteConfig owner;
	final Context context;

    PrimaryAlertClickListener(RemoteConfig owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A type that matches none of the four cases leaves the click with no effect.
        switch (owner.positiveType) {
            case "Exit":
                ((Activity) context).finish();
                break;
            case "Link":
                // Link text that is literally the word null means no link, so nothing is opened.
                if (!owner.positiveLink.equals("null")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.positiveLink));
                    context.startActivity(intent);
                }
                break;
            case "Package":
                if (!owner.positivePackage.equals("null")) {
                    try {
                        // The market scheme goes to an installed store app; if none can handle it,
                        // ActivityNotFoundException switches to the web store page for the same
                        // package id.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + owner.positivePackage)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + owner.positivePackage)));
                    }
                }
                break;
            case "Dismiss":
                break;
        }
    }
}
