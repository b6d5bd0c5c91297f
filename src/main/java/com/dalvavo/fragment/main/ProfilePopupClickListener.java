/*
 * Click listener for a profile popup. It captures a view and a popup window when it is created,
 * and on each click passes both, with the clicked view, to ProfileFragment.saveAddress.
 */
package com.dalvavo.fragment.main;

import android.view.View;
import android.widget.PopupWindow;

final class ProfilePopupClickListener implements View.OnClickListener {
  private final ProfileFragment fragment;

  /**
   * The view and window are final, so each popup needs its own listener instance.
   */
  private final View view;

  private final PopupWindow window;

  private ProfilePopupClickListener(ProfileFragment fragment, View view, PopupWindow window) {
    this.fragment = fragment;
    this.view = view;
    this.window = window;
  }

  public static View.OnClickListener create(ProfileFragment fragment, View view, PopupWindow window) {
    return new ProfilePopupClickListener(fragment, view, window);
  }

  @Override
  public void onClick(View clicked) {
    fragment.saveAddress(view,window,clicked);
  }
}
