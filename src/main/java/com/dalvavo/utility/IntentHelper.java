/*
 * Starts the app's screens and builds a dial intent. Login and main use CLEAR_TOP with SINGLE_TOP,
 * so an instance already in the task comes forward and the screens above it close instead of a
 * second copy being stacked. The Activity-based login and forgot-password starts also pass a
 * scene-transition bundle.
 */
package com.dalvavo.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;

import com.dalvavo.MainActivity;
import com.dalvavo.activity.city.CityActivity;
import com.dalvavo.activity.user.ForgotPasswordActivity;
import com.dalvavo.activity.user.LoginActivity;

public class IntentHelper {

	public static Intent createDialIntent(String phone) {
		Intent intent = null;
		// Returns null for a null or empty number, so callers must check before starting it.
		// ACTION_DIAL only fills in the dialer and places no call.
		if (phone != null && !phone.isEmpty()) {
			intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
		}
		return intent;
	}

	public static void startLoginActivity(Activity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		// The transition bundle needs an Activity, which is why a separate Context variant exists
		// below.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());

	}

	public static void startLoginActivityFromContext(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Same flags as startLoginActivity but no transition bundle.
		context.startActivity(intent);
	}

	public static void startMainActivity(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
	
	/**
	 * No clear-top flags, so each call stacks a new screen.
	 */
	public static void startForgotPasswordActivity(Activity activity) {
		Intent intent = new Intent(activity, ForgotPasswordActivity.class);
		ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
	}
	
	/**
	 * Plain start with no flags and no transition.
	 */
	public static void startCityActivity(Activity activity) {
		Intent intent = new Intent(activity, CityActivity.class);
		activity.startActivity(intent);
	}
}
