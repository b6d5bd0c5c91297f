/*
 * Fills the profile screen from a user-info JSON string: nickname, integral, avatar and address.
 * When a community id is present, it stores that id in the saved login and asks the profile to
 * refresh.
 */
package com.dalvavo.fragment.main;

import android.net.Uri;
import android.text.TextUtils;

import rx.Subscriber;

import com.dalvavo.R;
import com.dalvavo.model.LoginModel;
import com.dalvavo.utility.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoSubscriber extends Subscriber<String> {
    final ProfileFragment fragment;

    UserInfoSubscriber(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(String s) {
        // Only the JSONObject constructor can throw here, and it runs before any view is set. The
        // opt getters return an empty string for missing keys, so malformed input leaves every
        // view unchanged.
        try {
            JSONObject userInfo = new JSONObject(s);
            String nickname = userInfo.optString("userCode");
            // An empty or missing userCode shows the placeholder string; any other value gets a
            // fixed prefix.
            this.fragment.tv_username.setText(TextUtils.isEmpty(nickname) ? this.fragment.getString(R.string.username_placeholder_2) : "昵称:" + nickname);
            String integral = userInfo.optString("integral");
            // A missing integral shows as 0; for example, {} formats integral_count with "0".
            this.fragment.tv_integral.setText(this.fragment.getString(R.string.integral_count, TextUtils.isEmpty(integral) ? "0" : integral));
            String avatarUrl = userInfo.optString("avatarUrl");
            this.fragment.sdv_avatar.setImageURI(Uri.parse(avatarUrl));
            String address = userInfo.optString("address");
            this.fragment.tv_address_description.setText(TextUtils.isEmpty(address) ? "" : address);
            String coid = userInfo.optString("communityId");
            // An empty id leaves the saved login untouched and posts no refresh.
            if (!TextUtils.isEmpty(coid)) {
                LoginModel loginModel = AppPrefs.getLoginModel(this.fragment.getContext());
                loginModel.setCommunityId(coid);
                AppPrefs.saveLoginModel(this.fragment.getContext(), loginModel);
                this.fragment.postRefreshEvent();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        com.orhanobut.logger.Logger.e(e.getMessage());
    }
}
