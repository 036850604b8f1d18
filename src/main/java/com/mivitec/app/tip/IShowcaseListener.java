package com.mivitec.app.tip;

/**
 * Callbacks for when a showcase is shown and dismissed; both receive the showcase itself.
 */
public interface IShowcaseListener {
    /**
     * Called when a showcaseView is dismissed
     */
    void onShowcaseDismissed(MaterialShowcaseView showcaseView);

    /**
     * Called when a showcaseView is displayed
     */
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);
}
