package com.dalvavo.fragment.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileFragment$$ViewBinder$9 extends DebouncingOnClickListener {
    final ProfileFragment$$ViewBinder binder;
    final ProfileFragment target;

    ProfileFragment$$ViewBinder$9(ProfileFragment$$ViewBinder binder, ProfileFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.redeem();
    }
}
