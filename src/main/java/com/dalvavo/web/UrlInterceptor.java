/*
 * Contract for handling a WebView navigation natively instead of loading it.
 */
package com.dalvavo.web;

import android.webkit.WebView;

public interface UrlInterceptor {
  /**
   * @return  true if url was intercepted
   */
  boolean intercept(WebView webView, String url);
}
