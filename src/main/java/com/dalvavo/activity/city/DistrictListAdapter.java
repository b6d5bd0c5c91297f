/*
 * Lists the districts of one city for DistrictActivity and opens CommunityActivity for the tapped
 * district. The RecyclerView's create and bind calls go through createHolder and bindHolder, which
 * set the row name and a click listener leading to openCommunity.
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

class DistrictListAdapter extends RecyclerView.Adapter<DistrictViewHolder> {

    final DistrictActivity activity;

    /**
     * Read by position on bind and on click; its contents are supplied elsewhere, and the adapter
     * must be notified after they change.
     */
    List<CityListModel.ListEntity> items = new ArrayList<>();

    DistrictListAdapter(DistrictActivity activity) {
        this.activity = activity;
    }

    private void openCommunity(int position) {
        Intent intent = new Intent(activity, CommunityActivity.class);
        // The city id is forwarded from the activity unchanged, while the district id comes from
        // the tapped row, so CommunityActivity receives both levels of the choice.
        intent.putExtra("city", activity.city);
        intent.putExtra("district", items.get(position).getId());
        activity.startActivity(intent);
    }

    private void onItemClick(int position, View v) {
        openCommunity(position);
    }

    public DistrictViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        DistrictViewHolder holder = new DistrictViewHolder(this, v);
        return holder;
    }

    public void bindHolder(DistrictViewHolder holder, int position) {
        TextView textView = holder.textView;
        textView.setText(String.format("%s", items.get(position).getName()));
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));

    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public void onBindViewHolder(DistrictViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override public DistrictViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
