/*
 * Shows the signed-in user's profile and routes each profile entry to a web page or a native
 * screen. On every resume it reads the stored login flag and model. It then either fills in the
 * name and requests fresh user info from the server, or resets the views to a signed-out look, and
 * in both cases it posts a CityChangedEvent on the bus. Requests go through APIProvider with
 * parameters run through PasswordEncryptor and are observed on the main thread; each one is kept
 * in a single CompositeSubscription that is cleared when the view is destroyed. A popup lets a
 * signed-in user enter an address, which saveAddress validates and sends.
 */
package com.dalvavo.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvavo.R;
import com.dalvavo.activity.profile.WebProfileActivity;
import com.dalvavo.activity.user.LogoutActivity;
import com.dalvavo.bus.BusProvider;
import com.dalvavo.bus.event.CityChangedEvent;
import com.dalvavo.fragment.base.BusFragment;
import com.dalvavo.model.LoginModel;
import com.dalvavo.network.APIProvider;
import com.dalvavo.network.model.BaseModel;
import com.dalvavo.utility.ApiParams;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.utility.DimenUtil;
import com.dalvavo.utility.IntentHelper;
import com.dalvavo.utility.PasswordEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Profile fragment.
 */
public class ProfileFragment extends BusFragment {

    /**
     * Holds every in-flight request. It is created once per fragment instance and cleared, not
     * unsubscribed, in onDestroyView, so it still accepts requests after the view is recreated.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Bind(R.id.btn_logout)
    Button btn_logout;
    @Bind(R.id.avatar)
    SimpleDraweeView sdv_avatar;
    @Bind(R.id.address)
    TextView tv_address;
    @Bind(R.id.address_description)
    TextView tv_address_description;
    @Bind(R.id.cart)
    TextView tv_cart;
    @Bind(R.id.favorite)
    TextView tv_favorite;
    @Bind(R.id.integral)
    TextView tv_integral;
    @Bind(R.id.coupon)
    TextView tv_moments;
    @Bind(R.id.order)
    TextView tv_order;
    @Bind(R.id.gift)
    TextView tv_red_bag;
    @Bind(R.id.redeem)
    TextView tv_redeem;
    @Bind(R.id.service)
    TextView tv_service;
    @Bind(R.id.username)
    TextView tv_username;

    /**
     * Reads the trimmed text of the popup's et_ps field. Whitespace-only input counts as empty and
     * only shows a toast, leaving the popup open. Otherwise it builds a request from the
     * addSerial9Params base parameters plus the address and user id, and hands the response to
     * AddressSaveSubscriber together with the popup window.
     */
    final void saveAddress(View view,PopupWindow window,View clickedView) {
        EditText et_ps = (EditText) view.findViewById(R.id.et_ps);
        String address = et_ps.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(getActivity(), "请输入收货地址", Toast.LENGTH_SHORT).show();
            return;
        } else {
            ArrayMap<String, String> param = new ArrayMap<>();
            ApiParams.addSerial9Params(param);
            try {
                // The address is URL-encoded as UTF-8 before PasswordEncryptor.encode, and
                // decodeResponse applies the reverse order. UTF-8 is always supported, so the
                // catch does not run in practice.
                param.put("address", PasswordEncryptor.encode(URLEncoder.encode(address, "UTF-8")));
                param.put("userId", PasswordEncryptor.encode(AppPrefs.getLoginModel(getContext()).getUserId()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // observeOn moves the response onto the main thread before the subscriber touches
            // views. Adding the request to subscription lets onDestroyView cancel it.
            subscription.add(APIProvider.getApi().getData(param)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AddressSaveSubscriber(this, window)));
        }
    }

    /**
     * Opens WebProfileActivity with the url extra, using a scene transition whose options bundle
     * ActivityCompat ignores on platforms without transition support.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(getActivity(), WebProfileActivity.class);
        intent.putExtra("url", url);
        ActivityCompat.startActivity(getActivity(), intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    /**
     * Same as openWebPage but also passes a boolean "flag" extra; within this class only message()
     * calls it, with true.
     */
    private void openWebPageWithFlag(String url, boolean flag) {
        Intent intent = new Intent(getActivity(), WebProfileActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("flag", flag);
        ActivityCompat.startActivity(getActivity(), intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    /**
     * Reverses the request encoding: PasswordEncryptor.decode on model.data, then URL-decoding as
     * UTF-8. It returns null only if decoding throws, and the result is logged at error level on
     * every call.
     */
    static String decodeResponse(BaseModel model) {
        String decoded = null;
        try {
            decoded = URLDecoder.decode(PasswordEncryptor.decode(model.data), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        com.orhanobut.logger.Logger.e(decoded);
        return decoded;
    }

    private void refreshPending() {
    }

    /**
     * Chooses between the signed-in and signed-out look from the AppPrefs flag. With the flag set,
     * the bus event and the name appear only when a login model is stored; the server fetch and
     * the visible logout button follow either way.
     */
    private void updateLoginState() {
        if (AppPrefs.isFlagSet(getContext())) {
            LoginModel loginModel = AppPrefs.getLoginModel(getContext());
            if (loginModel != null) {
                postRefreshEvent();
                showUserName(loginModel);
            }
            loadUserInfo();
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            postRefreshEvent();
            tv_username.setText(getString(R.string.username_placeholder));
            tv_integral.setText(getString(R.string.integral_count, 0));
            btn_logout.setVisibility(View.GONE);
            String uriPrefix = "res://" + getActivity().getPackageName() + "/";
            sdv_avatar.setImageURI(Uri.parse(uriPrefix + String.valueOf(R.drawable.user_btn_getin)));
        }
    }

    public void postRefreshEvent() {
        BusProvider.getBus().post(new CityChangedEvent());
    }

    /**
     * The user code serves as the nickname, and the literal string "null" is treated as no
     * nickname, which shows the second placeholder. isAdded guards both branches because getString
     * needs the fragment to be attached.
     */
    public void showUserName(LoginModel loginModel) {
        String nickname = loginModel.getUserCode();
        if (!"null".equals(nickname) && isAdded()) {
            tv_username.setText("昵称:" + nickname);
        } else {
            if (isAdded()) {
                tv_username.setText(getString(R.string.username_placeholder_2));
            }
        }
    }

    /**
     * Signed-out users only get a toast. Signed-in users get a popup at the bottom, full width and
     * 140 dp high (converted to pixels by DimenUtil), for entering an address.
     */
    @OnClick(R.id.address_container)
    void address() {
        if (!AppPrefs.isFlagSet(getContext())) {
            Toast.makeText(getContext(), "请先登陆", Toast.LENGTH_SHORT).show();
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.profile_address_popup, null);
            PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(140.0F));
            // A background drawable, even a transparent one, lets outside touches dismiss the
            // popup on older Android. Being focusable with ADJUST_RESIZE lets its text field take
            // the soft keyboard without being covered.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.update();
            // The popup is anchored to the fragment's root view, so it needs the view to exist.
            // The save button's listener is attached after the popup is shown and receives this
            // fragment, the popup content and the window.
            popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            view.findViewById(R.id.profile_save_address).setOnClickListener(
                    ProfilePopupClickListener.create(this, view, popupWindow));
        }
    }

    /**
     * Signed-in users open their profile page; everyone else is sent to the login screen.
     */
    @OnClick(R.id.avatar)
    void avatar() {
        if (AppPrefs.isFlagSet(getContext())) {
            openWebPage("http://www.property-portal.example/community/html5/Myself_userInfo.shtml");
        } else {
            IntentHelper.startLoginActivity(getActivity());
        }
    }

    /**
     * Fetches user info with the addSerial8Params base parameters and the encoded user id. Because
     * observeOn comes first, ProfileResultMapper also runs on the main thread before
     * UserInfoSubscriber receives the mapped result.
     */
    public void loadUserInfo() {
        ArrayMap<String, String> param = new ArrayMap<>();
        ApiParams.addSerial8Params(param);
        param.put("userId", PasswordEncryptor.encode(AppPrefs.getLoginModel(getContext()).getUserId()));

        subscription.add(APIProvider.getApi().getData(param)
                .observeOn(AndroidSchedulers.mainThread())
                .map(ProfileResultMapper.getInstance())
                .subscribe(new UserInfoSubscriber(this)));
    }

    @OnClick(R.id.cart)
    void cart() {
        openWebPage("http://www.property-portal.example/community/html5/ShoppingCenter_tocast.shtml");
    }

    @OnClick(R.id.coupon)
    void coupon() {
        openWebPage("http://www.property-portal.example/community/html5/Myself_getTz.shtml");
    }

    @OnClick(R.id.favorite)
    void favorite() {
        openWebPage("http://www.property-portal.example/community/html5/Myself_getSc.shtml");
    }

    @OnClick(R.id.gift)
    void gift() {
        openWebPage("http://www.property-portal.example/community/html5/Myself_getHb.shtml");
    }

    @OnClick(R.id.integral)
    void integral() {
        openWebPage("http://www.property-portal.example/community/html5/Jfdhsp_jfdhsp.shtml");
    }

    /**
     * Clicks while signed in do nothing; only a signed-out user is sent to login.
     */
    @OnClick(R.id.login)
    void login() {
        if (!AppPrefs.isFlagSet(getContext())) {
            IntentHelper.startLoginActivity(getActivity());
        }
    }

    /**
     * The flag is cleared first, so the next resume shows the signed-out look even when no login
     * model is stored. The immediate view reset and the LogoutActivity launch happen only when a
     * model exists.
     */
    @OnClick(R.id.btn_logout)
    void logout() {
        AppPrefs.setFlag(getContext(), false);
        if (AppPrefs.hasLoginModel(getContext())) {
            startActivity(new Intent(getActivity(), LogoutActivity.class));
            btn_logout.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "成功退出!", Toast.LENGTH_SHORT).show();
            // clearComposingText removes only IME composing spans, not the text. The username is
            // then overwritten explicitly, while the integral text stays as it was.
            tv_integral.clearComposingText();
            tv_username.clearComposingText();
            tv_username.setText(getString(R.string.username_placeholder));
            String uriPrefix = "res://" + getActivity().getPackageName() + "/";
            sdv_avatar.setImageURI(Uri.parse(uriPrefix + String.valueOf(R.drawable.user_btn_getin)));
        }
    }

    @OnClick(R.id.service)
    void message() {
        openWebPageWithFlag("http://www.property-portal.example/community/html5/Wygl_repairHome.shtml", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        // Fills the @Bind fields and click handlers through ProfileFragment$$ViewBinder, so it
        // must run before any use of those fields.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and clearing the subscription stops pending responses
        // from reaching views that no longer exist.
        ButterKnife.unbind(this);
        if (subscription != null) {
            subscription.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login or logout screen refreshes the profile
        // without any extra callback.
        updateLoginState();
        refreshPending();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.order)
    void order() {
        openWebPage("http://www.property-portal.example/community/html5/ShoppingCenter_mydj.shtml");
    }

    @OnClick(R.id.redeem)
    void redeem() {
        openWebPage("http://www.property-portal.example/community/html5/Myself_getDh.shtml");
    }
}
