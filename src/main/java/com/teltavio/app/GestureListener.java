/*
 * Turns gestures seen by RecyclerTouchListener's detector into row events: a long press on a row
 * calls onItemLongClick with its adapter position, and a tap up is reported as handled so the
 * caller fires onItemClick.
 */
package com.teltavio.app;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerTouchListener parent;
    final RecyclerView recyclerView;
    final RecyclerItemClickListener listener;

    GestureListener(RecyclerTouchListener parent, RecyclerView recyclerView, RecyclerItemClickListener listener) {
        this.parent = parent;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector's onTouchEvent return true for the tap.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // No row under the press or no listener means no callback.
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
