/*
 * Shows a full-screen bundled background for two seconds, then picks the next screen. onCreate
 * posts a delayed static call that puts a DistrictChangedEvent on the bus, and gotoHome,
 * subscribed to that event, starts the next activity and finishes this one. When AppPrefs reports
 * the flag unset and the launch counter is exactly 1, the city screen opens; in every other case
 * the main screen opens.
 */
package com.dalvavo.activity.splash;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.dalvavo.R;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.bus.BusProvider;
import com.dalvavo.bus.event.DistrictChangedEvent;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.utility.IntentHelper;

/**
 * 启动页
 *
 */
public class SplashActivity extends BaseActivity {

    @Bind(R.id.sdv_splash)
    SimpleDraweeView sdv_splash;

    private void showBackground() {
        String uriPrefix = "res://" + getPackageName() + "/";
        String url = uriPrefix + R.drawable.splash_background;
        sdv_splash.setImageURI(Uri.parse(url));
    }

    static void postGotoHomeEvent() {
        BusProvider.getBus().post(new DistrictChangedEvent());
    }

    @Subscribe
    public void gotoHome(DistrictChangedEvent event) {
        boolean loggedIn = AppPrefs.isFlagSet(this);

        if (!loggedIn) {
            SharedPreferences preferences = getSharedPreferences("count", MODE_WORLD_READABLE);
            int count = preferences.getInt("count", 0);

            // LauncherActivity stores the counter after routing, so 1 means this is the first
            // launch.
            if(count == 1){
                IntentHelper.startCityActivity(this);
                finish();
            }else{
                IntentHelper.startMainActivity(this);
            }

        } else {
            IntentHelper.startMainActivity(this);
        }
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        showBackground();

        // The delayed task is a static method reference; gotoHome runs only through the bus event
        // it posts, after 2000 ms.
        new Handler(getMainLooper()).postDelayed(SplashActivity::postGotoHomeEvent, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


}
