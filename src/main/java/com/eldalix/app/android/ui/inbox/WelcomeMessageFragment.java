package com.eldalix.app.android.ui.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.inbox.model.NotificationMessage;
import com.eldalix.app.android.util.StringExt;

/**
 * Shows one message of the older inbox inside the app (a message with no URL), written from its
 * callers: MessagesListFragment opens it with newInstance, and CostcoInboxActivity's back press
 * returns from it to the list. The welcome message (id "1") shows the app's own text, as in
 * MessagesAdapter.
 */
public class WelcomeMessageFragment extends Fragment {

    private static final String ARG_MESSAGE = "arg_message";

    public static WelcomeMessageFragment newInstance(NotificationMessage message) {
        WelcomeMessageFragment fragment = new WelcomeMessageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NotificationMessage message = getArguments() == null ? null
                : (NotificationMessage) getArguments().getSerializable(ARG_MESSAGE);
        if (message == null) {
            return;
        }
        TextView title = view.findViewById(R.id.tvWelcomeMessageTitle);
        TextView body = view.findViewById(R.id.tvWelcomeMessageBody);
        if ("1".equals(message.getId())) {
            title.setText(R.string.Welcome);
            body.setText(R.string.WelcomeTextMessage);
        } else {
            title.setText(message.getTitle());
            body.setText(message.getContent());
        }
        if (!StringExt.isNullOrEmpty(message.getImageUrl())) {
            ImageView image = view.findViewById(R.id.ivWelcomeMessageImage);
            image.setVisibility(View.VISIBLE);
            Glide.with(image.getContext()).load(message.getImageUrl()).into(image);
        }
    }
}
