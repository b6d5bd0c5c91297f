/*
 * Pull-to-refresh header for a PtrFrameLayout that loops a frame animation during a refresh and
 * fades it out when the refresh completes. The frame drives the PtrUIHandler callbacks, which
 * restore full opacity and start or stop the drawable. setPtrFrameLayout installs a completion
 * hook that plays a 200 ms fade and resumes the hook when the fade ends.
 */
package com.dalvavo.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvavo.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.PtrUIHandlerHook;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class LoadingHeaderView extends LinearLayout implements PtrUIHandler {
    private PtrFrameLayout ptrFrame;
    AnimationDrawable animation;
    float alpha = 1;

    public LoadingHeaderView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the layout's own root params are dropped and the
        // MATCH_PARENT by WRAP_CONTENT params below replace them.
        FrameLayout header = (FrameLayout) LayoutInflater.from(context).
                inflate(R.layout.loading_ptr, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(header, lp);
        setGravity(Gravity.CENTER);

        ImageView ani = (ImageView) findViewById(R.id.img_loading_ptr);
        // The image's drawable must be an AnimationDrawable, or this cast throws when the view is
        // built.
        animation = (AnimationDrawable) ani.getDrawable();
        animation.start();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Restores full opacity, since a finished fade leaves the drawable at alpha 0.
        animation.setAlpha(255);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        animation.setAlpha(255);
        animation.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        animation.stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Resets only the field; the drawable's own alpha is restored in onUIRefreshPrepare and
        // onUIRefreshBegin.
        alpha = 1;
        animation.stop();
    }

    Animation fadeAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Alpha is 1 minus interpolatedTime: at 0.5 the field is 0.5 and the drawable gets
            // (int)(255 * 0.5) = 127.
            alpha = 1 - interpolatedTime;
            animation.setAlpha((int) (255 * alpha));
            invalidate();
        }
    };

    public void setPtrFrameLayout(PtrFrameLayout ptrFrame) {
        final PtrUIHandlerHook hook = new PtrUIHandlerHook() {
            @Override
            public void run() {
                startAnimation(fadeAnimation);
            }
        };

        fadeAnimation.setDuration(200);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Resuming the hook hands control back to the frame, which waits on it before
                // finishing the completion.
                hook.resume();
            }
        });
        this.ptrFrame = ptrFrame;
        animation.start();
        this.ptrFrame.setRefreshCompleteHook(hook);
    }
}
