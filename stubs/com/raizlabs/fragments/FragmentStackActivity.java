// Small working replacement of Raizlabs' fragments library (no registry serves it), written from its
// callers in this tree: an activity that keeps a stack of fragments in one container. The root
// fragment (createRootFragment) is shown without a back-stack entry; pushFragment adds one entry per
// fragment, popFragment removes the top one, clearFragments goes back to a fresh root.
package com.raizlabs.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentStackActivity extends AppCompatActivity {

    /**
     * @return The fragment shown first, or null for an activity that manages its own fragments.
     */
    @Nullable
    protected Fragment createRootFragment() {
        return null;
    }

    /**
     * @return The id of the view that holds the stack, or 0 when the activity has no stack.
     */
    @IdRes
    protected int getFragmentStackContainerID() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager brings the stack back itself. The commit runs after
        // the subclass has set its content view, so the container exists by then.
        if (savedInstanceState == null) {
            showRootFragment();
        }
    }

    private void showRootFragment() {
        int containerId = getFragmentStackContainerID();
        if (containerId == 0) {
            return;
        }
        Fragment root = createRootFragment();
        if (root != null) {
            getSupportFragmentManager().beginTransaction()
                .replace(containerId, root)
                .commit();
        }
    }

    /**
     * Shows the fragment on top of the stack; back (or popFragment) returns to the one below.
     */
    public void pushFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
            .replace(getFragmentStackContainerID(), fragment)
            .addToBackStack(null)
            .commit();
    }

    /**
     * Removes the top pushed fragment.
     *
     * @return False when only the root is left (nothing was popped).
     */
    public boolean popFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0 || fragmentManager.isStateSaved()) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }

    /**
     * Drops every pushed fragment and shows a new root, made from the current intent.
     */
    public void clearFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        showRootFragment();
    }

    /**
     * @return The fragment shown in the stack's container, or null.
     */
    @Nullable
    protected Fragment getTopFragment() {
        int containerId = getFragmentStackContainerID();
        return containerId == 0 ? null : getSupportFragmentManager().findFragmentById(containerId);
    }

    /**
     * @return The tag of the fragment shown in the stack's container, or null.
     */
    @Nullable
    public String getTopTag() {
        Fragment top = getTopFragment();
        return top != null ? top.getTag() : null;
    }

    /**
     * Puts the fragment in place of the one shown (under the given tag), with the given animations; the back stack
     * is left as it is.
     */
    public void replaceFragment(@Nullable String tag, Fragment fragment, int enterAnimation, int exitAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }
        fragmentManager.beginTransaction()
            .setCustomAnimations(enterAnimation, exitAnimation)
            .replace(getFragmentStackContainerID(), fragment, tag)
            .commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment on top gets the back press first; otherwise the pushed fragment is popped,
        // and with only the root left the activity finishes.
        Fragment top = getTopFragment();
        if (top instanceof BackPressedListener && ((BackPressedListener) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
