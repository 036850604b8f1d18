package com.mivitec.app.interfaces;

public interface DragCallback {
    void startDrag(int position);

    void endDrag(int position);
}
