package com.eldalix.app.android.settings;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

public class CanadaOnboardingAdapter extends RecyclerView.Adapter<CanadaOnboardingAdapter.ViewHolder> {

    private String[] mProvinces;

    /**
     * One listener is shared by every row; it reads the clicked row's text, so no position lookup
     * is needed.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String selectedProvinceString = ((TextView)v).getText().toString();
            // Assumes each entry starts with its two-letter province code; an entry shorter than
            // two characters throws. The code is stored exactly as written, with no case change.
            GeneralPreferences.getInstance().setProvince(selectedProvinceString.substring(0, 2));
            // The province is saved before the cookies are set and the region event is raised, so
            // both run after the new value is stored.
            LocaleManager.get().setCanadaSessionCookies();

            String newRegion = LocaleManager.get().getUserRegion();
            LocaleManager.get().getRegionChangedEvent().raiseEvent(newRegion);

            ((Activity)v.getContext()).finish();
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
       public TextView mTextView;
        public ViewHolder(TextView tv) {
            super(tv);
            mTextView = tv;
        }
    }

    public CanadaOnboardingAdapter(String[] provinces) {
        mProvinces = provinces;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        TextView v = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_canada_onboarding, parent, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final String provinceString = mProvinces[position];

        holder.mTextView.setText(provinceString);
        holder.mTextView.setOnClickListener(mClickListener);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mProvinces.length;
    }
}
