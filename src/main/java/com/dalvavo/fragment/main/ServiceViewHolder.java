/*
 * Caches a grid tile's image and title views and acts as the tile's click listener, passing each
 * click to its callback. The callback field can be reassigned, so a recycled tile can be rebound
 * to another item's action.
 */
package com.dalvavo.fragment.main;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvavo.R;

     class ServiceViewHolder implements View.OnClickListener{
        public final View itemView;
        public ClickCallback callback;
        public final SimpleDraweeView imageView;
        public final TextView titleView;

        /**
         * itemView must contain img_icon as a SimpleDraweeView, or the cast below throws.
         */
        public ServiceViewHolder(View itemView, ClickCallback callback) {
            this.itemView = itemView;
            this.itemView.setOnClickListener(this);
            this.callback = callback;
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.img_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            callback.onItemClick();
        }

    }
