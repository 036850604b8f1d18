package com.eldalix.app.android.ui.findastore.touchablemap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

/**
 * The find-a-store map (fragment_findastore's map view): a MapView whose touches, once the map is ready, also go
 * to a MapActionDetector, which broadcasts the MapIntent gestures FindAStoreFragment listens for. The map itself
 * still gets every touch.
 */
public class TouchableMapView extends MapView {

    private MapActionDetector mapActionDetector;
    private GestureDetector gestureDetector;

    public TouchableMapView(Context context) {
        super(context);
    }

    public TouchableMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Starts reporting gestures on the given map. */
    public void onMapReady(GoogleMap map) {
        mapActionDetector = new MapActionDetector(getContext(), map);
        gestureDetector = new GestureDetector(getContext(), mapActionDetector);
    }

    /** Stops reporting gestures (the map is going away). */
    public void clear() {
        mapActionDetector = null;
        gestureDetector = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mapActionDetector != null && gestureDetector != null) {
            mapActionDetector.dispatchTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
