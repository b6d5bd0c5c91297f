/*
 * Connects ProfileFragment's annotated fields and click handlers to the views in its inflated
 * layout. bind looks up each id in the source and fails if the view is missing. It casts the view
 * to the field's type, stores it on the target and, where the fragment has a handler, attaches a
 * debounced click listener that calls that handler. unbind later nulls every stored field so the
 * fragment stops referencing the old view tree; the listeners stay on the views themselves. bind
 * must run before any of the fragment's view fields are read, and unbind after the view is
 * destroyed.
 */
package com.dalvavo.fragment.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvavo.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {

    /**
     * target is final so the anonymous listeners can capture it, and every listener calls back
     * into the same fragment instance passed here. The description strings appear only in the
     * error Finder reports when a required view is absent.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // One lookup serves both the field and the listener: the returned view is cast for the
        // field, then reused to attach the click handler, so each id is searched once.
        View view = finder.findRequiredView(source, R.id.avatar, "field 'sdv_avatar' and method 'avatar'");
        target.sdv_avatar = finder.castView(view, R.id.avatar, "field 'sdv_avatar'");
        // DebouncingOnClickListener ignores clicks on any debounced view that follow an accepted
        // click within the same frame, so a double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.avatar();
            }
        });
        // Fields without a handler are found and cast in one expression; no listener is set on
        // them here.
        target.tv_username = finder.castView(finder.findRequiredView(source, R.id.username, "field 'tv_username'"), R.id.username, "field 'tv_username'");
        view = finder.findRequiredView(source, R.id.integral, "field 'tv_integral' and method 'integral'");
        target.tv_integral = finder.castView(view, R.id.integral, "field 'tv_integral'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.integral();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'logout'");
        target.btn_logout = finder.castView(view, R.id.btn_logout, "field 'btn_logout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        target.tv_address_description = finder.castView(finder.findRequiredView(source, R.id.address_description, "field 'tv_address_description'"), R.id.address_description, "field 'tv_address_description'");
        view = finder.findRequiredView(source, R.id.favorite, "field 'tv_favorite' and method 'favorite'");
        target.tv_favorite = finder.castView(view, R.id.favorite, "field 'tv_favorite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.favorite();
            }
        });
        view = finder.findRequiredView(source, R.id.gift, "field 'tv_red_bag' and method 'gift'");
        target.tv_red_bag = finder.castView(view, R.id.gift, "field 'tv_red_bag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gift();
            }
        });
        view = finder.findRequiredView(source, R.id.redeem, "field 'tv_redeem' and method 'redeem'");
        target.tv_redeem = finder.castView(view, R.id.redeem, "field 'tv_redeem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.redeem();
            }
        });
        view = finder.findRequiredView(source, R.id.order, "field 'tv_order' and method 'order'");
        target.tv_order = finder.castView(view, R.id.order, "field 'tv_order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.order();
            }
        });
        view = finder.findRequiredView(source, R.id.cart, "field 'tv_cart' and method 'cart'");
        target.tv_cart = finder.castView(view, R.id.cart, "field 'tv_cart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cart();
            }
        });
        target.tv_address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'tv_address'"), R.id.address, "field 'tv_address'");
        // Id coupon is stored in tv_moments and its clicks call coupon(). The field name and id
        // differ, so go by the id when changing the layout.
        view = finder.findRequiredView(source, R.id.coupon, "field 'tv_moments' and method 'coupon'");
        target.tv_moments = finder.castView(view, R.id.coupon, "field 'tv_moments'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.coupon();
            }
        });
        // Clicks on id service go to message(), not to a method named after the id.
        view = finder.findRequiredView(source, R.id.service, "field 'tv_service' and method 'message'");
        target.tv_service = finder.castView(view, R.id.service, "field 'tv_service'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.message();
            }
        });
        // login and address_container get listeners only. No field holds them, which is why unbind
        // has no line for either.
        view = finder.findRequiredView(source, R.id.login, "method 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = finder.findRequiredView(source, R.id.address_container, "method 'address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address();
            }
        });
    }

    /**
     * Nulls the same thirteen fields that bind assigned, so the fragment does not hold views from
     * a destroyed layout. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.sdv_avatar = null;
        target.tv_username = null;
        target.tv_integral = null;
        target.btn_logout = null;
        target.tv_address_description = null;
        target.tv_favorite = null;
        target.tv_red_bag = null;
        target.tv_redeem = null;
        target.tv_order = null;
        target.tv_cart = null;
        target.tv_address = null;
        target.tv_moments = null;
        target.tv_service = null;
    }
}
