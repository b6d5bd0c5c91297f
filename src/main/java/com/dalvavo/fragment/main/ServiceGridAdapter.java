/*
 * Supplies service tiles to a grid. Each tile shows a service's image and title, and a tap opens
 * that service's url through HomeFragment.openUrl. Views are recycled through a ServiceViewHolder
 * stored as the view's tag. Each bind gives the holder a fresh ServiceItemClickAction for the
 * current position.
 */
package com.dalvavo.fragment.main;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvavo.R;
import com.dalvavo.model.HomeModel;

import java.util.ArrayList;
import java.util.List;

class ServiceGridAdapter extends BaseAdapter {
    /**
     * getServices returns this same list, so callers change it in place. Count and items are read
     * from it on every call.
     */
    private List<HomeModel.ServiceListEntity> services = new ArrayList<>();
    final HomeFragment fragment;

    ServiceGridAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final void openUrl(String url) {
        fragment.openUrl(url);
    }

    public List<HomeModel.ServiceListEntity> getServices() {
        return services;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder serviceViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_service_grid_item, parent, false);
            String url = services.get(position).getUrl();
            Log.i("gridView getView url=", url);

            // The holder registers itself as the view's click listener, so on reuse only its
            // callback needs replacing.
            serviceViewHolder = new ServiceViewHolder(convertView, ServiceItemClickAction.create(this, url));
            convertView.setTag(serviceViewHolder);
        } else {
            serviceViewHolder = (ServiceViewHolder) convertView.getTag();
            // A reused view now shows another service, so its click opens that one's url.
            serviceViewHolder.callback = ServiceItemClickAction.create(this, services.get(position).getUrl());
        }
        // Image and title are set on every call, for new and reused views alike, so a recycled
        // tile never keeps the previous item's content.
        serviceViewHolder.imageView.setImageURI(Uri.parse(services.get(position).getImgUrl()));
        serviceViewHolder.titleView.setText(services.get(position).getTitle());
        return convertView;
    }
}
