package com.eldalix.app.android.base;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.fragments.ActionBarDelegate;
import com.raizlabs.fragments.BackPressedListener;

/**
 * Fragment whose views live in a lazily created view holder. The holder is discarded in
 * onDestroyView.
 */
public abstract class BaseFragment<ViewHolderClass extends CostcoViewHolder> extends Fragment
	implements BackPressedListener
{


	protected ViewHolderClass mViewHolder;

	private String TAG = BaseFragment.class.getSimpleName();

	public BaseFragment()
	{
		// Starts with an empty Bundle, so subclasses can add arguments without a null check.
		setArguments(new Bundle());
	}

	/**
	 * Called after onDestroyView, this builds a fresh holder with no views bound until
	 * createHolder runs.
	 */
	public ViewHolderClass getViewHolder()
	{
		if (mViewHolder == null)
		{
			mViewHolder = createViewHolder();
		}
		return mViewHolder;
	}

	/**
	 * Also true before the first getViewHolder call.
	 */
	public boolean isViewHolderDestroyed()
	{
		return mViewHolder == null;
	}

	protected abstract ViewHolderClass createViewHolder();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		int layoutId = getViewHolder().getLayoutResId();

		//if layoutId == 0, force this fragment to implement its own onCreateView method
		//by passing through the one from the base class
		if (layoutId != 0)
		{
			// A layout id of 0 falls through to the base implementation, so the subclass must
			// supply its own view.
			return inflater.inflate(layoutId, container, false);
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		getViewHolder().createHolder(view);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Releasing the holder drops its view references while the fragment sits on the back
		// stack.
		mViewHolder = null;
	}

	@Override
	public boolean onBackPressed()
	{
		return false;
	}

	/**
	 * Runs the callback on the current activity, cast to the expected interface type.
	 *
	 * @param callback The {@link Delegate} with expected callback interface type
	 * @param <Interface> The type that callback will be called on. Error will be logged if cast
	 * operation fails.
	 * @return True if cast succeeded, false otherwise
	 */
	protected <Interface> boolean runOnActivityInterfaceOrNothing(Delegate<Interface> callback)
	{
		final FragmentActivity activity = getActivity();
		if (activity != null)
		{
			try
			{
				// This cast is unchecked, so a mismatch surfaces inside the callback. Any
				// ClassCastException the callback throws is caught and logged the same way.
				callback.execute((Interface) activity);
				return true;
			}
			catch (ClassCastException ex)
			{
				Logger.e(
					getClass().getSimpleName(),
					"Couldn't cast current activity to expected interface type while trying to execute: "
						+ callback,
					ex
				);
			}
		}
		return false;
	}

	/**
	 * @return True if action bar is currently showing.
	 */
	protected boolean isShowingActionBar()
	{
		// False when detached. The host must be a BaseActivity, or the cast throws.
		return getActivity() != null && getBaseActivity().getSupportActionBar() != null && getBaseActivity().getSupportActionBar().isShowing();
	}

	/**
	 * Show or hide the action bar.
	 *
	 * Wrapper for {@link ActionBarDelegate} passthrough
	 */
	protected void showActionBar(boolean visible)
	{
		// Does nothing when the host does not implement ActionBarDelegate.
		if (getActivity() != null && getActivity() instanceof ActionBarDelegate)
		{
			if (visible)
			{
				((ActionBarDelegate) getActivity()).showActionBar();
			}
			else
			{
				((ActionBarDelegate) getActivity()).hideActionBar();
			}
		}
	}

	protected BaseActivity getBaseActivity()
	{
		return (BaseActivity) getActivity();
	}

	protected ActionBar getSupportActionBar()
	{
		return getBaseActivity().getSupportActionBar();
	}

	protected void showWarehouseLocatorError()
	{
		final Context context = getActivity();
		if (context != null)
		{
			final Toast toast = Toast.makeText(context, R.string.Warehouse_InfoNotAvailable, Toast.LENGTH_LONG);
			TypedValue tv = new TypedValue();
			// The toast sits just below the action bar. For example, a 112px bar plus a 20px
			// offset puts it 132px from the top. Without the attribute, the default offset is
			// used.
			if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			{
				int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
				int yOffset = (int) getResources().getDimension(R.dimen.WarehouseLocator_Error_ActionBarYOffset);
				toast.setGravity(Gravity.TOP, 0, (int) (actionBarHeight + yOffset));
			}
			else
			{
				int yOffset = (int) context.getResources().getDimension(R.dimen.WarehouseLocator_Error_DefaultYOffset);
				toast.setGravity(Gravity.TOP, 0, yOffset);
			}
			toast.show();
		}
	}
}
