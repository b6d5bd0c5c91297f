/*
 * Receives a WeChat payment result and acts on it. onCreate sets up the web view and loading
 * dialog, then passes the launching intent to the WeChat API, which calls back onResp; onNewIntent
 * does the same for later intents. On success it posts login parameters to the payment callback
 * URL in the web view. Other outcomes set Constant.payState and close the activity.
 */
package com.dalvavo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvavo.R;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.config.Constant;
import com.dalvavo.loading.LoadingDialog;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.web.WebViewController;

public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {

	private IWXAPI api;
	private WebView webView;
	LoadingDialog loadingDialog;

	private void initWebView() {
		webView = ((WebView) findViewById(R.id.web_view));
		new WebViewController(webView);
		webView.setWebChromeClient(new WebChromeClient() {

			/**
			 * Gets the progress of the loading page.
			 */
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Hides the dialog once loading completes. Below 100 it shows the dialog only if
				// it is not already added, so repeated progress events never add it twice.
				if (newProgress >= 100) {
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
				} else {
					if (null != loadingDialog && !loadingDialog.isAdded()) {
						loadingDialog.show(getSupportFragmentManager(), "dialog");
						// Commits the show at once, so isAdded is already true on the next
						// progress event.
						getSupportFragmentManager().executePendingTransactions();
					}
				}
			}
		});
	}

	@NonNull
	private String buildCallbackParams() {
		String params;
		// Sends the user id when the flag is set, and otherwise the token as communityId. The
		// millisecond timestamp appended after it makes each post body differ.
		if (AppPrefs.isFlagSet(this)) {
			params = "loginFrom=app&loginCode=" + AppPrefs.getLoginModel(this).getUserId();
		} else {
			params = "loginFrom=app&loginCode=null&communityId=" + AppPrefs.getToken(this);
		}
		params += "&random=" + System.currentTimeMillis();
		return params;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// The web view is built before handleIntent below, since onResp posts to it.
		initWebView();
		loadingDialog = new LoadingDialog();
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return this one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// 根据resp中的errcode是否为0来判断支付是否成功
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			// ERR_COMM closes without changing payState. Any other code matches no case and leaves
			// the activity open.
			switch(resp.errCode){
				case BaseResp.ErrCode.ERR_OK :
					Constant.payState = 0;
					if (null != webView) {
						webView.postUrl(Constant.pay_callback_url, buildCallbackParams().getBytes());
					}
					break ;
				case BaseResp.ErrCode.ERR_COMM :
					finish();
					break ;
				case BaseResp.ErrCode.ERR_USER_CANCEL :
					Constant.payState = 1;
					finish();
					break ;
				case BaseResp.ErrCode.ERR_AUTH_DENIED :
					Constant.payState = 2;
					finish();
					break ;
			}
		}
	}
}
