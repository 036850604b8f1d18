/*
 * Helpers for ListItemViewAdapter: getView reuses a recycled row or asks the adapter to create
 * one, then has the adapter bind the item at that position.
 */
package com.raizlabs.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

public class ConnectorUtils {

    public static <ViewClass extends View> ViewClass constructView(
            Class<ViewClass> viewClass, Context context) {
        if (viewClass != null) {
            try {
                // The view class needs a public constructor taking only a Context; a missing one,
                // or any error it throws, is printed and yields null.
                Constructor<ViewClass> constructor = viewClass
                        .getConstructor(Context.class);
                return constructor.newInstance(context);
            } catch (Throwable e) {
                // Cannot really do anything, we will just have to return null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <ViewClass extends View> ViewClass getView(int position, View convertView, ViewGroup parent,
            ListItemViewAdapter<?, ViewClass> viewAdapter) {
        if (convertView == null) {
            convertView = viewAdapter.createView(position, parent);
        }

        ((ListItemViewAdapter) viewAdapter).setViewData(convertView, position);
        return (ViewClass) convertView;
    }
}
