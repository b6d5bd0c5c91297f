package com.dalvavo.fragment.main;

import android.widget.PopupWindow;
import android.widget.Toast;

import c.h_2;

import com.dalvavo.network.model.BaseModel;

class ProfileFragment$1 extends h_2<BaseModel> {
    final ProfileFragment fragment;
    final PopupWindow popupWindow;

    ProfileFragment$1(ProfileFragment profileFragment, PopupWindow popupWindow) {
        this.fragment = profileFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void a() {
        this.popupWindow.dismiss();
    }

    @Override
    public void a(BaseModel baseModel) {
        com.c.b.d.a(baseModel.message, new Object[0]);
        if (baseModel.status) {
            Toast.makeText(this.fragment.getActivity(), "收货地址修改成功", 0).show();
            this.fragment.loadUserInfo();
        } else {
            Toast.makeText(this.fragment.getActivity(), baseModel.message, 0).show();
        }
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
    }
}
