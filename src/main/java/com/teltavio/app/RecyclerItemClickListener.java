/*
 * Callback pair for row taps and long presses, with view and adapter position.
 */
package com.teltavio.app;

import android.view.View;

public interface RecyclerItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
