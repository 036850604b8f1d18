package com.eldalix.app.android.util.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

/**
 * Listener for geofence transition changes.
 * <p/>
 * Receives geofence transition events from Location Services in the form of an Intent containing the transition type and geofence id(s) that triggered the transition.
 */
public class GeofenceIntentService extends IntentService {
    /**
     * Sets an identifier for the service.
     */
    public GeofenceIntentService() {
        // The name given to IntentService names its worker thread. Intents are handled one at a
        // time on that thread, off the main thread.
        super("GeofenceIntentService");
    }

    /**
     * Handles incoming intents.
     *
     * @param intent sent by Location Services.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // fromIntent gives null for an intent that carries no geofencing data. Such intents are
        // dropped without calling any hook.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if(geofencingEvent == null) {
            return;
        }

        // First check for errors.
        if(geofencingEvent.hasError()) {
            // On error, no transition type or geofence list is read. Only onError runs.
            onError(geofencingEvent.getErrorCode());
        }
        else {
            // Get the type of transition (entry, dwell or exit).
            int transitionType = geofencingEvent.getGeofenceTransition();
            // Any other transition value is ignored, and no hook is called.
            if(transitionType == Geofence.GEOFENCE_TRANSITION_ENTER || transitionType == Geofence.GEOFENCE_TRANSITION_DWELL || transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
                // Collect the request ids of the triggering geofences.
                String[] geofenceIds = new String[geofencingEvent.getTriggeringGeofences().size()];
                // One event can carry several geofences. The array keeps the order of
                // getTriggeringGeofences.
                for(int index = 0 ; index < geofencingEvent.getTriggeringGeofences().size() ; index++) {
                    geofenceIds[index] = geofencingEvent.getTriggeringGeofences().get(index).getRequestId();
                }
                // Dwell is reported as an entry, so an override of onEnteredGeofences gets both
                // enter and dwell events and can't tell them apart.
                if(transitionType == Geofence.GEOFENCE_TRANSITION_ENTER || transitionType == Geofence.GEOFENCE_TRANSITION_DWELL) {
                    onEnteredGeofences(geofenceIds);
                }
                else if(transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    onExitedGeofences(geofenceIds);
                }
            }
        }
    }

    /**
     * Override to perform specific logic for onEnter geofence events.
     *
     * @param enteredGeofenceIds The entered geofence identifier values.
     */
    protected void onEnteredGeofences(String[] enteredGeofenceIds) {
        // The default does nothing but log. Subclasses override it to act on entries.
        Log.d(GeofenceIntentService.class.getName(), "onEnter and skip");
    }

    /**
     * Override to perform specific logic for onExit geofence events.
     *
     * @param exitedGeofenceIds The exited geofence identifier values.
     */
    protected void onExitedGeofences(String[] exitedGeofenceIds) {
    }

    /**
     * Override to perform specific logic when the geofencing event reports an error.
     *
     * @param errorCode The geofencing error code.
     */
    protected void onError(int errorCode) {
        Log.e(GeofenceIntentService.class.getName(), "Error: " + errorCode);
    }
}
