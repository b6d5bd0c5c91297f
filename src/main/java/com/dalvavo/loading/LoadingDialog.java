/*
 * Non-cancelable loading dialog that plays a frame animation. onCreateDialog inflates the layout
 * and keeps its image view. onActivityCreated, which the DialogFragment lifecycle calls
 * afterwards, starts that image's animation.
 */
package com.dalvavo.loading;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalvavo.R;

public class LoadingDialog extends DialogFragment {
    ImageView loadingImage;

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With setCancelable(false), back presses cannot close the dialog; callers close it with
        // dismiss.
        setCancelable(false);
        // The cast needs the drawable of iv_loading in the layout to be an AnimationDrawable, and
        // it relies on onCreateDialog having set loadingImage.
        AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
        drawable.start();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog progressDialog = new Dialog(getActivity(), R.style.CustomProgressDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        loadingImage = (ImageView) view.findViewById(R.id.iv_loading);
        progressDialog.setContentView(view);
        // Touches outside the dialog do not close it either.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

}
