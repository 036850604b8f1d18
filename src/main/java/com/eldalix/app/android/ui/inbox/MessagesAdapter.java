/*
 * Binds NotificationMessage entries to row_message views for a RecyclerView. Each bind fills the
 * title, body, date, optional image and unread dot. It also installs a click listener that reports
 * through MessagesAdapterCallback: first markMessageRead, then goToInternalMessage when the
 * message has no URL, or onMessageClicked with the URL. The list is kept by reference, so
 * removeItem also changes the caller's list.
 */
package com.eldalix.app.android.ui.inbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.inbox.model.NotificationMessage;
import com.eldalix.app.android.util.StringExt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessagesViewHolder> {

    private ArrayList<NotificationMessage> messagesList;

    /**
     * Receives row clicks; the list fragment passes itself here.
     */
    private MessagesAdapter.MessagesAdapterCallback MessagesAdapterCallback;


    MessagesAdapter(ArrayList<NotificationMessage> list, MessagesAdapterCallback messagesAdapterCallback) {
        messagesList = list;
        MessagesAdapterCallback = messagesAdapterCallback;

    }

    @NonNull
    @Override
    public MessagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_message, parent, false);
        return new MessagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessagesViewHolder holder, int position) {
        final NotificationMessage message = messagesList.get(position);

        // the welcome message (id "1") shows the app's own text
        if(message.getId().equals("1")){
            holder.mTitle.setText(R.string.Welcome);
            holder.mBody.setText(R.string.WelcomeTextMessage);
        }else{
            holder.mTitle.setText(message.getTitle());
            holder.mBody.setText(message.getContent());
        }

        // Shows the stored epoch milliseconds through getDate.
        holder.mTime.setText(getDate(message.getMessageTime()));
        // Rows are recycled, so the else branch cancels any Glide load and clears the image left
        // from an earlier message; otherwise an old picture could show on a message without an
        // image.
        if (!StringExt.isNullOrEmpty(message.getImageUrl())) {
            Glide.with(holder.mMessageImage.getContext())
                    .load(message.getImageUrl())
                    .into(holder.mMessageImage);
        } else {
            Glide.with(holder.mMessageImage.getContext()).clear(holder.mMessageImage);
            holder.mMessageImage.setImageDrawable(null);
        }

        if (message.getIsRead()) {
            holder.mMessageDot.setVisibility(View.GONE);
        } else {
            holder.mMessageDot.setVisibility(View.VISIBLE);
        }

        // The id is stored as the view's tag and read back in the listener, so markMessageRead
        // gets the id of the message bound to the row when it is clicked.
        holder.mMessageView.setTag(message.getId());
        holder.mMessageView.setOnClickListener(view -> {
            MessagesAdapterCallback.markMessageRead((String) view.getTag());
            // A null or empty URL means the message opens inside the app; otherwise the URL goes
            // to the callback.
            if (StringExt.isNullOrEmpty(message.getUrl())) {
                MessagesAdapterCallback.goToInternalMessage(message);
            } else {
                MessagesAdapterCallback.onMessageClicked(message.getUrl());
            }
        });
    }

    /**
     * Removes the entry from the shared list and notifies only that position, so just that row
     * animates out; an index outside the list makes ArrayList.remove throw.
     */
    public void removeItem(int position) {
        messagesList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return messagesList == null ? 0 : messagesList.size();
    }

    /**
     * Formats as an abbreviated month, a two-digit day and a four-digit year, with English month
     * names whatever the device locale.
     */
    private String getDate(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        return sdf.format(date);
    }


    public interface MessagesAdapterCallback {
        void onMessageClicked(String url);

        void markMessageRead(String messageId);

        void goToInternalMessage(NotificationMessage message);
    }

    /**
     * mMessageView is also the foreground that RecyclerItemTouchHelper slides during a swipe.
     */
    class MessagesViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mMessageView;
        LinearLayout mMessageBackground;
        TextView mTitle;
        TextView mBody;
        TextView mTime;
        ImageView mMessageImage;
        ImageView mMessageDot;

        MessagesViewHolder(@NonNull View itemView) {
            super(itemView);
            mMessageView = itemView.findViewById(R.id.llMessageView);
            mMessageBackground = itemView.findViewById(R.id.llBackground);
            mTitle = itemView.findViewById(R.id.tvMessageTitle);
            mBody = itemView.findViewById(R.id.tvMessageBody);
            mTime = itemView.findViewById(R.id.tvMessageTime);
            mMessageImage = itemView.findViewById(R.id.ivMessageImage);
            mMessageDot = itemView.findViewById(R.id.ivMessageDot);
        }
    }
}
