/*
 * Lists the communities of the district chosen in CommunityActivity and, on a tap, starts the next
 * screen with the city, district and community ids. Rows are created and bound through
 * createHolder and bindHolder, as in the other list adapters. Which screen opens depends on the
 * stored "flag_register" preference.
 */
package com.dalvavo.activity.city;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavo.MainActivity;
import com.dalvavo.activity.user.RegisterActivity;
import com.dalvavo.app.XWApp;
import com.dalvavo.model.CityListModel;
import com.dalvavo.utility.AppPrefs;

import java.util.ArrayList;
import java.util.List;

class CommunityListAdapter extends RecyclerView.Adapter<CommunityViewHolder> {

    final CommunityActivity activity;

    List<CityListModel.ListEntity> items = new ArrayList<>();

    CommunityListAdapter(CommunityActivity activity) {
        this.activity = activity;
    }

    /**
     * With "flag_register" true the tap goes to RegisterActivity, otherwise to MainActivity; both
     * branches build the same three extras and, right after starting the next activity, call
     * XWApp.finishAll on the application.
     */
    private void openCommunity(int position) {
        // Defaults to false when the key was never stored, so in that case the tap opens
        // MainActivity.
        boolean check = AppPrefs.getBoolean(activity, "flag_register", false);
        if (check) {
            Intent intent = new Intent(activity, RegisterActivity.class);
            intent.putExtra("city", activity.city);
            intent.putExtra("district", activity.district);
            // The city and district ids come from fields of the activity; only the community id
            // comes from the tapped row.
            intent.putExtra("community", items.get(position).getId());
            activity.startActivity(intent);
            ((XWApp) activity.getApplication()).finishAll();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("city", activity.city);
            intent.putExtra("district", activity.district);
            intent.putExtra("community", items.get(position).getId());
            activity.startActivity(intent);
            ((XWApp) activity.getApplication()).finishAll();
        }

    }

    private void onItemClick(int position, View v) {
        openCommunity(position);
    }

    public CommunityViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        CommunityViewHolder holder = new CommunityViewHolder(this, v);
        return holder;
    }

    public void bindHolder(CommunityViewHolder holder, int position) {
        TextView textView = holder.textView;
        textView.setText(String.format("%s", items.get(position).getName()));
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));

    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public void onBindViewHolder(CommunityViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
