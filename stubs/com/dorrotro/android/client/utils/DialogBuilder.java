// Stand-in for the FIDO SDK's DialogBuilder, which the tree lacks (written from its callers, the
// SDK's dialogs): getContext() is the themed context the dialog's layout is inflated with, and
// create(view) builds an AlertDialog showing that view.
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public class DialogBuilder {
    private final Context context;

    private DialogBuilder(Context context) {
        this.context = new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    public static DialogBuilder getInstance(Context context) {
        return new DialogBuilder(context);
    }

    public Context getContext() {
        return context;
    }

    public AlertDialog create(View view) {
        return new AlertDialog.Builder(context).setView(view).create();
    }
}
