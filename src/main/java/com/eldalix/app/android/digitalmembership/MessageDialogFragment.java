/*
 * Dialog that shows a title, a message and a dismiss button label taken from its arguments, which
 * MembershipCardUtils.showCustomDialog builds under the keys title, body and button.
 */
package com.eldalix.app.android.digitalmembership;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.eldalix.app.android.R;

public class MessageDialogFragment extends DialogFragment {
    private static final String TAG =  "CustomDialogF";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by now because onCreateDialog has run, so touches outside it no longer
        // dismiss it; Back still can.
        getDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams")
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_custom_dialog, null);

        String title = getArguments().getString("title");
        String message = getArguments().getString("body");
        String dismiss = getArguments().getString("button");
        TextView errInfo = v.findViewById(R.id.error_title);
        errInfo.setText(title);

        TextView errMsg = v.findViewById(R.id.error_message);
        errMsg.setText(message);

        TextView okButton = v.findViewById(R.id.message_dismiss);
        okButton.setText(dismiss);

        ((TextView) v.findViewById(R.id.message_dismiss))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog; this is the only click handler set on the layout.
                        getDialog().dismiss();
                    }
                });

        builder.setView(v);

        return builder.create();
    }


}
