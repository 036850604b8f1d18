// What the data binding compiler generates for a layout's onClick expressions (no registry serves the generated
// class): a click listener that hands its source id to the binding (FragmentFeatureHighlightsBindingImpl and its
// landscape form implement Listener).
package com.eldalix.app.android.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
