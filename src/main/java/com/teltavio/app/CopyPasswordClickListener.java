package com.teltavio.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;

/**
 * Copies the captured key and tells the user through a snackbar.
 */
class CopyPasswordClickListener implements DialogInterface.OnClickListener {
    final WifiDetailsClickListener parent;
    final String key;

    /**
   * Constructs a new instance.
   *
   * @param parent The parent.
   * @param key    The key.
   */
    CopyPasswordClickListener(WifiDetailsClickListener parent, final String key) {
        this.parent = parent;
        this.key = key;
    }

    /**
   * Copies the key to the clipboard.
   * dialog The dialog interface.
   * i      The clicked button.
   */
    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The clipboard manager and clip are stored on the activity rather than kept locally.
        parent.activity.clipboardManager =
                (ClipboardManager) parent.activity.getSystemService(Context
                        .CLIPBOARD_SERVICE);
        parent.activity.clipData = ClipData.newPlainText("text", key);
        parent.activity.clipboardManager.setPrimaryClip(parent.activity.clipData);

        // The message repeats the key in full.
        Snackbar.make(parent.activity.findViewById(R.id.relativeLayout), "Key \"" + key + "\"" +
                " copied to clipboard.", Snackbar.LENGTH_SHORT).show();
    }
}
