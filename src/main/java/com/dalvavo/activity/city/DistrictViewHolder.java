/*
 * Holds one district row for DistrictListAdapter, keeping the row's android.R.id.text1 TextView,
 * found once when the holder is created.
 */
package com.dalvavo.activity.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class DistrictViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    final DistrictListAdapter adapter;

    public DistrictViewHolder(DistrictListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        textView = (TextView)v.findViewById(android.R.id.text1);
    }
}
