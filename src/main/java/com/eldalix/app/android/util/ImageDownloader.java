package com.eldalix.app.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldalix.app.android.vo.CouponImage;
import com.eldalix.app.android.db.CouponsDB;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Static helpers around the single global Picasso instance. Every request goes through
 * Picasso.get(), so init must run before any other method here.
 */
public class ImageDownloader {


    /**
     * Log tag shared by every request and fallback in this class.
     */
    private static final String TAG = ImageDownloader.class.getSimpleName();

    /**
     * Size of the on-disk cache
     */
    private static final int DISK_CACHE_SIZE_MB = 100;
    /**
     * Every cached response is kept for 60 * 60 * 24 * 28 = 2,419,200 seconds, even if the server
     * asked for less.
     */
    private static final int OFFLINE_FALLBACK_DAYS_TTL = 28;
    /**
     * Subfolder of the app cache dir that holds the OkHttp disk cache used by Picasso.
     */
    private static final String CACHE_SUB_DIR = "picasso-cache";

    /**
     * Initialized the global Picasso instance
     *
     * @param context Application context
     */
    public static void init(final Context context) {
        // Picasso accepts a singleton only once and rejects a second one. Calling Picasso.get()
        // first also creates a default singleton. Either way this must be the first Picasso call,
        // made once.
        Picasso.setSingletonInstance(new Picasso.Builder(context)
                .downloader(getDownloader(context))
                .indicatorsEnabled(false)
                .loggingEnabled(false)
                .build());
    }

    /**
     * Fetches the image in background and caches for future
     *
     * @param imageUrl target image url
     * @param size     and resolution for caching
     */
    public static void prefetch(final String imageUrl, @Nullable final ImageSize size) {
        // Picasso's get() is blocking and refuses to run on the main thread, so the prefetch runs
        // in a background task.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... args) {
                try {
                    RequestCreator creator = fromUrl(imageUrl);
                    if (size != null) {
                        creator.resize(size.width, size.height);
                    }
                    creator.get();
                } catch (Exception ex) {
                    // A failed prefetch is only logged. The caller is never told.
                    Log.e(TAG, "Failed image load", ex);
                }
                return null;
            }
        }.execute();
    }

    /**
     * @param url               target image url
     * @param size              target output size
     * @param defaultImage      will be displayed on failure or if the target image is not present in either cache
     * @param creatorType       for final image presentation
     * @param targetDestination target imageview
     */
    public static void run(@NonNull final String url, @Nullable final ImageSize size, @Nullable final ColorDrawable defaultImage, @NonNull final CreatorType creatorType, @NonNull final ImageView targetDestination) {
        RequestCreator requestCreator = fromUrl(url);

        // With a null defaultImage, no error or placeholder drawable is set, and the view keeps
        // whatever it showed.
        if (defaultImage != null) {
            requestCreator.error(defaultImage)
                    .placeholder(defaultImage);
        }

        // The first attempt bypasses both the memory cache and the HTTP cache. Only after it fails
        // does a second request run without those policies.
        setup(requestCreator, size, creatorType)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(targetDestination, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Do nothing.
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.d(TAG, "got error with default image drawable " + url, e);
                        if (defaultImage != null) {
                            // The retry is a new request with no NO_CACHE policies, so cached
                            // copies can be used. It sets only a placeholder, with no error
                            // drawable.
                            setup(fromUrl(url), size, creatorType)
                                    .placeholder(defaultImage)
                                    .into(targetDestination);
                        } else {
                            setup(fromUrl(url), size, creatorType)
                                    .into(targetDestination);
                        }
                    }
                });
    }

    /**
     * @param url               target image url
     * @param size              target output size
     * @param defaultImage      will be displayed on failure or if the target image is not present in either cache
     * @param creatorType       for final image presentation
     * @param targetDestination target imageview
     */
    public static void run(@NonNull final String url, @Nullable final ImageSize size, final int defaultImage, @NonNull final CreatorType creatorType, @NonNull final ImageView targetDestination) {
        RequestCreator requestCreator = fromUrl(url);
        // Here the resource id is always applied as error and placeholder. The drawable overload
        // skips both when its argument is null.
        requestCreator
                .error(defaultImage)
                .placeholder(defaultImage);
        setup(requestCreator, size, creatorType)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(targetDestination, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Do nothing.
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.d(TAG, "got error with default resource id for " + url, e);
                        setup(fromUrl(url), size, creatorType)
                                .placeholder(defaultImage)
                                .into(targetDestination);
                    }
                });
    }

    /**
     * Receives the loaded bitmap. The parameter is declared nullable.
     */
    public interface ImageDownloadCallback {
        void onDone(@Nullable Bitmap bmp);
    }

    public static void run(@NonNull final String url, @Nullable final ImageSize size, @Nullable final ColorDrawable defaultImage, @NonNull final CreatorType creatorType, @NonNull final ImageDownloadCallback callback) {
        RequestCreator requestCreator = fromUrl(url);
        if (defaultImage != null) {
            requestCreator
                    .error(defaultImage)
                    .placeholder(defaultImage);
        }
        setup(requestCreator, size, creatorType)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(new Target() {
                    // The same Target instance is passed to the retry, so this flag allows exactly
                    // one retry. A second failure is logged and reported to onDone with a null
                    // bitmap.
                    private boolean hasRetried = false;

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Log.d(TAG, "got bitmap for target for " + url + " from " + from);
                        callback.onDone(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        Log.d(TAG, "got bitmap failed for target for " + url, e);
                        if (!hasRetried) {
                            hasRetried = true;
                            Log.d(TAG, "set retry " + url);
                            if (defaultImage != null) {
                                setup(fromUrl(url), size, creatorType)
                                        .placeholder(defaultImage)
                                        .into(this);
                            } else {
                                setup(fromUrl(url), size, creatorType)
                                        .into(this);
                            }
                        } else {
                            callback.onDone(null);
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        // Do nothing.
                    }
                });
    }

    /**
     * Bundles RequestCreator init, allows us to adjust default options for all requests
     *
     * @param url actual image URL
     * @return preconfigured RequestCreator instance
     */
    private static RequestCreator fromUrl(final String url) {
        // Single place where every request is created, so options added here reach all loads,
        // prefetches and retries.
        return Picasso.get().load(url);
    }

    /**
     * Applies common setup to the Picasso request creator
     *
     * @param requestCreator to configure
     * @param size           for output resizing
     * @param creatorType    to know how to display the final bitmap
     * @return the configured request creator
     */
    private static RequestCreator setup(final RequestCreator requestCreator, final ImageSize size, final CreatorType creatorType) {
        // Picasso's centerCrop and centerInside need a target size. With size null, CENTERCROP,
        // CENTERINSIDE and NOFADE_CENTERINSIDE requests are rejected when the request is built.
        if (size != null) {
            requestCreator.resize(size.width, size.height);
        }
        switch (creatorType) {
            case CENTERINSIDE:
                return requestCreator.centerInside();
            case CENTERCROP:
                return requestCreator.centerCrop();
            case NOFADE_CENTERINSIDE:
                return requestCreator.noFade().centerInside();
            // DEFAULT keeps the size (if any) and applies no scale type or fade change.
            default:
                return requestCreator;
        }
    }

    /**
     * Supported presentation types for Picasso.
     */
    public enum CreatorType {
        DEFAULT(),
        CENTERCROP(),
        CENTERINSIDE(),
        NOFADE_CENTERINSIDE(),
    }

    /**
     * Initializes Picasso OKHttp stack with offline caching support
     *
     * @param context application context
     * @return fully configured OkHttp3 Downloader
     */
    private static OkHttp3Downloader getDownloader(final Context context) {
        // The disk cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes.
        File cacheDir = new File(context.getCacheDir(), CACHE_SUB_DIR);
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, DISK_CACHE_SIZE_MB * 1024 * 1024))
                .addNetworkInterceptor(chain -> {
                    Request originalRequest = chain.request();
                    String url = chain.request().url().toString();
                    // Both validators are sent as a single space unless a stored row has both ETag
                    // and Last-Modified. If only one is stored, neither is used.
                    String eTag = " ", lastModified = " ";

                    // This database query runs on OkHttp's thread for each network request.
                    CouponsDB db = CouponsDB.getDatabase(context);
                    CouponImage couponImage = db.couponImageDao().findCouponImage(url);
                    if (couponImage != null) {
                        if (couponImage.getETag() != null && couponImage.getLastModified() != null) {
                            eTag = couponImage.getETag();
                            lastModified = couponImage.getLastModified();
                        }
                    }

                    // header() replaces any existing value. no-cache makes the server revalidate,
                    // answering 304 when the validators still match.
                    originalRequest = originalRequest.newBuilder()
                            .header("Cache-Control", "no-cache")
                            .header("If-None-Match", eTag)
                            .header("If-Modified-Since", lastModified)
                            .build();

                    Response response = chain.proceed(originalRequest);
                    Log.d(TAG, "Response code is: " + response.code() + " for image : " + url);

                    // OkHttp header lookup ignores case, so the lowercase names find "ETag" and
                    // "Last-Modified". Either may be null when the server omits it.
                    eTag = response.header("ETag".toLowerCase());
                    lastModified = response.header("Last-Modified".toLowerCase());
                    couponImage = new CouponImage(url, eTag, lastModified);
                    // Every response overwrites the stored row for this URL, including 304s and
                    // errors and including null validators.
                    db.couponImageDao().insertImageInfo(couponImage);

                    // Cache control settings: always keep the response for the offline fallback period
                    return response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + Integer.toString(60 * 60 * 24 * OFFLINE_FALLBACK_DAYS_TTL))
                            .removeHeader("Pragma")
                            .build();
                })
                .build();
        return new OkHttp3Downloader(client);
    }
}
