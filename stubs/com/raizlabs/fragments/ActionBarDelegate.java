// Small working replacement of Raizlabs' fragments library (no registry serves it): the action-bar
// callback that a hosting activity implements so its fragments can show or hide the action bar.
package com.raizlabs.fragments;

public interface ActionBarDelegate {

    void showActionBar();

    void hideActionBar();
}
