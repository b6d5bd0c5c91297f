/*
 * Routes each launch by a counter kept in the "count" preferences. A count of zero opens
 * GuideActivity and any other value opens SplashActivity, and this activity finishes either way.
 * The counter is then incremented and committed, so after the first launch it holds 1.
 */
package com.dalvavo.activity.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalvavo.activity.base.BaseActivity;

/**
 *  进入引导页还是启动页
 * */

public class LauncherActivity extends BaseActivity {

    SharedPreferences preferences;
    private void startSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("count", MODE_WORLD_READABLE);
        int count = preferences.getInt("count",0);
        if(count==0){
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            finish();
        }else{
            startSplash();
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Pre-increment stores the new value: a stored 0 becomes 1, and SplashActivity later reads
        // that.
        editor.putInt("count",++count);
        editor.commit();
    }
}
