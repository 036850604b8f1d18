package com.eldalix.app.android.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * Lists province labels as plain text rows. Tapping a row stores the first two characters of its
 * label as the province, updates region state and then runs the callback.
 */
public class CanadaOnBoardingAdapter extends RecyclerView.Adapter<CanadaOnBoardingAdapter.ViewHolder> {
    private String[] mProvinces;
    private CanadaOnBoardingAdapterInterface mCanadaOnBoardingAdapterInterface;

    /**
     * One listener instance serves every row. It reads the tapped view's text rather than a
     * position, so a recycled row always reports what it currently shows.
     */
    private final View.OnClickListener mClickListener = view -> {
        TextView textView = (TextView) view;
        String province = textView.getText().toString();

        // Only the first two characters are stored, so a label starting "AB" saves "AB". A label
        // shorter than two characters throws StringIndexOutOfBoundsException. The preference is
        // written before the region calls below, so they run after it has changed.
        getGeneralPreferences(textView.getContext()).setProvince(province.substring(0, 2));
        getLocaleManager(textView.getContext()).raiseRegionChangedEvent();
        getLocaleManager(textView.getContext()).setCanadaSessionCookies();
        // The region is read back after the cookies are set, and it becomes the event payload.
        String country = getLocaleManager(textView.getContext()).getUserRegion();
        getLocaleManager(textView.getContext()).getRegionChangedEvent().raiseEvent(country);

        // The callback runs last, once all preference and region work is done.
        mCanadaOnBoardingAdapterInterface.onItemClicked();
    };

    /**
     * Hilt entry point for singleton bindings, because an adapter cannot receive field injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        LocaleManager localeManager();

        GeneralPreferences generalPreferences();
    }

    /**
     * The lookup goes through the application context, so any view's context works. It is repeated
     * on every call, so one click performs five lookups.
     */
    private CanadaOnBoardingAdapter.HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(
                context.getApplicationContext(),
                CanadaOnBoardingAdapter.HiltEntryPoint.class);
    }

    private GeneralPreferences getGeneralPreferences(@NonNull Context context) {
        return getHiltEntryPoint(context).generalPreferences();
    }

    private LocaleManager getLocaleManager(@NonNull Context context) {
        return getHiltEntryPoint(context).localeManager();
    }

    interface CanadaOnBoardingAdapterListener {
        void onItemClicked();
    }

    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        public TextView mTextView;
        public ViewHolder(TextView v) {
            super(v);
            mTextView = v;
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public CanadaOnBoardingAdapter(String[] myDataset, CanadaOnBoardingAdapterInterface canadaOnBoardingAdapterInterface) {
        // The array is kept by reference, not copied. A null array makes getItemCount throw
        // NullPointerException.
        mProvinces = myDataset;
        mCanadaOnBoardingAdapterInterface = canadaOnBoardingAdapterInterface;
    }

    // Create new views (invoked by the layout manager)
    @Override
    @NonNull
    public CanadaOnBoardingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        TextView v = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_canada_onboarding, parent, false);

        // The layout's root must be a TextView, or the cast above throws ClassCastException. It is
        // inflated unattached because RecyclerView adds it itself.
        return new CanadaOnBoardingAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CanadaOnBoardingAdapter.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        String element = mProvinces[position];
        holder.mTextView.setText(element);
        // The shared listener is set on every bind, so recycled views stay clickable.
        holder.mTextView.setOnClickListener(mClickListener);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mProvinces.length;
    }
}
