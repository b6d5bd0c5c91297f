/*
 * Forwards each check change of the RadioGroup to MainActivity.onTabChecked. Instances come only
 * from create, because the constructor is private.
 */
package com.dalvavo;

import android.widget.RadioGroup;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    private TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onTabChecked(group, checkedId);
    }

    public static RadioGroup.OnCheckedChangeListener create(MainActivity activity) {
        return new TabCheckListener(activity);
    }
}
