package com.teltavio.app;

import android.content.DialogInterface;

/**
 * The button handler behind the CLOSE button when there is no value to copy.
 */
class CloseClickListener2 implements DialogInterface.OnClickListener {
    final WifiDetailsClickListener parent;

    /**
   * Constructs a new instance.
   *
   * @param parent The parent.
   */
    CloseClickListener2(WifiDetailsClickListener parent) {
        this.parent = parent;
    }

    /**
   * Dismisses the dialog.
   * dialogInterface The dialog interface.
   * i               The clicked button.
   */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This only dismisses the dialog.
        dialogInterface.dismiss();
    }
}
