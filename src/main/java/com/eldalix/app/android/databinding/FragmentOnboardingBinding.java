/*
 * Declares the typed handle for the fragment_onboarding data-binding layout: seven view fields
 * plus a bindable PrettyPlease variable that drives their text, image and click handlers. Every
 * static inflate and bind method passes the fragment_onboarding layout id to ViewDataBinding. Each
 * uses DataBindingUtil's default component unless a component is supplied. A subclass constructor,
 * FragmentOnboardingBindingImpl in this package, fills the view fields and implements
 * setPrettyPlease to write values into the views.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldalix.app.android.R;
import com.eldalix.app.android.data.onboarding.model.PrettyPlease;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton allowButton;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView iconTextView;

    @NonNull
    public final Guideline imageGuideline;

    @NonNull
    public final TextView notAllowTextView;

    @NonNull
    public final ImageView permissionImageView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Holds the last value passed to setPrettyPlease, which the subclass reads when it rebinds.
     * getPrettyPlease returns it as is, and it may be null.
     */
    @Bindable
    protected PrettyPlease mPrettyPlease;

    /**
     * Protected, so only an implementing subclass can build an instance, once it has mapped the
     * layout's views into these arguments.
     */
    protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton allowButton, TextView descriptionTextView, TextView iconTextView,
            Guideline imageGuideline, TextView notAllowTextView, ImageView permissionImageView,
            TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowButton = allowButton;
        this.descriptionTextView = descriptionTextView;
        this.iconTextView = iconTextView;
        this.imageGuideline = imageGuideline;
        this.notAllowTextView = notAllowTextView;
        this.permissionImageView = permissionImageView;
        this.titleTextView = titleTextView;
    }

    /**
     * Abstract because storing the value must also mark the binding dirty and schedule a rebind,
     * which the subclass does.
     */
    public abstract void setPrettyPlease(@Nullable PrettyPlease prettyPlease);

    @Nullable
    public PrettyPlease getPrettyPlease() {
        return mPrettyPlease;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from fragment_onboarding, using the default
     * component, and casts the library's result to this type.
     */
    public static FragmentOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
    }

    @Deprecated
    public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
    }
}
