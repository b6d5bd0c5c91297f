/*
 * Hosts a store web page inside a fragment. On view creation it posts login parameters to the page
 * and shows a loading dialog while the page loads. On resume it reads a shared pay state to toast
 * the outcome and step the web history back. Back presses arriving on the event bus go back
 * through the web history first. onCreateView must run before onViewCreated and before any back
 * event, since both use the controller and dialog it creates.
 */
package com.dalvavo.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.dalvavo.R;
import com.dalvavo.loading.LoadingDialog;
import com.dalvavo.bus.BusProvider;
import com.dalvavo.bus.event.BackPressedEvent;
import com.dalvavo.bus.event.NoNetworkEvent;
import com.dalvavo.config.Constant;
import com.dalvavo.fragment.base.BusFragment;
import com.dalvavo.model.LoginModel;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.web.WebViewController;

public class StoreFragment extends BusFragment{
    @Bind(R.id.web_view)
    WebView webView;
    private WebViewController webViewController;
    LoadingDialog progressDialog;
    // Goes back in the page history; when there is none, the event is passed on to the bus
    @Subscribe
    public void canGoback(BackPressedEvent backPressedEvent){
        if (!webViewController.goBackIfPossible()){
            BusProvider.getBus().post(new NoNetworkEvent());
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store,container,false);
        // Binds webView before the next line wraps it in the controller; in the other order the
        // controller would get null.
        ButterKnife.bind(this,rootView);
        webViewController = new WebViewController(webView);
        progressDialog = new LoadingDialog();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets webView to null, so no code may touch it after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {

        handlePayResult();

        super.onResume();
    }

    private void handlePayResult(){
        // The pay outcome is handled only when the prefs flag is set; otherwise payState is left
        // untouched.
        if (AppPrefs.isFlagSet(getContext())){
            // 0 shows a success toast and goes back one page, 1 goes back and shows a cancel
            // toast, and 2 shows an authorization-problem toast without navigating. Any other
            // value shows nothing.
            switch (Constant.payState){
                case 0:
                    Toast.makeText(getActivity(), "支付成功~", Toast.LENGTH_SHORT).show();
                    webView.stopLoading();
                    webViewController.goBackIfPossible();
                    break;
                case 1:
                    webView.stopLoading();
                    webViewController.goBackIfPossible();
                    Toast.makeText(getActivity(), "您取消了支付~", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(getActivity(), "授权出现了问题,请联系客服~", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Reset to -1 so the same outcome is not reported again on the next resume.
            Constant.payState = -1;
        }

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The query string is sent as the POST body, encoded with the platform's default charset.
        webView.postUrl("https://www.store.example/shop-wygl/html5/ShoppingCenter_index.shtml",buildQueryParams().getBytes());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the dialog is dismissed. The isAdded check avoids using the fragment
                // after it has been detached.
                if (newProgress >= 100){
                    if(isAdded())
                        progressDialog.dismiss();
                }else {
                    // Progress changes often; the isAdded check on the dialog keeps it from being
                    // shown twice, as the show runs at once.
                    if (isAdded()&&!progressDialog.isAdded()) {
                        progressDialog.show(getFragmentManager(), "dialog");
                        getFragmentManager().executePendingTransactions();
                    }
                }
            }
        });
    }

    @NonNull
    private String buildQueryParams() {
        // Example: with the flag set and user id u1, the result is
        // loginFrom=app&loginCode=u1&random=<millis>. Without the flag it is
        // loginCode=null&communityId=<token>&random=<millis>, with "null" as literal text.
        String query = "loginFrom=app&loginCode=";
        if (AppPrefs.isFlagSet(getActivity())){
            LoginModel loginModel = AppPrefs.getLoginModel(getActivity());
            query = query + loginModel.getUserId();
        }else {
            query = query + "null&communityId=" + AppPrefs.getToken(getContext());
        }
        // The current time in milliseconds makes each request body differ from the last.
        query = query + "&random="+System.currentTimeMillis();

        return query;
    }

}
