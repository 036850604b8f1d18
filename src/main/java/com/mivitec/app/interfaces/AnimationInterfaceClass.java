package com.mivitec.app.interfaces;

/**
 * Callbacks of the page flip animation: changeView swaps the faces half way through,
 * isVisibleBookShadow shows the shadow state (2 when done, 3 while turning), and getDegrees reports
 * the turn (-2 when a turn starts, 0 when the page is at rest, -1 on a fling past the first or last page).
 */
public interface AnimationInterfaceClass {
    void getDegrees(float degrees);

    void changeView(boolean isFlipped);

    void isVisibleBookShadow(int state);
}
