/*
 * Backs the notification list with messages from the messaging library's SQLite store. They are
 * loaded in the constructor and reloaded by update and unsetSearch. setSearch narrows the
 * in-memory list through filter. While isSearch is set, getView highlights the first match of the
 * query in the title, body and payload. delete removes a message from both the store and the
 * in-memory list, so row positions keep matching what is shown.
 */
package com.eldalix.app.android.notification;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldalix.app.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.infobip.mobile.messaging.Message;
import org.infobip.mobile.messaging.storage.SQLiteMessageStore;
import org.json.JSONObject;

public class NotificationListAdapter extends BaseAdapter {
    private final Context context;
    private final SQLiteMessageStore store;
    /**
     * The list currently displayed. Positions passed to getItem, delete and getView all index into
     * it, including when it is filtered.
     */
    private List<Message> msgs;
    private String query;
    /**
     * setSearch sets this flag together with query, and unsetSearch clears both. getSpannable
     * reads them to decide on highlighting.
     */
    private boolean isSearch = false;

    public NotificationListAdapter(Context ctx) {
        context = ctx;
        store = new SQLiteMessageStore();
        msgs = store.findAll(context);
    }

    /**
     * Does not apply the filter again. If a search is active, all messages come back while
     * isSearch still highlights matches.
     */
    public void update() {
        msgs = store.findAll(context);
        notifyDataSetChanged();
    }

    /**
     * Deletes by message id in the store, then removes the same index from memory, so the row
     * disappears without a reload. During a search the position refers to the filtered list, which
     * is the one on screen.
     */
    public void delete(int position) {
        Message msg = msgs.get(position);
        store.deleteById(context, msg.getMessageId());
        msgs.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Filters the current msgs rather than the whole store, so a second search narrows the earlier
     * result. For example, searching "sale" and then "pizza" keeps only messages that contain
     * both.
     */
    public void setSearch(String q) {
        query = q;
        isSearch = true;
        filter();

        notifyDataSetChanged();
    }

    // keeps messages whose title, body or payload contains the query
    private void filter() {
        List<Message> newList = new ArrayList<>();

        for (Message msg : msgs) {
            // Plain String.contains, so matching is case-sensitive. The payload is matched against
            // its JSON text, so key names can match too.
            if ((msg.getTitle() != null && msg.getTitle().contains(query))
                    || (msg.getBody() != null && msg.getBody().contains(query))
                    || (msg.getCustomPayload() != null && msg.getCustomPayload().toString().contains(query))) {
                newList.add(msg);
            }
        }
        msgs = newList;
    }

    public void unsetSearch() {
        query = null;
        isSearch = false;
        msgs = store.findAll(context);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift whenever a row above is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_notification, parent, false);
        }
        TextView idView = convertView.findViewById(R.id.notification_id);
        TextView timeView = convertView.findViewById(R.id.notification_time_received);
        TextView titleView = convertView.findViewById(R.id.notification_title);
        TextView contentView = convertView.findViewById(R.id.notification_content);
        TextView payloadView = convertView.findViewById(R.id.notification_payload);
        Message msg = msgs.get(position);

        idView.setText(msg.getMessageId());

        long timestamp = msg.getReceivedTimestamp();
        Date date = new Date(timestamp);
        // Shown as month/day/year with a 24-hour clock, in the device's default time zone.
        String formatted = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(date);
        timeView.setText(formatted);

        titleView.setText(getSpannable(msg.getTitle()));
        contentView.setText(getSpannable(msg.getBody()));
        JSONObject payload = msg.getCustomPayload();
        if (payload != null) {
            payloadView.setText(getSpannable(payload.toString()));
        } else {
            // Clears the text so a recycled row does not keep the previous message's payload.
            payloadView.setText(null);
        }
        return convertView;
    }

    /**
     * Returns null for null text. Only the first occurrence is highlighted; for example, query
     * "ab" in "xabab" highlights characters 1 to 3.
     */
    private Spannable getSpannable(String title) {
        if (title == null) {
            return null;
        }
        Spannable spannable = new SpannableString(title);
        if (isSearch) {
            int idx = title.indexOf(query);
            if (idx != -1) {
                spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), idx, idx + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
