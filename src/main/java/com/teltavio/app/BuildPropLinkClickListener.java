/*
 * Handles the download button of the disable-encryption dialog by starting a view intent for a
 * fixed web link from the settings activity, which it reaches through the dialog's listener.
 */
package com.teltavio.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class BuildPropLinkClickListener implements DialogInterface.OnClickListener {
    /**
     * Used here only to reach its activity for starting the intent.
     */
    final DisableEncryptionClickListener parent;

    BuildPropLinkClickListener(DisableEncryptionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://goo.gl/uroF4e")));
    }
}
