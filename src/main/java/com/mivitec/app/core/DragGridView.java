package com.mivitec.app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.mivitec.app.interfaces.DragAdapterInterface;
import com.mivitec.app.interfaces.DragCallback;

/**
 * Grid whose items can be dragged to a new place. startDrag lifts the item at a position; moving
 * the finger over another item moves the lifted one there through the adapter's reOrder, and
 * lifting the finger ends the drag.
 */
public class DragGridView extends GridView {

    private DragCallback dragCallback;
    private int dragPosition = INVALID_POSITION;
    private int lastClickedPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    /** Records the item the user tapped last. */
    public void clicked(int position) {
        lastClickedPosition = position;
    }

    public int getLastClickedPosition() {
        return lastClickedPosition;
    }

    public boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    public void startDrag(int position) {
        if (position < 0 || getAdapter() == null || position >= getAdapter().getCount()) return;
        dragPosition = position;
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child != null) child.setAlpha(0.5f);
        if (dragCallback != null) dragCallback.startDrag(position);
    }

    /** Moves the lifted item to the given position; returns the position it now holds. */
    public int dragTo(int position) {
        if (!isDragging() || position == INVALID_POSITION || position == dragPosition) return dragPosition;
        ListAdapter adapter = getAdapter();
        if (adapter instanceof DragAdapterInterface) {
            ((DragAdapterInterface) adapter).reOrder(dragPosition, position);
            dragPosition = position;
        }
        return dragPosition;
    }

    public void stopDrag() {
        if (!isDragging()) return;
        int position = dragPosition;
        dragPosition = INVALID_POSITION;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(1f);
        if (dragCallback != null) dragCallback.endDrag(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isDragging()) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(pointToPosition((int) ev.getX(), (int) ev.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                return true;
            default:
                return true;
        }
    }
}
