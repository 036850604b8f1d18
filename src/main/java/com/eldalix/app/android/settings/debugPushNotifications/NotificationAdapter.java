/*
 * Binds a list of push alerts into RecyclerView rows, one row per alert, each showing its title,
 * message and timestamp from the push_item layout. The list is kept by reference, so changes the
 * owner makes to it appear once the adapter is notified.
 */
package com.eldalix.app.android.settings.debugPushNotifications;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalix.app.android.R;

import java.util.Calendar;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder>
{

    private List<PushAlert> notifications;

    public NotificationAdapter(List<PushAlert> notifications)
    {
        this.notifications = notifications;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView startTitle;
        public TextView endTitle;
        public TextView endDate;

        public MyViewHolder(View view)
        {
            super(view);
            startTitle = (TextView) view.findViewById(R.id.start_title);
            endTitle = (TextView) view.findViewById(R.id.end_title);
            endDate = (TextView) view.findViewById(R.id.end_date);
        }
    }

    @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.push_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // The date text comes from Date.toString, which uses the JVM default time zone and a fixed
        // pattern rather than a localized format.
        final PushAlert pushAlert = notifications.get(position);
        Calendar c = pushAlert.getCalendar();
        holder.startTitle.setText(pushAlert.getTitle());
        holder.endTitle.setText(pushAlert.getMessage());
        holder.endDate.setText(c.getTime().toString());
    }

    @Override public int getItemCount()
    {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        if (notifications != null)
        {
            return notifications.size();
        } else
        {
            return 0;
        }
    }
}
