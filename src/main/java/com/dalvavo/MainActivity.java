/*
 * Main screen that switches four tab fragments from a bottom radio group. A check change goes
 * through TabCheckListener to onTabChecked and then selectTab. selectTab records currentTab,
 * recolours the tab icons and replaces the container with the fragment tagged by the tab index.
 * currentTab also decides what back does: tabs 1 and 2 hand it to their fragment over the bus, tab
 * 3 returns home, and tab 0 needs two presses to exit.
 */
package com.dalvavo;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.bus.BusProvider;
import com.dalvavo.bus.event.BackPressedEvent;
import com.dalvavo.bus.event.CityChangedEvent;
import com.dalvavo.bus.event.CommunityChangedEvent;
import com.dalvavo.bus.event.NoNetworkEvent;
import com.dalvavo.fragment.base.BusFragment;
import com.dalvavo.fragment.main.HomeFragment;
import com.dalvavo.fragment.main.NeighborsFragment;
import com.dalvavo.fragment.main.ProfileFragment;
import com.dalvavo.fragment.main.StoreFragment;
import com.dalvavo.model.CityListModel;
import com.dalvavo.utility.AppPrefs;

public class MainActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.bottomradiogroup)
    RadioGroup mRadioGroup;
    /**
     * Index, 0 to 3, of the tab on screen; selectTab keeps it in step with the checked button.
     */
    private int currentTab = 0;
    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press on the home tab only shows the toast.
     */
    private long lastBackPressTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView, so that the ids resolve, and before the setup
        // calls that use mToolbar and mRadioGroup.
        ButterKnife.bind(this);
        setupToolbar();
        setupTabs();
        showHomeFragment();
        handleIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void onTabChecked(RadioGroup group, int checkedId) {
        selectTab(checkedId);
    }

    //根据点击的Tab,实现选中的图标改变
    private void checkTab(Integer index) {
        // Checking a different button fires the group's listener and so runs selectTab. Checking
        // the button that is already checked changes nothing.
        RadioButton rb = (RadioButton) mRadioGroup.getChildAt(index);
        rb.setChecked(true);
    }

    /**
     * 设置Tab ,默认选中HomeFragment
     */
    private void setupTabs() {
        // Button 0 is checked before the listener is attached, so this start-up selection does not
        // run selectTab.
        updateTabIcons(0);
        ((AppCompatRadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(TabCheckListener.create(this));
    }

    //根据Tab ID ,更新选中的Tab和图标
    private void selectTab(@IdRes int checkedId) {
        // An id outside the four tabs leaves currentTab unchanged, so the current tab is simply
        // shown again.
        switch (checkedId) {
            case R.id.bottomTab1:
                currentTab = 0;
                break;
            case R.id.bottomTab2:
                currentTab = 1;
                break;
            case R.id.bottomTab3:
                currentTab = 2;
                break;
            case R.id.bottomTab4:
                currentTab = 3;
                break;
        }
        checkTab(currentTab);
        updateTabIcons(currentTab);
        showFragment(currentTab);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 根据index改变Tab图标
     *
     * @param position
     */
    private void updateTabIcons(int position) {
        invalidateOptionsMenu();
        Logger.d("position=" + position);
        // The action bar is hidden on every tab change, including at start-up.
        getSupportActionBar().hide();
        for (int i = 0; i < (mRadioGroup.getChildCount()); i++) {

            // Index 1 of getCompoundDrawables is the top drawable, so every child needs one. For
            // example, position 2 gives child 2 the selected colour and children 0, 1 and 3 the
            // normal colour.
            if (position == i) {
                ((AppCompatRadioButton) mRadioGroup.getChildAt(i)).getCompoundDrawables()[1].setColorFilter
                        (getResources().getColor(R.color.tab_selected_color), PorterDuff.Mode.SRC_IN);
            } else {
                ((AppCompatRadioButton) mRadioGroup.getChildAt(i)).getCompoundDrawables()[1].setColorFilter
                        (getResources().getColor(R.color.tab_normal_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * 显示主页,设置Tab ID = 0
     */
    private void showHomeFragment() {
        // Adds the home fragment under tag "0" without a back stack entry. The button check below
        // is already in place, so it fires no listener.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.container, new HomeFragment(), "0")
                .setTransition
                        (FragmentTransaction.TRANSIT_FRAGMENT_OPEN).
                commit();
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);

    }


    @Override
    public void onBackPressed() {
        if (currentTab == 1 || currentTab == 2) {
            //发送BackPressedEvent,由当前显示的界面处理返回
            BusProvider.getBus().post(new BackPressedEvent());
        } else if (currentTab == 3) {
            // Checking button 0 fires the listener, which switches to the home tab through
            // selectTab.
            checkTab(0);
        } else {
            handleBackExit();
        }
    }


    private void handleBackExit() {
        // Example: a toast press at 10000 ms followed by another press at 11500 ms finishes the
        // activity, because 12000 > 11500. A second press at 12500 ms instead shows the toast
        // again and restarts the window.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish();
        } else {
            Toast.makeText(MainActivity.this, R.string.msg_press_back_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * 处理Intent 中的参数,保存小区
     */
    public void handleIntentExtras() {
        // Only the community extra is used. A non-empty value goes to AppPrefs.saveToken, and a
        // missing or empty one changes nothing.
        String city = getIntent().getStringExtra("city");
        String district = getIntent().getStringExtra("district");
        String community = getIntent().getStringExtra("community");
        if (!TextUtils.isEmpty(community)) {
            AppPrefs.saveToken(this, community);
        }
    }

    /**
     * 显示当前选中的Tab
     *
     * @param index
     */
    public void showFragment(int index) {
        // Fragments are found by a tag equal to the tab index, so one the manager still holds is
        // reused. The cast needs that fragment to be a BusFragment, and an index outside 0 to 3
        // builds a HomeFragment.
        BusFragment fragment = (BusFragment) getSupportFragmentManager().findFragmentByTag("" + index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            switch (index) {
                case 1:
                    fragment = new NeighborsFragment();
                    break;
                case 2:
                    fragment = new StoreFragment();
                    break;
                case 3:
                    fragment = new ProfileFragment();
                    break;
                case 0:
                default:
                    fragment = new HomeFragment();
                    break;
            }
        }
        transaction.replace(R.id.container, fragment, "" + index).setTransition(FragmentTransaction
                .TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The bus delivers these events only between onResume and onPause, while BaseActivity keeps
     * the activity registered.
     */
    @Subscribe
    public void backHome(NoNetworkEvent event) {
        checkTab(0);
    }


    @Subscribe
    public void backtoStore(CommunityChangedEvent event) {
        checkTab(2);
    }

    @Subscribe
    public void changeToolbarEvent(CityChangedEvent event) {
        // The title is set only when the flag is set and a city list is cached. It uses type "3"
        // entries whose id matches the login model's community id; if several match, the last one
        // wins.
        if (AppPrefs.isFlagSet(this)) {
            CityListModel cityListModel = AppPrefs.getCityList(this);
            String community = null;
            if (cityListModel != null) {
                community = AppPrefs.getLoginModel(this).getCommunityId();
                for (CityListModel.ListEntity entity : cityListModel.getList()) {
                    if ("3".equals(entity.getType()) && entity.getId().equals(community)) {
                        getSupportActionBar().setTitle(entity.getName());
                    }
                }
            }
        }
    }
}
