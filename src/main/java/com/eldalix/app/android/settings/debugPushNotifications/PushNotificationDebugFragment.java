/*
 * Debug screen for push notifications, with a button that opens the remote push debug activity and
 * a vertical list of the alerts held by OfferManager. The layout is inflated in onCreateView, and
 * all wiring happens in onViewCreated, after the views exist. The alert list is read from the
 * shared instance each time the view is created and is handed to the adapter as is.
 */
package com.eldalix.app.android.settings.debugPushNotifications;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.eldalix.app.android.R;
import com.eldalix.app.android.notification.DebugRemotePushNotificationActivity;
import com.eldalix.app.android.offers.OfferManager;

import java.util.List;

public class PushNotificationDebugFragment extends Fragment
{
    private Button remotePushNotification;

    private RecyclerView recyclerView;
    private NotificationAdapter mAdapter;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_push_notification_debug, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        remotePushNotification = (Button) view.findViewById(R.id.remote_push_notifications);

        remotePushNotification.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                startActivity(new Intent(getContext(), DebugRemotePushNotificationActivity.class));
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Read again on every view creation, so returning to this screen binds whatever list
        // OfferManager holds at that moment.
        final List<PushAlert> notificationList = OfferManager.getInstance().getNotificationList();
        mAdapter = new NotificationAdapter(notificationList);

        // LinearLayoutManager with only a context lays rows out vertically, top to bottom.
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        // Adds nothing beyond the superclass; all setup is done in onViewCreated.
        super.onActivityCreated(savedInstanceState);
    }
}
