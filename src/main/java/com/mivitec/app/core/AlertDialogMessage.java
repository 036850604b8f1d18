package com.mivitec.app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Message dialog of the photo book screens. Types 1 (the low-resolution warning) and 4 are notices
 * with one OK button. Any other type asks for confirmation with Yes and No, and reports the answer
 * to the context when it implements OnAlertDialogItemClick.
 */
public class AlertDialogMessage {

    public interface OnAlertDialogItemClick {
        void onPositiveButtonClick(View v);

        void onNegativeButtonClick(View v);
    }

    public static final int TYPE_NOTICE = 4;
    public static final int TYPE_RESOLUTION_WARNING = 1;

    private final AlertDialog dialog;
    private final int type;

    public AlertDialogMessage(Context context, String title, String message, int type) {
        this.type = type;
        final OnAlertDialogItemClick listener = context instanceof OnAlertDialogItemClick ? (OnAlertDialogItemClick) context : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        if (type == TYPE_NOTICE || type == TYPE_RESOLUTION_WARNING) {
            builder.setPositiveButton(android.R.string.ok, null);
        } else {
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) {
                        listener.onPositiveButtonClick(((AlertDialog) d).getButton(which));
                    }
                }
            });
            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) {
                        listener.onNegativeButtonClick(((AlertDialog) d).getButton(which));
                    }
                }
            });
        }
        dialog = builder.create();
    }

    public int getType() {
        return type;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
