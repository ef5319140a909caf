/*
 * Holds the views of one WiFi row, looked up once by id so each bind can reuse them. Its
 * constructor also stores the row's context on the adapter, overwriting it with every new holder.
 */
package com.teltavio.app;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WifiViewHolder extends RecyclerView.ViewHolder {

    public TextView ssidView;
    public TextView keyView;
    public ImageView iconView;
    public CardView card;
    public LinearLayout encryptedLayout;
    final WifiListAdapter adapter;

    public WifiViewHolder (WifiListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Each lookup is cast to a fixed widget class, so the item_ssid layout must use these ids
        // with these view types.
        ssidView = (TextView) itemView.findViewById(R.id.ssid);
        keyView = (TextView) itemView.findViewById(R.id.key);
        iconView = (ImageView) itemView.findViewById(R.id.ivIcon);
        card = (CardView) itemView.findViewById(R.id.itemCard);
        encryptedLayout = (LinearLayout) itemView.findViewById(R.id.layoutEncrypted);

        adapter.context = itemView.getContext();
    }
}
