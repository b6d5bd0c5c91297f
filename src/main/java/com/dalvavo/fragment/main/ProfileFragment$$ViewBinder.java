package com.dalvavo.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, 2131558611, "field \'sdv_avatar\' and method \'avatar\'");
        target.sdv_avatar = (SimpleDraweeView)finder.castView(view, 2131558611, "field \'sdv_avatar\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$1(this, target));
        target.tv_username = (TextView)finder.castView((View)finder.findRequiredView(source, 2131558612, "field \'tv_username\'"), 2131558612, "field \'tv_username\'");
        view = (View)finder.findRequiredView(source, 2131558613, "field \'tv_integral\' and method \'integral\'");
        target.tv_integral = (TextView)finder.castView(view, 2131558613, "field \'tv_integral\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$5(this, target));
        view = (View)finder.findRequiredView(source, 2131558623, "field \'btn_logout\' and method \'logout\'");
        target.btn_logout = (Button)finder.castView(view, 2131558623, "field \'btn_logout\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$6(this, target));
        target.tv_address_description = (TextView)finder.castView((View)finder.findRequiredView(source, 2131558621, "field \'tv_address_description\'"), 2131558621, "field \'tv_address_description\'");
        view = (View)finder.findRequiredView(source, 2131558614, "field \'tv_favorite\' and method \'favorite\'");
        target.tv_favorite = (TextView)finder.castView(view, 2131558614, "field \'tv_favorite\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$7(this, target));
        view = (View)finder.findRequiredView(source, 2131558615, "field \'tv_red_bag\' and method \'gift\'");
        target.tv_red_bag = (TextView)finder.castView(view, 2131558615, "field \'tv_red_bag\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$8(this, target));
        view = (View)finder.findRequiredView(source, 2131558616, "field \'tv_redeem\' and method \'redeem\'");
        target.tv_redeem = (TextView)finder.castView(view, 2131558616, "field \'tv_redeem\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$9(this, target));
        view = (View)finder.findRequiredView(source, 2131558617, "field \'tv_order\' and method \'order\'");
        target.tv_order = (TextView)finder.castView(view, 2131558617, "field \'tv_order\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$10(this, target));
        view = (View)finder.findRequiredView(source, 2131558618, "field \'tv_cart\' and method \'cart\'");
        target.tv_cart = (TextView)finder.castView(view, 2131558618, "field \'tv_cart\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$11(this, target));
        target.tv_address = (TextView)finder.castView((View)finder.findRequiredView(source, 2131558620, "field \'tv_address\'"), 2131558620, "field \'tv_address\'");
        view = (View)finder.findRequiredView(source, 2131558622, "field \'tv_moments\' and method \'coupon\'");
        target.tv_moments = (TextView)finder.castView(view, 2131558622, "field \'tv_moments\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$12(this, target));
        view = (View)finder.findRequiredView(source, 2131558569, "field \'tv_service\' and method \'message\'");
        target.tv_service = (TextView)finder.castView(view, 2131558569, "field \'tv_service\'");
        view.setOnClickListener(new ProfileFragment$$ViewBinder$2(this, target));
        ((View)finder.findRequiredView(source, 2131558610, "method \'login\'")).setOnClickListener(new ProfileFragment$$ViewBinder$3(this, target));
        ((View)finder.findRequiredView(source, 2131558619, "method \'address\'")).setOnClickListener(new ProfileFragment$$ViewBinder$4(this, target));
    }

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
