package com.dorrotro.android.client.utils;

import android.view.View;

/**
 * Stand-in for the SDK's view styler, which the tree lacks (written from ToastMessage and the SDK's
 * dialogs): applied to a view before it is shown, it would restyle it from the UI configuration;
 * this build has no such configuration, so views keep their layout's style.
 */
public class ViewWrapper {
    private final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void onShow() {
    }
}
