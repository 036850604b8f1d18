/*
 * Dialog base that inflates a shared frame with a close button and puts the subclass layout from
 * getViewLayoutResourceID inside its content area. The close button calls onButtonClicked, which
 * dismisses by default.
 */
package com.eldalix.app.android.base;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontButton;

public abstract class BaseDialogFragment extends DialogFragment
{
	protected abstract int getViewLayoutResourceID();

	protected FontButton mCloseButton;

	private FrameLayout mContentLayout;

	private View.OnClickListener mCloseClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			onButtonClicked();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The style has no title bar, so the shared layout is the only chrome.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CostcoAppToolbarTheme_DialogPanel);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_base_dialog_layout, container);

		mContentLayout = (FrameLayout) view.findViewById(R.id.fragment_baseDialog_contentLayout);
		mCloseButton = (FontButton) view.findViewById(R.id.fragment_baseDialog_closeButton);
		mCloseButton.setOnClickListener(mCloseClickListener);

		// Attached straight into the content frame, so subclasses find their views under the
		// returned root.
		inflater.inflate(getViewLayoutResourceID(), mContentLayout);

		return view;
	}

	protected void onButtonClicked()
	{
		dismiss();
	}

}
