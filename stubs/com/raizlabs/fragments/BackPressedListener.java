// Small working replacement of Raizlabs' fragments library (no registry serves it): a fragment that
// wants the back press first. FragmentStackActivity offers it to the fragment on top of its stack.
package com.raizlabs.fragments;

public interface BackPressedListener {

    /**
     * @return True when the fragment handled the back press, so the activity does nothing more.
     */
    boolean onBackPressed();
}
