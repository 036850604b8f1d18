/*
 * Renders one roadshow on the detail screen. The JSON string given to newInstance is stored in the
 * arguments, parsed back with Gson in onViewCreated, and used to fill the title, subtitle,
 * description, image, nearby warehouses and reminder switch held by the nested ViewHolder. The
 * image is fetched through the shared Volley manager, with a flipper showing progress until it
 * arrives. The reminder switch reads its state from GeneralPreferences and reports changes to
 * SpecialEventNotificationManager.
 */
package com.eldalix.app.android.specialevents.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.ui.warehouse.specialevents.model.OtherWarehouses;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.utils.DateUtils;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.webservices.VolleyManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Detail view for special events.
 */
public class SpecialEventDetailFragment extends BaseFragment<SpecialEventDetailFragment.ViewHolder> {

    /**
     * Arguments key, separate from the activity's intent-extra key.
     */
    private static String EXTRA_ROADSHOW_STRING = "EventFragment:SerializedRoadshow";
    /**
     * Child indices of the image flipper in layout order: the image first, the progress indicator
     * second.
     */
    private static int VIEW_FLIPPER_CHILD_IMAGE = 0;
    private static int VIEW_FLIPPER_CHILD_PROGRESS = 1;

    public static SpecialEventDetailFragment newInstance(String roadshowString) {
        final SpecialEventDetailFragment fragment = new SpecialEventDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ROADSHOW_STRING, roadshowString);
        fragment.setArguments(args);
        return fragment;
    }

    private Roadshow getRoadshow() {
        // Parses afresh on every call; a JSON syntax error is logged and gives null, and a missing
        // string also gives null from Gson.
        final String roadshowString = getArguments().getString(EXTRA_ROADSHOW_STRING);

        try {
            Gson gson = new Gson();
            return gson.fromJson(roadshowString, Roadshow.class);

        } catch (JsonParseException e) {
            Logger.d(SpecialEventDetailFragment.class.getSimpleName(), e.toString());
            return null;
        }
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Roadshow roadshow = getRoadshow();

        if (!StringExt.isNullOrEmpty(roadshow.getImage())) {
            SpecialEventDetailImageSize specialEventDetailImageSize = new SpecialEventDetailImageSize(getActivity());
            // Sizes the image slot before loading: the height is the screen width divided by 1.55,
            // so a 1080-pixel-wide screen gives (int)(1080 / 1.55) = 696 pixels.
            getViewHolder().mImageView.getLayoutParams().height = specialEventDetailImageSize.getHeight();
            // The progress child shows until the bitmap callback switches to the image child.
            getViewHolder().mViewFlipper.setDisplayedChild(VIEW_FLIPPER_CHILD_PROGRESS);
            getViewHolder().mViewFlipper.setVisibility(View.VISIBLE);
            VolleyManager.getSharedInstance().callImage(roadshow.getImage(), new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    getViewHolder().mImageView.setImageBitmap(bitmap);

                    if(!StringExt.isNullOrEmpty(roadshow.getImageAltText())) {
                        // Alt text, when present, becomes the accessibility description with an
                        // "Image. " prefix.
                        getViewHolder().mImageView.setContentDescription("Image. " + roadshow.getImageAltText());
                    }

                    getViewHolder().mViewFlipper.setDisplayedChild(VIEW_FLIPPER_CHILD_IMAGE);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On a failed load the flipper becomes INVISIBLE, so it still takes space,
                    // whereas an event with no image collapses it with GONE.
                    getViewHolder().mViewFlipper.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            getViewHolder().mViewFlipper.setVisibility(View.GONE);
        }

        String warehouseName = roadshow.getHelperWarehouseName();
        getViewHolder().mTitle.setText(roadshow.getTitle());
        String dateRange = DateUtils.eventDateRangeCaption(roadshow.getStartDate(), roadshow.getEndDate());
        // The subtitle is a formatted string resource filled with the warehouse name and the
        // caption from DateUtils.
        String subtitleText = getResources().getString(R.string.SpecialEvents_Detail_Subtitle, warehouseName, dateRange);
        getViewHolder().mSubtitle.setText(subtitleText);

        getViewHolder().mDescription.setText(roadshow.getDescription());

        final List<OtherWarehouses> otherWarehouses = roadshow.getOtherWarehouses();

        // The nearby section shows only when the list is non-null and non-empty; the cell is given
        // the roadshow from a second getRoadshow parse.
        if (otherWarehouses != null && otherWarehouses.size() > 0) {
            getViewHolder().mNearbyEventsCell.setVisibility(View.VISIBLE);
            getViewHolder().mNearbyEventsCell.loadEventInfo(getRoadshow());
        } else {
            getViewHolder().mNearbyEventsCell.setVisibility(View.GONE);
        }

        // Past events hide the reminder block entirely.
        if(!roadshow.isFutureEvent()){
            getViewHolder().mLayoutReminder.setVisibility(View.GONE);
        } else {
            getViewHolder().mLayoutReminder.setVisibility(View.VISIBLE);
            // The switch is set from stored state before the listener is attached, so this initial
            // setChecked does not call the notification manager.
            getViewHolder().mOnNotification.setChecked(isCheckedEvent(roadshow));
            getViewHolder().mOnNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Each toggle hands the roadshow and its new state to the notification
                    // manager.
                    SpecialEventNotificationManager.getInstance().updateEventNotificationList(roadshow, isChecked,  getContext());

                }
            });
        }

        // Every view creation records a custom analytics action keyed by the event title.
        HashMap<String, Object> param= AnalyticsManager.getInstance().param("eventname", roadshow.getTitle());
        AnalyticsManager.getInstance().trackCustomAction("warehouseevent", param);
    }

    private boolean isCheckedEvent(Roadshow roadshow){
        Gson gson = new Gson();
        // Matching is by exact JSON text: the roadshow is serialized again and looked up in the
        // stored list, so a stored copy whose fields differ in any way does not match; a null list
        // gives false.
        String event = gson.toJson(roadshow);

        ArrayList<String> roadshowList = GeneralPreferences.getInstance().getArrayListNotificationEvents();
        if(roadshowList != null){

            if(roadshowList.contains(event)){
                return true;
            }
        }

        return false;
    }

    /**
     * Holds the views of the detail layout named by getLayoutResId; its fields stay null until
     * createHolder has looked them up in the given view.
     */
    static class ViewHolder implements CostcoViewHolder {
        ViewFlipper mViewFlipper;
        ImageView mImageView;
        TextView mTitle;
        TextView mSubtitle;
        TextView mDescription;
        NearbyEventsCell mNearbyEventsCell;
        View mLayoutReminder;
        SwitchCompat mOnNotification;

        @Override
        public void createHolder(View view) {
            mViewFlipper = (ViewFlipper) view.findViewById(R.id.fragment_eventDetails_imageViewFlipper);
            mImageView = (ImageView) view.findViewById(R.id.fragment_eventDetail_image);
            mTitle = (TextView) view.findViewById(R.id.fragment_eventDetails_title);
            mSubtitle = (TextView) view.findViewById(R.id.fragment_eventDetails_subtitle);
            mDescription = (TextView) view.findViewById(R.id.fragment_eventDetails_description);
            mNearbyEventsCell = (NearbyEventsCell) view.findViewById(R.id.fragment_nearbyEventsCell);
            mLayoutReminder = view.findViewById(R.id.fragment_event_notification_container);
            mOnNotification = (SwitchCompat) view.findViewById(R.id.fragment_event_notification_switch);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_event_detail;
        }
    }
}
