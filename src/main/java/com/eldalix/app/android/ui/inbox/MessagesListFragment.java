/*
 * Shows stored notification messages with the last one the database returns at the top. The user
 * can open a message, swipe it away, or mark all as read or delete all from the menu.
 * getAllNotification reads from the app database DAO on every onResume and after each bulk action;
 * it rebuilds the list and adapter and switches between the list and the empty view. The menu
 * follows that state: delete-all shows while the list is visible, and mark-all-read shows only
 * when there are also unread messages. Each read or delete change is followed by an
 * UPDATE_INBOX_COUNT local broadcast.
 */
package com.eldalix.app.android.ui.inbox;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.source.local.CostcoDb;
import com.eldalix.app.android.data.source.local.NotificationMessageDao;
import com.eldalix.app.android.ui.inbox.model.NotificationMessage;
import com.eldalix.app.android.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

public class MessagesListFragment extends Fragment implements MessagesAdapter.MessagesAdapterCallback, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    private MessagesAdapter mMessagesAdapter;
    private RecyclerView mMessagesRecyclerView;
    private LinearLayout mNoMessageView;
    private Menu mMenu;
    private ArrayList<NotificationMessage> mMessagesList;
    private NotificationMessageDao notificationMessageDao;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu never runs and the delete-all and mark-all-read items
        // never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(view);
    }

    private void initialize(View view) {
        mNoMessageView = view.findViewById(R.id.llNoMessage);
        mMessagesRecyclerView = view.findViewById(R.id.rvMessageList);
        LinearLayoutManager llm = new LinearLayoutManager(requireContext());
        mMessagesRecyclerView.setLayoutManager(llm);
        // The separator is inset by the margin on the left and right only, so dividers stop short
        // of both edges.
        Drawable seprator = requireContext().getDrawable(R.drawable.recyclerview_line_seprator);
        int margin = getResources().getDimensionPixelSize(R.dimen.message_separator_margin);
        InsetDrawable drawable = new InsetDrawable(seprator, margin, 0, margin, 0);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(drawable);
        mMessagesRecyclerView.addItemDecoration(dividerItemDecoration);

        // Zero drag directions and LEFT swipe: rows can only be swiped left, and each swipe
        // reaches onSwiped below through RecyclerItemTouchHelper.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(mMessagesRecyclerView);
    }

    private void getAllNotification() {
        try {
            // The DAO field is set here; the menu code, dialogs and adapter callbacks all use it
            // afterwards.
            notificationMessageDao = CostcoDb.getDatabase(requireContext()).notificationMessageDao();
            mMessagesList = new ArrayList<>(notificationMessageDao.getAllNotification());
            // The list is reversed, so the row the DAO returns last is shown first.
            Collections.reverse(mMessagesList);
            // A new adapter is made on each reload, so the adapter always wraps the same
            // mMessagesList that onSwiped indexes.
            mMessagesAdapter = new MessagesAdapter(mMessagesList, this);
            mMessagesRecyclerView.setAdapter(mMessagesAdapter);
            if(mMessagesList.size() > 0){
                setActionMenuVisibility(true);
                mNoMessageView.setVisibility(View.GONE);
                mMessagesRecyclerView.setVisibility(View.VISIBLE);
            }else{
                setActionMenuVisibility(false);
                mMessagesRecyclerView.setVisibility(View.GONE);
                mNoMessageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.message_list_menu, menu);
        // The menu is kept so that later reloads and swipes can update its items through
        // setActionMenuVisibility.
        mMenu = menu;
        // Reads the visibility that the last load set on the recycler view and applies the same
        // rule as setActionMenuVisibility.
        mMenu.findItem(R.id.menu_delete_all).setVisible(mMessagesRecyclerView.getVisibility() == View.VISIBLE);
        if(mMessagesRecyclerView.getVisibility() == View.VISIBLE
                && notificationMessageDao.getUnreadCount() > 0){
            mMenu.findItem(R.id.menu_mark_all_read).setVisible(true);
        }else{
            mMenu.findItem(R.id.menu_mark_all_read).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delete_all:
                deleteAllPopup();
                return true;

            case R.id.menu_mark_all_read:
                showMarkReadPopup();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Does nothing until the menu exists. For example, a true status with 3 messages but 0 unread
     * shows delete-all and hides mark-all-read.
     */
    private void setActionMenuVisibility(boolean status){
        if(mMenu != null) {
            mMenu.findItem(R.id.menu_delete_all).setVisible(status);
            if (status && notificationMessageDao.getUnreadCount() > 0) {
                mMenu.findItem(R.id.menu_mark_all_read).setVisible(true);
            } else {
                mMenu.findItem(R.id.menu_mark_all_read).setVisible(false);
            }
        }
    }

    private void showMarkReadPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.MarkAllReadTitle));
        builder.setMessage(getString(R.string.MarkAllReadMessage));
        builder.setCancelable(true);
        // Broadcasts after the DAO update, then reloads so the unread dots and menu items match
        // the new state.
        builder.setPositiveButton(getString(R.string.MarkAllReadButton), (dialog, which) -> {
            notificationMessageDao.markAllRead();
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent(CostcoInboxActivity.UPDATE_INBOX_COUNT));
            getAllNotification();
            dialog.cancel();
        });
        builder.setNegativeButton(R.string.CancelButtonText, null);
        builder.create().show();
    }

    private void deleteAllPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.DeleteAllTitle));
        builder.setMessage(getString(R.string.DeleteAllPopupMessage));
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.DeleteAllButton), (dialog, which) -> {
            // After deleting, the reload picks up whatever remains and switches to the empty view
            // if nothing is left.
            notificationMessageDao.deleteAll();
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent(CostcoInboxActivity.UPDATE_INBOX_COUNT));
            getAllNotification();
            dialog.cancel();
        });

        builder.setNegativeButton(R.string.CancelButtonText, null);
        builder.create().show();
    }

    @Override
    public void onMessageClicked(String url) {
        // Wraps the browse intent built by MainActivity in a new Intent and starts it.
        startActivity(new Intent(MainActivity.getBrowseIntent(requireContext(), url)));
    }

    @Override
    public void markMessageRead(String messageId) {
        // The adapter calls this before navigating, so a message is marked read whether it opens
        // in the browser or in the app.
        notificationMessageDao.markRead(messageId);
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent(CostcoInboxActivity.UPDATE_INBOX_COUNT));
    }

    @Override
    public void goToInternalMessage(NotificationMessage message) {
        // Uses replace without the back stack; CostcoInboxActivity.onBackPressed restores the
        // list.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_inbox_container, WelcomeMessageFragment.newInstance(message))
                .commit();
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof MessagesAdapter.MessagesViewHolder) {
            // Deletes the database row for the entry at the swiped position before the adapter
            // removes it from the same list, since removal shifts the entries after it.
            notificationMessageDao.delete(mMessagesList.get(position));
            mMessagesAdapter.removeItem(viewHolder.getAdapterPosition());
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent(CostcoInboxActivity.UPDATE_INBOX_COUNT));
            // Same toggle as getAllNotification. For example, swiping away the only message leaves
            // size 0, which shows the empty view and hides both menu items.
            if(mMessagesList.size() > 0){
                setActionMenuVisibility(true);
                mNoMessageView.setVisibility(View.GONE);
                mMessagesRecyclerView.setVisibility(View.VISIBLE);
            }else{
                setActionMenuVisibility(false);
                mMessagesRecyclerView.setVisibility(View.GONE);
                mNoMessageView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so read changes made while in the browser or the message view
        // show up.
        getAllNotification();
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent(CostcoInboxActivity.UPDATE_INBOX_COUNT));
    }
}
