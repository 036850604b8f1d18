/*
 * Binds the fragment_beacon_debug layout, whose root is a ScrollView, to 32 public final fields,
 * one per child view ID that the layout must contain: TextViews, EditTexts, Buttons and
 * LinearLayoutCompat containers. Callers get an instance either through inflate, which inflates
 * and optionally attaches the layout before delegating, or through bind on a view that is already
 * inflated. bind looks up each ID in turn, then either hands every view to the private constructor
 * or throws a NullPointerException naming the first ID it could not find. Nothing here sets text
 * or listeners; the fields are plain references for callers to use.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class FragmentBeaconDebugBinding implements ViewBinding {
    /**
     * Private, and reachable only through getRoot; bind casts the view it receives to ScrollView,
     * so a layout whose root is another class fails there with a ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The three beaconInfo TextViews are the first three lookups in bind, and beacon_info_cashier
     * is the ID the error message names when view has no children at all.
     */
    @NonNull
    public final TextView beaconInfoCashier;

    @NonNull
    public final TextView beaconInfoEmailOffers;

    @NonNull
    public final TextView beaconInfoEntrance;

    /**
     * Typed as the androidx LinearLayoutCompat rather than the platform LinearLayout, so the
     * layout must declare that class or a subclass under this ID for the cast in bind to succeed.
     */
    @NonNull
    public final LinearLayoutCompat cashierBeaconInfoContainer;

    /**
     * Declared as EditText, so a plain TextView under ID dmc_member_type fails the cast as soon as
     * it is looked up, before the null check is reached.
     */
    @NonNull
    public final EditText dmcMemberType;

    @NonNull
    public final LinearLayoutCompat emailOffersBeaconInfoContainer;

    @NonNull
    public final LinearLayoutCompat entranceBeaconInfoContainer;

    /**
     * farTriggerValue, immediateTriggerValue and nearTriggerValue are only EditText references;
     * the binding never reads their text, so any parsing or range checking of typed values is up
     * to callers.
     */
    @NonNull
    public final EditText farTriggerValue;

    /**
     * Like every field here it is final and set once in the constructor, so an instance always
     * points at the views of the single layout it was bound to.
     */
    @NonNull
    public final TextView firebaseOverrideInfo;

    /**
     * geofenceButton, geofenceInfoContainer and geofenceInfoText are looked up consecutively in
     * bind, in that order.
     */
    @NonNull
    public final Button geofenceButton;

    @NonNull
    public final LinearLayoutCompat geofenceInfoContainer;

    @NonNull
    public final TextView geofenceInfoText;

    @NonNull
    public final EditText immediateTriggerValue;

    @NonNull
    public final TextView introText;

    /**
     * The lastNotification fields form three EditText and Button pairs, for cashier, emailoffers
     * and entrance; bind looks up each edit text just before its submit button.
     */
    @NonNull
    public final EditText lastNotificationCashierEdittext;

    @NonNull
    public final Button lastNotificationCashierSubmitButton;

    @NonNull
    public final EditText lastNotificationEmailoffersEdittext;

    @NonNull
    public final Button lastNotificationEmailoffersSubmitButton;

    @NonNull
    public final EditText lastNotificationEntranceEdittext;

    @NonNull
    public final Button lastNotificationEntranceSubmitButton;

    @NonNull
    public final TextView memberInfo;

    @NonNull
    public final EditText nearTriggerValue;

    /**
     * The six buttons permissionButton through stopButton are looked up consecutively in bind and
     * passed to the constructor as button5 to button10, in that same order.
     */
    @NonNull
    public final Button permissionButton;

    @NonNull
    public final Button refreshButton;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final Button startButton;

    @NonNull
    public final Button stopButton;

    /**
     * Passed as textView8 to textView10; because they share a type with seven other constructor
     * arguments, swapping them at the call site would still compile and bind the wrong views.
     */
    @NonNull
    public final TextView timerCashier;

    @NonNull
    public final TextView timerEmailOffers;

    @NonNull
    public final TextView timerEntrance;

    /**
     * The last lookup in bind, so its ID is reported only when all 31 earlier IDs were found.
     */
    @NonNull
    public final EditText warehouseNumber;

    /**
     * Passes a null parent and false, so the root receives no layout parameters from a parent and
     * stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentBeaconDebugBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ScrollView and returns the same
     * instance that bind received.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentBeaconDebugBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot true, LayoutInflater.inflate would return the parent rather than the
        // layout's root; inflating detached and then adding it separately keeps bind working on
        // the root.
        View view = layoutInflater.inflate(R.layout.fragment_beacon_debug, viewGroup, false);
        // Requires a non-null viewGroup when attachToParent is true, otherwise addView is called
        // on null.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. Arguments are positional and many share a type (ten TextViews, ten Buttons, eight
     * EditTexts, four LinearLayoutCompats), so their order must match the assignments below
     * exactly.
     */
    private FragmentBeaconDebugBinding(@NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull EditText editText, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull EditText editText2, @NonNull TextView textView4, @NonNull Button button, @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull TextView textView5, @NonNull EditText editText3, @NonNull TextView textView6, @NonNull EditText editText4, @NonNull Button button2, @NonNull EditText editText5, @NonNull Button button3, @NonNull EditText editText6, @NonNull Button button4, @NonNull TextView textView7, @NonNull EditText editText7, @NonNull Button button5, @NonNull Button button6, @NonNull Button button7, @NonNull Button button8, @NonNull Button button9, @NonNull Button button10, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull EditText editText8) {
        this.rootView = scrollView;
        this.beaconInfoCashier = textView;
        this.beaconInfoEmailOffers = textView2;
        this.beaconInfoEntrance = textView3;
        this.cashierBeaconInfoContainer = linearLayoutCompat;
        this.dmcMemberType = editText;
        this.emailOffersBeaconInfoContainer = linearLayoutCompat2;
        this.entranceBeaconInfoContainer = linearLayoutCompat3;
        this.farTriggerValue = editText2;
        this.firebaseOverrideInfo = textView4;
        this.geofenceButton = button;
        this.geofenceInfoContainer = linearLayoutCompat4;
        this.geofenceInfoText = textView5;
        this.immediateTriggerValue = editText3;
        this.introText = textView6;
        this.lastNotificationCashierEdittext = editText4;
        this.lastNotificationCashierSubmitButton = button2;
        this.lastNotificationEmailoffersEdittext = editText5;
        this.lastNotificationEmailoffersSubmitButton = button3;
        this.lastNotificationEntranceEdittext = editText6;
        this.lastNotificationEntranceSubmitButton = button4;
        this.memberInfo = textView7;
        this.nearTriggerValue = editText7;
        this.permissionButton = button5;
        this.refreshButton = button6;
        this.resetButton = button7;
        this.saveButton = button8;
        this.startButton = button9;
        this.stopButton = button10;
        this.timerCashier = textView8;
        this.timerEmailOffers = textView9;
        this.timerEntrance = textView10;
        this.warehouseNumber = editText8;
    }

    @NonNull
    public static FragmentBeaconDebugBinding bind(@NonNull View view) {
        // Declared before the nesting because the throw path is reached from whichever check
        // fails.
        String resourceName;
        // i holds the ID currently being looked up; each step sets it before its lookup, so when a
        // check fails and control drops out of the nesting, i is exactly the missing ID.
        int i = R.id.beacon_info_cashier;
        // findChildViewById returns null when view is not a ViewGroup and otherwise searches its
        // descendants; the cast runs before the null check, so a view of the wrong class throws
        // ClassCastException instead of the missing-view error.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.beacon_info_cashier);
        if (textView != null) {
            // Lookups run in alphabetical order of ID name; if beacon_info_cashier is found but
            // beacon_info_email_offers is not, i equals R.id.beacon_info_email_offers when the
            // nesting unwinds, and the message names that ID.
            i = R.id.beacon_info_email_offers;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.beacon_info_email_offers);
            if (textView2 != null) {
                i = R.id.beacon_info_entrance;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.beacon_info_entrance);
                if (textView3 != null) {
                    i = R.id.cashier_beacon_info_container;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.cashier_beacon_info_container);
                    if (linearLayoutCompat != null) {
                        i = R.id.dmc_member_type;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.dmc_member_type);
                        if (editText != null) {
                            i = R.id.email_offers_beacon_info_container;
                            LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.email_offers_beacon_info_container);
                            if (linearLayoutCompat2 != null) {
                                i = R.id.entrance_beacon_info_container;
                                LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.entrance_beacon_info_container);
                                if (linearLayoutCompat3 != null) {
                                    i = R.id.far_trigger_value;
                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.far_trigger_value);
                                    if (editText2 != null) {
                                        i = R.id.firebase_override_info;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.firebase_override_info);
                                        if (textView4 != null) {
                                            // A missing geofence_button stops the search here, so
                                            // geofence_info_container and geofence_info_text are
                                            // never looked up in that case.
                                            i = R.id.geofence_button;
                                            Button button = (Button) ViewBindings.findChildViewById(view, R.id.geofence_button);
                                            if (button != null) {
                                                i = R.id.geofence_info_container;
                                                LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.geofence_info_container);
                                                if (linearLayoutCompat4 != null) {
                                                    i = R.id.geofence_info_text;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.geofence_info_text);
                                                    if (textView5 != null) {
                                                        i = R.id.immediate_trigger_value;
                                                        EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.immediate_trigger_value);
                                                        if (editText3 != null) {
                                                            i = R.id.intro_text;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.intro_text);
                                                            if (textView6 != null) {
                                                                // Each lastNotification edit text is checked before
                                                                // its submit button, so a layout missing both views
                                                                // of a pair reports the edit text's ID.
                                                                i = R.id.last_notification_cashier_edittext;
                                                                EditText editText4 = (EditText) ViewBindings.findChildViewById(view, R.id.last_notification_cashier_edittext);
                                                                if (editText4 != null) {
                                                                    i = R.id.last_notification_cashier_submit_button;
                                                                    Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.last_notification_cashier_submit_button);
                                                                    if (button2 != null) {
                                                                        i = R.id.last_notification_emailoffers_edittext;
                                                                        EditText editText5 = (EditText) ViewBindings.findChildViewById(view, R.id.last_notification_emailoffers_edittext);
                                                                        if (editText5 != null) {
                                                                            i = R.id.last_notification_emailoffers_submit_button;
                                                                            Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.last_notification_emailoffers_submit_button);
                                                                            if (button3 != null) {
                                                                                i = R.id.last_notification_entrance_edittext;
                                                                                EditText editText6 = (EditText) ViewBindings.findChildViewById(view, R.id.last_notification_entrance_edittext);
                                                                                if (editText6 != null) {
                                                                                    i = R.id.last_notification_entrance_submit_button;
                                                                                    Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.last_notification_entrance_submit_button);
                                                                                    if (button4 != null) {
                                                                                        i = R.id.member_info;
                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.member_info);
                                                                                        if (textView7 != null) {
                                                                                            i = R.id.near_trigger_value;
                                                                                            EditText editText7 = (EditText) ViewBindings.findChildViewById(view, R.id.near_trigger_value);
                                                                                            if (editText7 != null) {
                                                                                                i = R.id.permission_button;
                                                                                                Button button5 = (Button) ViewBindings.findChildViewById(view, R.id.permission_button);
                                                                                                if (button5 != null) {
                                                                                                    i = R.id.refresh_button;
                                                                                                    Button button6 = (Button) ViewBindings.findChildViewById(view, R.id.refresh_button);
                                                                                                    if (button6 != null) {
                                                                                                        i = R.id.reset_button;
                                                                                                        Button button7 = (Button) ViewBindings.findChildViewById(view, R.id.reset_button);
                                                                                                        if (button7 != null) {
                                                                                                            i = R.id.save_button;
                                                                                                            Button button8 = (Button) ViewBindings.findChildViewById(view, R.id.save_button);
                                                                                                            if (button8 != null) {
                                                                                                                i = R.id.start_button;
                                                                                                                Button button9 = (Button) ViewBindings.findChildViewById(view, R.id.start_button);
                                                                                                                if (button9 != null) {
                                                                                                                    i = R.id.stop_button;
                                                                                                                    Button button10 = (Button) ViewBindings.findChildViewById(view, R.id.stop_button);
                                                                                                                    if (button10 != null) {
                                                                                                                        i = R.id.timer_cashier;
                                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.timer_cashier);
                                                                                                                        if (textView8 != null) {
                                                                                                                            i = R.id.timer_email_offers;
                                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.timer_email_offers);
                                                                                                                            if (textView9 != null) {
                                                                                                                                i = R.id.timer_entrance;
                                                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.timer_entrance);
                                                                                                                                if (textView10 != null) {
                                                                                                                                    // Reaching the constructor needs all 32 checks to
                                                                                                                                    // pass, and only the first missing ID is reported,
                                                                                                                                    // so a layout missing several views reveals them one
                                                                                                                                    // at a time.
                                                                                                                                    i = R.id.warehouse_number;
                                                                                                                                    EditText editText8 = (EditText) ViewBindings.findChildViewById(view, R.id.warehouse_number);
                                                                                                                                    if (editText8 != null) {
                                                                                                                                        // The cast of view to ScrollView happens only here,
                                                                                                                                        // after every child was found, so a wrong root class
                                                                                                                                        // shows up only once all child lookups have
                                                                                                                                        // succeeded.
                                                                                                                                        return new FragmentBeaconDebugBinding((ScrollView) view, textView, textView2, textView3, linearLayoutCompat, editText, linearLayoutCompat2, linearLayoutCompat3, editText2, textView4, button, linearLayoutCompat4, textView5, editText3, textView6, editText4, button2, editText5, button3, editText6, button4, textView7, editText7, button5, button6, button7, button8, button9, button10, textView8, textView9, textView10, editText8);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/entry form, for example
        // com.eldalix.app.android:id/warehouse_number when only the last lookup fails.
        resourceName = view.getResources().getResourceName(i);
        // The type thrown is NullPointerException, not IllegalStateException, so code that catches
        // missing-view failures has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
