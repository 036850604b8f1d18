package com.eldalix.app.android.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.pallet.DesignToken;
import com.raizlabs.fragments.BackPressedListener;

import javax.inject.Inject;

/**
 * Fragment whose views live in a lazily created view holder. The holder is discarded in
 * onDestroyView. Subclasses are Hilt entry points (@AndroidEntryPoint(BaseFragment.class)); the
 * design token is injected here for all of them.
 */
public abstract class BaseFragment<ViewHolderClass extends CostcoViewHolder> extends Fragment
    implements BackPressedListener {

    @Inject
    protected DesignToken designToken;

    protected ViewHolderClass mViewHolder;

    public BaseFragment() {
        // Starts with an empty Bundle, so subclasses can add arguments without a null check.
        setArguments(new Bundle());
    }

    /**
     * Called after onDestroyView, this builds a fresh holder with no views bound until
     * createHolder runs.
     */
    public ViewHolderClass getViewHolder() {
        if (mViewHolder == null) {
            mViewHolder = createViewHolder();
        }
        return mViewHolder;
    }

    protected abstract ViewHolderClass createViewHolder();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getViewHolder().getLayoutResId();

        // A layout id of 0 falls through to the base implementation, so the subclass must
        // supply its own view.
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewHolder().createHolder(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the holder drops its view references while the fragment sits on the back
        // stack.
        mViewHolder = null;
    }

    /**
     * Back press offered to the fragment on top of the stack first.
     *
     * @return True when the fragment handled it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * @return True if action bar is currently showing.
     */
    protected boolean isShowingActionBar() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar != null && actionBar.isShowing();
    }

    /**
     * Null when detached or when the host has no action bar.
     */
    protected ActionBar getSupportActionBar() {
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    protected void showWarehouseLocatorError() {
        final Context context = getActivity();
        if (context != null) {
            final Toast toast = Toast.makeText(context, R.string.Warehouse_InfoNotAvailable, Toast.LENGTH_LONG);
            TypedValue tv = new TypedValue();
            // The toast sits just below the action bar. Without the attribute, the default offset
            // is used.
            if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                int yOffset = (int) getResources().getDimension(R.dimen.WarehouseLocator_Error_ActionBarYOffset);
                toast.setGravity(Gravity.TOP, 0, actionBarHeight + yOffset);
            } else {
                int yOffset = (int) context.getResources().getDimension(R.dimen.WarehouseLocator_Error_DefaultYOffset);
                toast.setGravity(Gravity.TOP, 0, yOffset);
            }
            toast.show();
        }
    }
}
