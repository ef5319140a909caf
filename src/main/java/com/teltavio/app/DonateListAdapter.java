/*
 * Feeds a list of donation items into a list view, one row per item showing its name and price.
 * The list is kept by reference, so a caller that changes it must call notifyDataSetChanged for
 * the rows to redraw.
 */
package com.teltavio.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class DonateListAdapter extends BaseAdapter {
    private List items;
    private Activity activity;

    public DonateListAdapter(Activity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id changes whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one and inflates a new row only otherwise.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_item_donate, null);
        }

        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        TextView txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);

        // Every element must be a DonationItem, or this cast fails.
        DonationItem item = (DonationItem) items.get(position);
        txtName.setText(item.getName());
        txtPrice.setText(item.getPrice());

        return convertView;
    }
}
