/*
 * Shows a list of cities in a RecyclerView, one text row per entry in cities, and opens
 * DistrictActivity for the tapped city. The RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which forward to createHolder and bindHolder; bindHolder sets the row text and
 * a click listener that leads to openDistrict.
 */
package com.dalvavo.activity.city;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavo.model.CityListModel;

import java.util.ArrayList;
import java.util.List;

class CityListAdapter extends RecyclerView.Adapter<CityViewHolder> {

    final CityActivity activity;

    /**
     * Filled by other code and only read here, so after its contents change the adapter must be
     * notified for the rows to refresh.
     */
    List<CityListModel.ListEntity> cities = new ArrayList<>();

    CityListAdapter(CityActivity activity) {
        this.activity = activity;
    }

    private void openDistrict(int position) {
        Intent intent = new Intent(activity, DistrictActivity.class);
        // Passes the tapped city's id as the "city" extra; the position was captured when the row
        // was bound, so it indexes the list as it was then.
        intent.putExtra("city", cities.get(position).getId());
        activity.startActivity(intent);
    }

    private void onItemClick(int position, View v) {
        openDistrict(position);
    }

    public CityViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        CityViewHolder holder = new CityViewHolder(this, v);
        return holder;
    }

    public void bindHolder(CityViewHolder holder, int position) {
        TextView textView = holder.textView;
        textView.setText(String.format("%s", cities.get(position).getName()));
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));

    }

    @Override public int getItemCount() {
        return cities.size();
    }

    @Override public void onBindViewHolder(CityViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
