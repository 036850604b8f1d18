/*
 * Supplies the base URL for config and image requests by reading the Endpoint_AppConfig string
 * resource once, at construction; getConfigUrl and getImageBaseUrl append their paths to it with
 * no separator.
 */
package com.eldalix.app.android.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public class CompletedAppOptionsProvider extends AppOptionsProvider {

    private final Context context;

    private String mUrl;

    @Inject
    public CompletedAppOptionsProvider(@ApplicationContext @NonNull Context context) {
        this.context = context;
        init(context);
    }

    private void init(@NonNull final Context context) {
        mUrl = context.getString(R.string.Endpoint_AppConfig);
    }

    @NonNull
    @Override
    public String getBaseUrl() {
        return mUrl;
    }
}
