/*
 * Receives a showcase view when it detaches, and whether it was dismissed.
 */
package com.mivitec.app.tip;

public interface IDetachedListener {
    void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed);
}
