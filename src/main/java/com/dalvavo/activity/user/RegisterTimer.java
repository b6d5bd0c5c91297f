/*
 * Counts down for the register screen's send-code button. Each tick keeps it disabled and shows
 * the seconds from formatCountdown, and finishing re-enables it with a fixed string resource.
 */
package com.dalvavo.activity.user;

import android.os.CountDownTimer;

import com.dalvavo.R;

class RegisterTimer extends CountDownTimer {

  final RegisterActivity activity;

  public RegisterTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override public void onFinish() {
    activity.acb_sendcode.setEnabled(true);
    activity.acb_sendcode.setText(activity.getText(R.string.react_native));
  }

  @Override public void onTick(long millisUntilFinished) {
    activity.acb_sendcode.setEnabled(false);
    activity.acb_sendcode.setText(activity.formatCountdown(millisUntilFinished));
  }
}
