/*
 * Configures a WebView for the app's pages and bridges it to native features. The constructor sets
 * script, storage and cache options and exposes three bridge objects. It routes every navigation
 * through UrlInterceptorManager and replaces load errors with bundled asset pages or a retry.
 * Retries and reloads POST the body from buildLoginParams. The script goBack bridge triggers a
 * reload through the handler, and the payment bridge builds and signs a request for the WeChat
 * SDK.
 */
package com.dalvavo.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvavo.config.Constant;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.utility.IntentHelper;
import com.dalvavo.utility.Md5Util;
import com.dalvavo.utility.PasswordEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制WebView加载事件
 */
public class WebViewController {
  WebView webView;

  /**
   * Created with no Looper argument, so it runs on the thread that built the controller; bridge
   * methods are called off that thread, and posting here keeps the WebView calls on it.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 0) {
        String originalUrl = webView.getOriginalUrl();
        if (!TextUtils.isEmpty(originalUrl)) {
          // The 404 page and any ordinary page are stopped, cleared and POSTed again to the same
          // URL with the login body; only the no-network page is left alone.
          if (originalUrl.equals("file:///android_asset/404.html")) {
            webView.stopLoading();
            webView.clearView();
            webView.postUrl(originalUrl, buildLoginParams(webView.getContext()).getBytes());
          } else if (originalUrl.equals("file:///android_asset/nowifi.html")) {
          //无网络页面不重新加载
          } else {
            webView.stopLoading();
            webView.clearView();
            webView.postUrl(originalUrl, buildLoginParams(webView.getContext()).getBytes());
          }
        }
        Log.e("RELOAD", "url=" + originalUrl);
      }
      super.handleMessage(msg);
    }
  };

  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
  public WebViewController(WebView webView) {
    this.webView = webView;
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setPluginState(WebSettings.PluginState.ON);
    // From KitKat on, cached content is used whenever present, even if stale, and the network is
    // used only on a miss.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    } else {
      webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);   //提高渲染的优先级
    // Page scripts reach these as window.order, window.android and window.Android; the last two
    // differ only by case and are separate objects.
    webView.addJavascriptInterface(new JSObject(), "order");
    webView.addJavascriptInterface(new CallBack(), "android");
    webView.addJavascriptInterface(new CallPhone(), "Android");
    webView.setWebChromeClient(new WebChromeClient() {
    });
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.stopLoading();
        view.clearView();
        // File-not-found shows the 404 asset, and lookup, timeout and connect failures show the
        // no-network asset; any other code steps back if it can and re-POSTs the original URL read
        // before stepping back.
        switch (errorCode) {
          case WebViewClient.ERROR_FILE_NOT_FOUND:
            view.loadUrl("file:///android_asset/404.html");
            break;
          case WebViewClient.ERROR_HOST_LOOKUP:
          case WebViewClient.ERROR_TIMEOUT:
          case WebViewClient.ERROR_CONNECT: //无网络
            view.loadUrl("file:///android_asset/nowifi.html");
            break;
          default:
            String originalUrl = view.getOriginalUrl();
            if (view.canGoBack()) {
              view.goBack();
            }
            view.postUrl(originalUrl, buildLoginParams(view.getContext()).getBytes());
            break;
        }
        Log.e("onReceivedError", "errorCode = " + errorCode + "\n description = " + description + " \n failingUrl = " + failingUrl);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading the URL itself; false lets it load
        // normally.
        return UrlInterceptorManager.getInstance().intercept(view, url);
      }
    });
    webView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return true;
      }
    });
  }

  /**
   * Builds a form body: with the AppPrefs flag set, user id 42 gives "loginFrom=app&loginCode=42";
   * otherwise "loginCode=null" is followed by a communityId taken from AppPrefs.getToken.
   */
  @NonNull
  public final String buildLoginParams(Context context) {
    String params;
    if (AppPrefs.isFlagSet(context)) {
      params = "loginFrom=app&loginCode=" + AppPrefs.getLoginModel(context).getUserId();
    } else {
      params = "loginFrom=app&loginCode=null&communityId=" + AppPrefs.getToken(context);
    }
    return params;
  }

  /**
   * 微信支付签名
   */
  public static String createSign(String characterEncoding,
                                  SortedMap<String, String> parameters) {
    // Joins entries in key order as k=v&, skipping null or empty values and the keys sign and key,
    // appends the key entry last, then hashes with Md5Util and upper-cases; {appid=a, noncestr=n}
    // gives "appid=a&noncestr=n&key=..." before hashing.
    StringBuffer sb = new StringBuffer();
    Set es = parameters.entrySet();
    Iterator it = es.iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      String k = (String) entry.getKey();
      String v = (String) entry.getValue();
      if (null != v && !"".equals(v)
          && !"sign".equals(k) && !"key".equals(k)) {
        sb.append(k + "=" + v + "&");
      }
    }
    sb.append("key=YOUR_WECHAT_PAY_API_KEY");
    String sign = Md5Util.md5(sb.toString(), characterEncoding)
        .toUpperCase();
    Log.e("createSign", sign);
    return sign;

  }

  public class CallPhone {
    public CallPhone() {
    }

    @JavascriptInterface
    public void call(final String mobile) {
      // Called from page script as Android.call(mobile); the dial intent from IntentHelper is
      // started from the WebView's context.
      Intent intent = IntentHelper.createDialIntent(mobile);
      webView.getContext().startActivity(intent);
    }
  }

  public class JSObject {

    public JSObject() {

    }

    @JavascriptInterface
    public void setOnAndroid(String str) {

      Log.i("setOnAndroid ", str);

      IWXAPI api = WXAPIFactory.createWXAPI(webView.getContext(),
          "YOUR_WECHAT_APP_ID");
      // The argument is decoded by PasswordEncryptor, then URL-decoded as UTF-8 and parsed as
      // JSON; an empty result sends nothing, and decode or JSON failures are only printed.
      String s = PasswordEncryptor.decode(str);
      if (s != null && !TextUtils.isEmpty(s)) {
        //下面就是调用微信支付了
        try {
          s = URLDecoder.decode(s, "UTF-8");
          Logger.e(s);
          JSONObject jsonObject = new JSONObject(s);
          // optString gives "" for a missing field, and createSign skips empty values, so such a
          // field is left out of the signature but is still set, empty, on the request.
          String appId = jsonObject.optString("appid");
          String partnerId = jsonObject.optString("partnerid");
          String prepayId = jsonObject.optString("prepayid");
          String nonceStr = jsonObject.optString("noncestr");
          String timeStamp = jsonObject.optString("timestamp");
          String packageValue = jsonObject.optString("package");

          Constant.pay_callback_url = jsonObject.optString("url");

          // A TreeMap fixes the signing order as appid, noncestr, package, partnerid, prepayid,
          // timestamp.
          TreeMap<String, String> params = new TreeMap<>();
          params.put("appid", appId);
          params.put("partnerid", partnerId);
          params.put("prepayid", prepayId);
          params.put("noncestr", nonceStr);
          params.put("timestamp", timeStamp);
          params.put("package", packageValue);

          String sign = createSign("UTF-8", params);

          PayReq request = new PayReq();
          request.appId = appId;
          request.partnerId = partnerId;
          request.prepayId = prepayId;
          request.nonceStr = nonceStr;
          request.timeStamp = timeStamp;
          request.packageValue = packageValue;
          request.sign = sign;
          api.sendReq(request);
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * js返回
   */
  public class CallBack {
    public CallBack() {
    }

    @JavascriptInterface
    public void goBack() {
      // Sends message 0, so the handler re-POSTs the current page instead of moving back in
      // history.
      handler.sendEmptyMessage(0);
    }
  }

  /**
   * Returns whether a step back happened, so the caller can handle back itself when there is no
   * history.
   */
  public boolean goBackIfPossible() {
    boolean canBack = webView.canGoBack();
    if (canBack) {
      webView.goBack();
    }
    return canBack;
  }



}
