/*
 * An ItemTouchHelper callback for the inbox list that moves only each row's mMessageView during a
 * swipe, so the rest of the row, such as its background, stays in place. Each drawing hook casts
 * the holder to MessagesViewHolder, so this class only works with MessagesAdapter rows. A finished
 * swipe is passed to the listener with the adapter position, and then an UPDATE_INBOX_COUNT
 * broadcast is sent.
 */
package com.eldalix.app.android.ui.inbox;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private RecyclerItemTouchHelperListener listener;

    RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when a gesture ends, so the cast is skipped then.
        if (viewHolder != null) {
            final View foregroundView = ((MessagesAdapter.MessagesViewHolder) viewHolder).mMessageView;
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final View foregroundView = ((MessagesAdapter.MessagesViewHolder) viewHolder).mMessageView;
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final View foregroundView = ((MessagesAdapter.MessagesViewHolder) viewHolder).mMessageView;
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final View foregroundView = ((MessagesAdapter.MessagesViewHolder) viewHolder).mMessageView;
        // The default UI helper translates only the foreground view by dX, which shows whatever
        // lies behind it in the row.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);

    }

    // implementation of calling after the swipe
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read here, before the listener removes the item from the adapter.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
        LocalBroadcastManager.getInstance(viewHolder.itemView.getContext()).sendBroadcast(new Intent(CostcoInboxActivity.UPDATE_INBOX_COUNT));
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // ItemTouchHelper uses onMove only for drags, and the list fragment passes zero drag
        // directions.
        return true; // will do nothing on moved
    }

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }


}
