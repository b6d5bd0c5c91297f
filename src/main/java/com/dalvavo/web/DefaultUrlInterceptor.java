/*
 * Decides which portal pages a WebView should not load itself. When AppPrefs.isFlagSet is true,
 * certain page URLs close the hosting Activity unless it is MainActivity, and one page opens
 * WebProfileActivity. These URLs are compared without their query string when one is present.
 * Otherwise a single login page URL opens the login screen and closes the Activity in the same
 * way. A URL counts as intercepted only when an Activity was finished or a new one was started.
 */
package com.dalvavo.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.orhanobut.logger.Logger;
import com.dalvavo.MainActivity;
import com.dalvavo.activity.profile.WebProfileActivity;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.utility.IntentHelper;

public class DefaultUrlInterceptor implements UrlInterceptor {

  /**
   * Returns true only when the Activity was finished; inside MainActivity nothing happens and the
   * URL is left for the WebView to load.
   */
  private boolean finishIfNotMain(WebView webView) {
    // Assumes the WebView was created with an Activity context; any other context makes this cast
    // throw.
    Activity activity = ((Activity) webView.getContext());
    boolean finished = false;
    if (!(activity instanceof MainActivity)) {
      activity.finish();
      finished = true;
    }
    return finished;
  }

  private boolean clearCacheAndFinish(WebView webView) {
    IntentHelper.startLoginActivityFromContext(webView.getContext());
    return finishIfNotMain(webView);
  }

  private boolean openProfilePage(WebView webView, String url) {
    Intent intent = new Intent(webView.getContext(), WebProfileActivity.class);
    intent.putExtra("url", url);
    ActivityCompat.startActivity((Activity) webView.getContext(), intent, ActivityOptionsCompat
        .makeSceneTransitionAnimation((Activity) webView
            .getContext()).toBundle());
    return true;
  }

  @Override
  public boolean intercept(WebView webView, String url) {
    boolean intercepted = false;
    Log.d(webView.getContext().getPackageName(), "url= " + url);
    if (!TextUtils.isEmpty(url)) {
      if (AppPrefs.isFlagSet(webView.getContext())) {
        //登录以后应该要拦截的地址
        if (url.lastIndexOf("?") != -1) {
          // Cuts at the last '?', so ".../Xqlt_xqltft.shtml?id=5" matches as
          // ".../Xqlt_xqltft.shtml", while the profile page still receives the whole URL.
          String shortUrl = url.substring(0, url.lastIndexOf("?"));
          Logger.d(url + "\n" + shortUrl);
          if ("http://www.community-portal.example/property-app/html5/Myself_myselfHome.shtml".equals(shortUrl)) {
            intercepted = finishIfNotMain(webView);
          } else if ("http://www.community-portal.example/property-app/html5/ShoppingCenter_indexapp.shtml".equals(shortUrl)) {
            intercepted = finishIfNotMain(webView);
          } else if ("http://www.community-portal.example/property-app/html5/Xqlt_xqltft.shtml".equals(shortUrl)) {
            intercepted = openProfilePage(webView, url);
          } else if ("http://www.community-portal.example/property-app/html5/Xqlt_xqltHome.shtml".equals(shortUrl)) {
            intercepted = finishIfNotMain(webView);
          }
        } else {
          // Without a query, only these two pages are matched; the Xqlt pages are handled only
          // when they carry one.
          if ("http://www.community-portal.example/property-app/html5/Myself_myselfHome.shtml".equals(url)) {
            intercepted = finishIfNotMain(webView);
          } else if ("http://www.community-portal.example/property-app/html5/ShoppingCenter_indexapp.shtml".equals(url)) {
            intercepted = finishIfNotMain(webView);
          }
        }
      } else { //未登录应该要拦截的地址
        if ("http://www.community-portal.example/property-app/html5/Myself_myselfLogin.shtml".equals(url)) {
            //1，调转到登录界面
            //2，finish ，除非这是MainActivity
          intercepted = clearCacheAndFinish(webView);
        }
      }
    }
    return intercepted;
  }
}
