/*
 * Gives typed access to the activity_qr_code_scanner layout: a camera PreviewView and a
 * FragmentContainerView overlay under a ConstraintLayout root. inflate builds the tree and calls
 * bind. bind finds both children by id and returns the holder, or throws a NullPointerException
 * naming the first child it could not find.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

/**
 * Both fields are final and checked non-null in bind, so holders from bind or inflate always carry
 * both views.
 */
public final class ActivityQrCodeScannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView overlayFragmentContainer;

    @NonNull
    public final PreviewView previewView;

    private ActivityQrCodeScannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView overlayFragmentContainer,
            @NonNull PreviewView previewView) {
        this.rootView = rootView;
        this.overlayFragmentContainer = overlayFragmentContainer;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false means parent contributes only layout params. The addView below does the attaching
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_qr_code_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQrCodeScannerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so a break leaves it naming the view that was not
        // found. The overlay container is checked before the preview, which decides which id is
        // reported when both are absent.
        missingId: {
            id = R.id.overlay_fragment_container;
            FragmentContainerView overlayFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayFragmentContainer == null) {
                break missingId;
            }

            id = R.id.preview_view;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // The root is cast without a check, so a root other than a ConstraintLayout fails here
            // with ClassCastException.
            return new ActivityQrCodeScannerBinding((ConstraintLayout) rootView,
                    overlayFragmentContainer, previewView);
        }
        // Only a break reaches this point. getResourceName gives the readable name of the missing
        // id for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
