/*
 * Shows a web page in its tab and sends back presses to that page's history. onCreateView builds
 * the WebView, its controller and the dialog, all of which onViewCreated relies on. onViewCreated
 * posts the login query and shows the dialog until the page reports full progress. Back-press
 * events arrive only while the fragment is resumed, through BusFragment.
 */
package com.dalvavo.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.squareup.otto.Subscribe;
import com.dalvavo.R;
import com.dalvavo.bus.BusProvider;
import com.dalvavo.bus.event.BackPressedEvent;
import com.dalvavo.bus.event.NoNetworkEvent;
import com.dalvavo.fragment.base.BusFragment;
import com.dalvavo.loading.LoadingDialog;
import com.dalvavo.web.WebViewController;

/**
 * The community forum page, posted with the login query, with a loading dialog while it loads.
 */
public class NeighborsFragment extends BusFragment {
    WebView webView;
    private WebViewController webViewController;
    LoadingDialog progressDialog;

    // Goes back in the page history; when there is none, the event is passed on to the bus
    @Subscribe
    public void canGoback(BackPressedEvent backPressedEvent) {
        // When there is no page to go back to, a NoNetworkEvent is posted, and MainActivityTest
        // shows the main screen answering it by switching to the home tab.
        if (!webViewController.goBackIfPossible()) {
            BusProvider.getBus().post(new NoNetworkEvent());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_store, container, false);
        webView = (WebView) rootView.findViewById(R.id.web_view);
        webViewController = new WebViewController(webView);
        progressDialog = new LoadingDialog();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The current time is appended as a changing value, so no two posts carry the same body.
        String query = webViewController.buildLoginParams(getContext()) + "&random=" + System.currentTimeMillis();
        // postUrl sends the query as the request body; getBytes encodes it with the platform
        // default charset.
        webView.postUrl("http://www.community-portal.example/property-app/html5/Xqlt_xqltHome.shtml", query.getBytes());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    // isAdded guards the dialog calls, because progress can still arrive after the
                    // fragment has left its activity, when getFragmentManager no longer serves.
                    if (isAdded())
                        progressDialog.dismiss();
                } else {
                    if (isAdded() && !progressDialog.isAdded()) {
                        progressDialog.show(getFragmentManager(), "dialog");
                        // Running the transaction now makes progressDialog.isAdded true at once,
                        // so the next progress callback below 100 does not show the dialog a
                        // second time.
                        getFragmentManager().executePendingTransactions();
                    }
                }
            }
        });
    }
}
