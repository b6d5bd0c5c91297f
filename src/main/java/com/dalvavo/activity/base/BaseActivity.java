/*
 * Keeps every subclass registered on the shared Otto bus from onResume to onPause, so their
 * @Subscribe methods receive events only while resumed. Subclasses that override these methods
 * must call super.
 */
package com.dalvavo.activity.base;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.dalvavo.bus.BusProvider;

public class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(BaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getBus().register(BaseActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button finishes the activity after any exit transition. Other items
            // get the default handling.
            case android.R.id.home:
                ActivityCompat.finishAfterTransition(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
