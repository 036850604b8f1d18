package com.mivitec.app.interfaces;

/** An adapter whose items a drag grid can move: reOrder moves the item at fromPosition to toPosition. */
public interface DragAdapterInterface {
    void reOrder(int fromPosition, int toPosition);
}
