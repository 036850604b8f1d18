/*
 * Shows one roadshow event. newInstance stores the event as JSON in the fragment's arguments, and
 * onViewCreated parses it back, loads its image through Volley into a view flipper, fills the
 * title, subtitle and description, and shows nearby warehouses when the event has other
 * warehouses. For future events it offers a reminder switch. The switch starts from the JSON list
 * kept in GeneralPreferences and sends each change to SpecialEventNotificationManager. The
 * ViewHolder binds the layout views by id, and the code reads them through getViewHolder.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Class to show roadshow info.
 */
@AndroidEntryPoint(BaseFragment.class)
public class SpecialEventDetailFragment extends Hilt_SpecialEventDetailFragment<SpecialEventDetailFragment.ViewHolder> {

    /**
     * Argument key under which newInstance stores the roadshow JSON and getRoadshow reads it back.
     */
    private static final String EXTRA_ROADSHOW_STRING = "EventFragment:SerializedRoadshow";
    private static final String TAG = SpecialEventDetailFragment.class.getSimpleName();
    /**
     * Flipper child index of the image; the next child, index 1, stays displayed until the bitmap
     * arrives.
     */
    private static final int VIEW_FLIPPER_CHILD_IMAGE = 0;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    DesignToken designToken;
    @Inject
    Gson gson;
    @Inject
    FeatureFlag featureFlag;
    @Inject
    LocaleManager localeManager;
    @Inject
    VolleyManager volleyManager;
    @Inject
    GeneralPreferences generalPreferences;
    @Inject
    SpecialEventNotificationManager specialEventNotificationManager;

    /**
     * Context handed to the notification manager; onViewCreated sets it, unwrapping Hilt's
     * fragment context wrapper when present.
     */
    private Context mContext;
    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Returns null when the argument is missing or is not valid JSON for a Roadshow, and logs
     * parse errors; needs arguments set by newInstance, or getArguments() returns null and this
     * throws.
     */
    private Roadshow getRoadshow() {
        String roadshowString = getArguments().getString(EXTRA_ROADSHOW_STRING);
        Roadshow roadshow = null;
        try {
            roadshow = gson.fromJson(roadshowString, Roadshow.class);
        } catch (JsonParseException e) {
            Log.d(TAG, e.toString());
        }
        return roadshow;
    }

    /**
     * Membership is exact string equality between this JSON form and the stored entries, so any
     * difference in field order or values reads as unchecked; a missing list gives false.
     */
    private boolean isCheckedEvent(Roadshow roadshow) {
        Gson gson = new Gson();
        String eventString = gson.toJson(roadshow);
        ArrayList<String> lstEvents = generalPreferences.getArrayListNotificationEvents();
        return lstEvents != null && lstEvents.contains(eventString);
    }

    /**
     * The fragment must be built here so getRoadshow finds its argument under
     * EXTRA_ROADSHOW_STRING.
     */
    public static SpecialEventDetailFragment newInstance(String roadshowString) {
        SpecialEventDetailFragment fragment = new SpecialEventDetailFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_ROADSHOW_STRING, roadshowString);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification manager casts this context to Activity, so the underlying base context
        // is kept instead of Hilt's fragment wrapper.
        if(getContext() instanceof ViewComponentManager.FragmentContextWrapper) {
            mContext = ((ViewComponentManager.FragmentContextWrapper) getContext()).getBaseContext();
        } else {
            mContext = getContext();
        }
        Roadshow roadshowTemp = getRoadshow();
        // final variable used by lambda
        final Roadshow roadshow = roadshowTemp;

        // No event, or an event without an image URL, hides the whole flipper.
        if (roadshow == null || StringExt.isNullOrEmpty(roadshow.getImage())) {
            getViewHolder().mViewFlipper.setVisibility(View.GONE);
        } else {
            SpecialEventDetailImageSize imageSize = new SpecialEventDetailImageSize(getActivity());
            // Height comes from screen width divided by 1.55, e.g. a 1080 px wide screen gives 696
            // px.
            getViewHolder().mImageView.getLayoutParams().height = imageSize.getHeight();

            // Shows the non-image child until the success callback switches to the bitmap.
            getViewHolder().mViewFlipper.setDisplayedChild(VIEW_FLIPPER_CHILD_IMAGE + 1);
            getViewHolder().mViewFlipper.setVisibility(View.VISIBLE);

            // On success the bitmap, the alt text and the image child are set; on failure the
            // flipper becomes INVISIBLE, which unlike GONE keeps its space in the layout.
            volleyManager.callImage(
                roadshow.getImage(),
                bitmap -> {
                    if (getViewHolder().mImageView != null) {
                        getViewHolder().mImageView.setImageBitmap(bitmap);
                    }

                    // Alt text is prefixed with "Image. " and set as the content description only
                    // when present.
                    if (!StringExt.isNullOrEmpty(roadshow.getImageAltText())) {
                        getViewHolder().mImageView.setContentDescription("Image. " + roadshow.getImageAltText());
                    }

                    getViewHolder().mViewFlipper.setDisplayedChild(VIEW_FLIPPER_CHILD_IMAGE);
                },
                error -> getViewHolder().mViewFlipper.setVisibility(View.INVISIBLE));
        }

        // Without an event, the text views keep their layout defaults and nothing else is bound.
        if (roadshow == null) {
            return;
        }

        getViewHolder().mTitle.setText(roadshow.getTitle());

        // SpecialEventNotificationManager uses this same format string for the reminder message,
        // so both show the warehouse name and the date range in the device locale.
        String eventSubtitle = getResources().getString(R.string.SpecialEvents_Detail_Subtitle,
            roadshow.getHelperWarehouseName(),
            DateUtil.eventDateRangeCaption(roadshow.getStartDate(), roadshow.getEndDate(), localeManager.getDeviceLocale()));
        getViewHolder().mSubtitle.setText(eventSubtitle);

        getViewHolder().mDescription.setText(roadshow.getDescription());

        // The nearby cell is made visible only when other warehouses exist; otherwise it keeps its
        // layout visibility.
        if (roadshow.getOtherWarehouses() != null && !roadshow.getOtherWarehouses().isEmpty()) {
            getViewHolder().mNearbyEventsCell.setVisibility(View.VISIBLE);
            getViewHolder().mNearbyEventsCell.loadEventInfo(getRoadshow());
        }

        // The reminder switch is offered only for future events.
        if(!roadshow.isFutureEvent()) {
            getViewHolder().mLayoutReminder.setVisibility(View.GONE);
        } else {
            getViewHolder().mLayoutReminder.setVisibility(View.VISIBLE);
            // The state is set before the listener is attached, so restoring it does not fire
            // updateEventNotificationList and reschedule alarms.
            getViewHolder().mOnNotification.setChecked(isCheckedEvent(roadshow));
            getViewHolder().mOnNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Each toggle adds the event to the stored list or removes it, then rebuilds or
                // cancels alarms.
                specialEventNotificationManager.updateEventNotificationList(roadshow, isChecked, mContext);
            });
        }

        // Reported each time the view is created, including on recreation.
        analyticsManager.reportSpecialEvent(roadshow.getTitle());

        // Applies the design token typeface across the fragment's view tree.
        Typeface fontTypeface = designToken.getTypographySet().getFontTypeface();
        new FeatureFlagFonts().defaultFonts(fontTypeface, view);
    }

    /**
     * Holds the layout's views; every field is null until createHolder runs on the inflated root.
     */
    static class ViewHolder implements CostcoViewHolder {
        ViewFlipper mViewFlipper;
        ImageView mImageView;
        TextView mTitle;
        TextView mSubtitle;
        TextView mDescription;
        TextView mEventDetailsSuccess;
        TextView mNotificationTitle;
        TextView mNotificationDescription;
        View mLayoutReminder;
        SwitchCompat mOnNotification;
        NearbyEventsCell mNearbyEventsCell;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_event_detail;
        }

        @Override
        public void createHolder(View rootView) {
            mViewFlipper = rootView.findViewById(R.id.fragment_eventDetails_imageViewFlipper);
            mImageView = rootView.findViewById(R.id.fragment_eventDetail_image);
            mTitle = rootView.findViewById(R.id.fragment_eventDetails_title);
            mSubtitle = rootView.findViewById(R.id.fragment_eventDetails_subtitle);
            mDescription = rootView.findViewById(R.id.fragment_eventDetails_description);
            mNotificationTitle = rootView.findViewById(R.id.fragment_event_notification_title);
            mNotificationDescription = rootView.findViewById(R.id.fragment_setting_notification_description);
            mEventDetailsSuccess = rootView.findViewById(R.id.fragment_eventDetails_success);
            mNearbyEventsCell = rootView.findViewById(R.id.fragment_nearbyEventsCell);
            mLayoutReminder = rootView.findViewById(R.id.fragment_event_notification_container);
            mOnNotification = rootView.findViewById(R.id.fragment_event_notification_switch);
        }
    }
}
