/*
 * Handles the result of saving an address from the profile screen. It reports the outcome in a
 * toast, reloads the profile on success, and closes the popup once the request completes.
 */
package com.dalvavo.fragment.main;

import android.widget.PopupWindow;
import android.widget.Toast;

import rx.Subscriber;

import com.dalvavo.network.model.BaseModel;

class AddressSaveSubscriber extends Subscriber<BaseModel> {
    final ProfileFragment fragment;
    final PopupWindow popupWindow;

    AddressSaveSubscriber(ProfileFragment profileFragment, PopupWindow popupWindow) {
        this.fragment = profileFragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onCompleted() {
        // This runs after onNext, so the toast appears before the popup closes.
        this.popupWindow.dismiss();
    }

    @Override
    public void onNext(BaseModel baseModel) {
        com.orhanobut.logger.Logger.d(baseModel.message);
        // A false status shows the returned message instead of the fixed success text, and the
        // profile is not reloaded.
        if (baseModel.status) {
            Toast.makeText(this.fragment.getActivity(), "收货地址修改成功", Toast.LENGTH_SHORT).show();
            this.fragment.loadUserInfo();
        } else {
            Toast.makeText(this.fragment.getActivity(), baseModel.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
