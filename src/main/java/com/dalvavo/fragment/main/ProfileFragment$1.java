package com.dalvavo.fragment.main;

import android.widget.PopupWindow;
import android.widget.Toast;

import rx.Subscriber;

import com.dalvavo.network.model.BaseModel;

class ProfileFragment$1 extends Subscriber<BaseModel> {
    final ProfileFragment fragment;
    final PopupWindow popupWindow;

    ProfileFragment$1(ProfileFragment profileFragment, PopupWindow popupWindow) {
        this.fragment = profileFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onCompleted() {
        this.popupWindow.dismiss();
    }

    @Override
    public void onNext(BaseModel baseModel) {
        com.orhanobut.logger.Logger.d(baseModel.message, new Object[0]);
        if (baseModel.status) {
            Toast.makeText(this.fragment.getActivity(), "收货地址修改成功", 0).show();
            this.fragment.loadUserInfo();
        } else {
            Toast.makeText(this.fragment.getActivity(), baseModel.message, 0).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
