package com.mivitec.app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirmation dialog about one book or page. On Yes the listener gets the position and id given
 * here; on No it gets the position only.
 */
public class BookAlertDialog {

    public interface OnAlertDialogItemClick {
        void onPositiveButtonClick(int position, String id, int requestPosition, Object data);

        void onNegativeButtonClick(int position);
    }

    private final AlertDialog dialog;

    public BookAlertDialog(Context context, String title, String message, final int position, final String id,
                           final OnAlertDialogItemClick listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onPositiveButtonClick(position, id, position, null);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onNegativeButtonClick(position);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
