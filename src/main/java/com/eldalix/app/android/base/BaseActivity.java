/*
 * Base activity that inflates a layout holding a ToolBarHelper and a content container, and makes
 * the helper's inner Toolbar the support action bar. It pushes the content below the bar by
 * setting the container's top margin to the helper's measured height. On API 21+ it fades windows
 * in and out while leaving the bars and toolbar views out of the fade. It also colors the header
 * and status bar, shows or hides the bar from any thread, and pauses or resumes Config lifecycle
 * collection with the activity.
 */
package com.eldalix.app.android.base;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import android.transition.Fade;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.adobe.mobile.Config;
import com.eldalix.app.android.R;
import com.eldalix.app.android.offers.PaletteUtils;
import com.eldalix.app.android.ui.base.ToolBarHelper;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.fragments.FragmentStackActivity;

public abstract class BaseActivity extends FragmentStackActivity
{
	private Toolbar toolbar;
	private ToolBarHelper toolBarHelper;
	private View container;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must run before the lookups below, and the layout from getLayoutResId must contain a
		// toolbarHelper view, which is used directly.
		setContentView(getLayoutResId());


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Translucent status is cleared so that setStatusBarColor takes effect.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		if (Build.VERSION.SDK_INT >= 21) {
			Transition fade = new Fade();
			// Excluded views stay in place while the rest of the window fades, so the bars and
			// toolbar do not flicker between activities.
			fade.excludeTarget(android.R.id.statusBarBackground, true);
			fade.excludeTarget(android.R.id.navigationBarBackground, true);
			fade.excludeTarget(R.id.action_bar_container, true);
			fade.excludeTarget(R.id.toolbarHelper, true);
			fade.excludeTarget(R.id.piece_toolbar_toolbar, true);
			fade.excludeTarget(R.id.piece_toolbar_background, true);


			getWindow().setExitTransition(fade);
			getWindow().setEnterTransition(fade);
		}

		toolBarHelper = (ToolBarHelper) findViewById(R.id.toolbarHelper);
		setToolbar(toolBarHelper.getInnerToolBar());
		container = findViewById(R.id.container);

		if (shouldAddToolbarPadding())
		{
			// Posted so the height is read after the helper has been measured, since it is still 0
			// during onCreate. The cast assumes the container sits in a FrameLayout.
			toolBarHelper.post(
				() -> {
					final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
					layoutParams.topMargin = toolBarHelper.getMeasuredHeight();
					container.setLayoutParams(layoutParams);
				}
			);
		}
	}

	protected void setToolbar(Toolbar toolbar)
	{
		this.toolbar = toolbar;
		if(shouldRemoveMaterialToolbarPadding()) {
			// Removes the extra start inset the Toolbar adds after a navigation icon.
			toolbar.setContentInsetStartWithNavigation(0);
		}
		toolbar.setLogo(R.drawable.logo_ab_ca);
		toolbar.setLogoDescription(R.string.ContentDescription_CostcoLogo);
		// Must come before the getSupportActionBar calls below, which act on the bar built from
		// this Toolbar.
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayUseLogoEnabled(true);
		}
	}

	protected void setToolbar(@IdRes int toolbarId)
	{
		final Toolbar toolbar = (Toolbar) findViewById(toolbarId);
		this.setToolbar(toolbar);
	}

	protected void setToolbarColorResource(@ColorRes int colorResource)
	{
		// Paints the helper's background view rather than the Toolbar, the same view that
		// setToolbarColor paints.
		toolBarHelper.setToolbarBackgroundColor(
			getResources().getColor(colorResource)
		);
	}

	protected void setToolbarColor(int color)
	{
		toolBarHelper.setToolbarColor(color);
	}

	/**
	 * Sets the color of the Toolbar contained within {@link ToolBarHelper} and
	 * a matching shade of it as the status bar color (Api 21+).
	 */
	protected void setActivityHeaderColorResource(@ColorRes int colorResource)
	{
		final int color = getResources().getColor(colorResource);
		setToolbarColorResource(colorResource);
		setStatusBarColor(
			PaletteUtils.getToolbarShade(color)
		);
	}

	/**
	 * Sets the color of the Toolbar contained within {@link ToolBarHelper} and
	 * a matching shade of it as the status bar color (Api 21+).
	 */
	protected void setActivityHeaderColor(int color)
	{
		setToolbarColor(color);
		setStatusBarColor(
			PaletteUtils.getToolbarShade(color)
		);
	}

	public void setShowBack()
	{
		// Switches from logo mode to a title with an up arrow, and onOptionsItemSelected turns a
		// tap on that arrow into onBackPressed.
		if (getSupportActionBar() == null)
		{
			return;
		}

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setDisplayShowHomeEnabled(false);

		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);

	}

	public void setStatusBarColorResource(@ColorRes int colorRes)
	{
		setStatusBarColor(getResources().getColor(colorRes));
	}

	public void setStatusBarColor(int color)
	{
		// Below API 21 this does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().setStatusBarColor(color);
		}
	}

	public int getToolbarHeight()
	{
		// This is the laid-out height, so it is 0 before the first layout pass.
		return toolBarHelper.getToolbarHeight();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Config.collectLifecycleData();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Config.pauseCollectingLifecycleData();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item != null && item.getItemId() == android.R.id.home)
		{
			onBackPressed();
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}




	protected void hideActionBarOnUIThread()
	{
		// Runs on the UI thread so background callers can hide the bar, and hides both the action
		// bar and the whole helper view.
		ThreadingUtils.runOnUIThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (getSupportActionBar() != null)
				{
					getSupportActionBar().hide();
				}
				toolBarHelper.setVisibility(View.GONE);
			}
		});
	}



	protected void showActionBarOnUIThread()
	{
		ThreadingUtils.runOnUIThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (getSupportActionBar() != null)
				{
					getSupportActionBar().show();
				}
				toolBarHelper.setVisibility(View.VISIBLE);
			}
		});
	}



	public ToolBarHelper getToolBarHelper()
	{
		return toolBarHelper;
	}


	@LayoutRes
	protected int getLayoutResId()
	{
		return R.layout.activity_base;
	}

	protected boolean shouldAddToolbarPadding()
	{
		// Returning false leaves the container with no top margin, so content draws under the
		// toolbar.
		return true;
	}

	protected boolean shouldRemoveMaterialToolbarPadding() {
		return false;
	}


}
