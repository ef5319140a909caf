package com.teltavio.app;

import android.content.DialogInterface;

/**
 * The button handler behind the CLOSE button for networks that have a value.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final WifiDetailsClickListener parent;

    /**
   * Constructs a new instance.
   *
   * @param parent The parent.
   */
    DismissClickListener(WifiDetailsClickListener parent) {
        this.parent = parent;
    }

    /**
   * Dismisses the dialog.
   * dialogInterface The dialog interface.
   * i               The clicked button.
   */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This only dismisses the dialog and leaves the activity state unchanged.
        dialogInterface.dismiss();
    }
}
