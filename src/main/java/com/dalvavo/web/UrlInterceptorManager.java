/*
 * Lazily created shared instance holding an ordered list of interceptors, seeded with
 * DefaultUrlInterceptor on the first getInstance call.
 */
package com.dalvavo.web;

import android.webkit.WebView;

import java.util.ArrayList;

public class UrlInterceptorManager {
  private static UrlInterceptorManager instance;
  private ArrayList<UrlInterceptor> interceptors;

  public static UrlInterceptorManager getInstance() {
    if (instance == null) {
      instance = new UrlInterceptorManager();
      instance.addInterceptor(new DefaultUrlInterceptor());
    }
    return instance;
  }

  public void addInterceptor(UrlInterceptor interceptor) {
    if (interceptors == null) {
      interceptors = new ArrayList<>();
    }
    interceptors.add(interceptor);
  }

  public boolean intercept(WebView webView, String url) {
    boolean intercepted = false;
    if (interceptors != null) {
      // Asks the interceptors in the order they were added and stops at the first that returns
      // true, so later ones never see that URL.
      for (int i = 0; i < interceptors.size(); i++) {
        if (interceptors.get(i).intercept(webView, url)) {
          intercepted = true;
          break;
        }
      }
    }
    return intercepted;
  }
}
