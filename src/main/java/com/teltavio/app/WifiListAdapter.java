/*
 * Shows saved WiFi networks in a RecyclerView, one card per WifiNetwork in the given list.
 * createWifiViewHolder inflates each card and bindWifiViewHolder fills it, choosing which key to
 * show, toggling the encrypted badge and sliding rows up into place. The lastAnimatedPosition
 * field, shared across binds, lets each position animate once as the list scrolls down.
 */
package com.teltavio.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter{

    List items;
    RecyclerView.Adapter wrappedAdapter;
    int selectedPosition = -1;

    Interpolator interpolator = new LinearInterpolator();
    /**
     * Highest position animated so far; -1 means none yet, so position 0 animates on its first
     * bind.
     */
    int lastAnimatedPosition = -1;
    boolean animateNewRowsOnly = true;

    /**
     * Set by each WifiViewHolder constructor from its item view.
     */
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWifiViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindWifiViewHolder((WifiViewHolder) holder, position);
    }

    public WifiListAdapter(List  wifiList){
        this.items = wifiList;
    }

    public WifiViewHolder createWifiViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ssid, parent, false);

        return new WifiViewHolder(this, view);
    }

    public void bindWifiViewHolder(final WifiViewHolder holder, final int position) {
        // Every element must be a WifiNetwork, or this cast fails.
        final WifiNetwork item = (WifiNetwork) items.get(position);
        holder.ssidView.setText(item.getSsid());

        // The password is shown first, then the WEP key, otherwise nothing.
        if(item.getHasPassword())
            holder.keyView.setText(item.getPassword());
        else {
            if(item.getHasWepKey())
                holder.keyView.setText(item.getWepKey());
            else
                holder.keyView.setText("");
        }

        //Show only if item is encrypted
        if(item.getEncrypted())
            holder.encryptedLayout.setVisibility(View.VISIBLE);
        else
            holder.encryptedLayout.setVisibility(View.GONE);

        // Rows with no key to show hide the key view entirely.
        if(holder.keyView.getText().equals(""))
            holder.keyView.setVisibility(View.GONE);
        else
            holder.keyView.setVisibility(View.VISIBLE);

        // The tint is set before the image; a color filter stays on the view when its image
        // changes.
        int colorId = Color.parseColor("#21a464");
        holder.iconView.setColorFilter(colorId);

        holder.iconView.setImageResource(item.getIconResId());

        // Example: with lastAnimatedPosition 4, binding position 5 animates and raises it to 5,
        // while rebinding position 3 on scroll-up does not animate.
        int adapterPosition = holder.getAdapterPosition();
        // With animateNewRowsOnly false every bind animates; otherwise only positions above the last
        // animated one.
        if(!animateNewRowsOnly || adapterPosition > lastAnimatedPosition){
            Animator[] animators = createAnimators(holder.itemView);
            for(Animator animator : animators) {
                animator.setDuration(500).start();
                animator.setInterpolator(interpolator);
            }

            lastAnimatedPosition = adapterPosition;
        }
    }

    /**
     * Moves the row from one measured height below its place to 0; a row not yet measured has
     * height 0 and so does not visibly move.
     */
    protected Animator[] createAnimators(View view) {
        return new Animator[] {
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
        };
    }

    @Override
    public long getItemId(int position) {
        return getWrappedAdapter().getItemId(position);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public int getItemCount() {
        // Count follows the list passed in, held by reference.
        return items.size();
    }
}
