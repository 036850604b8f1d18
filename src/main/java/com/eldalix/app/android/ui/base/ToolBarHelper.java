/*
 * Frame layout that inflates a toolbar piece into itself and gives out its Toolbar and background
 * view, so callers can color the bar and read its height. Every constructor runs the same
 * inflation.
 */
package com.eldalix.app.android.ui.base;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eldalix.app.android.R;

public class ToolBarHelper extends FrameLayout
{

	private Toolbar toolbar;
	private View toolbarBackground;

	public ToolBarHelper(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	public ToolBarHelper(Context context)
	{
		super(context);
		init();
	}

	public ToolBarHelper(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public ToolBarHelper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init();

	}

	/**
	 * The piece is attached to this frame so the two lookups below can find its children.
	 */
	protected void init()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.piece_toolbar, this, true);
		toolbar = (Toolbar) findViewById(R.id.piece_toolbar_toolbar);
		toolbarBackground = findViewById(R.id.piece_toolbar_background);
	}

	public void setToolbarColor(int color)
	{
		toolbarBackground.setBackgroundColor(color);
	}

	public Toolbar getInnerToolBar()
	{
		return toolbar;
	}

	public int getToolbarHeight()
	{
		return getInnerToolBar().getHeight();
	}

	@Override
	public void setBackgroundColor(int color)
	{
		// Colors the inner Toolbar rather than this frame, while setToolbarColor and
		// setToolbarBackgroundColor both paint the separate background view.
		toolbar.setBackgroundColor(color);
	}

	public void setToolbarBackgroundColor(int color)
	{
		toolbarBackground.setBackgroundColor(color);
	}
}
