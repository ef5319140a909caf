/*
 * Closes the screen when the dialog button it is attached to is pressed, by finishing the held
 * context, which must be an Activity or the cast fails.
 */
package com.teltavio.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is pressed
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final RemoteConfig owner;
	final Context context;

    ExitDialogClickListener(RemoteConfig owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) context).finish();
    }
}
