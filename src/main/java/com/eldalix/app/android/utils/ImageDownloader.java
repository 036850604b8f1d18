package com.eldalix.app.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.eldalix.app.android.util.ImageSize;
import com.eldalix.app.android.db.CouponsDB;
import com.eldalix.app.android.vo.CouponImage;
import com.raizlabs.android.coreutils.logging.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Static wrapper around the Picasso singleton. init() must run before any other method, because
 * every request goes through Picasso.get().
 */
public class ImageDownloader {
    private static final String TAG = ImageDownloader.class.getSimpleName();

    /**
     * Disk cache limit in megabytes, turned into 100 * 1024 * 1024 = 104,857,600 bytes in
     * getDownloader().
     */
    private static final int DISK_CACHE_SIZE_MB = 100;
    private static final String CACHE_SUB_DIR = "picasso-cache";
    /**
     * Freshness given to every stored response: 28 * 86400 = 2,419,200 seconds.
     */
    private static final int OFFLINE_FALLBACK_DAYS_TTL = 28;

    /**
     * Picasso holds targets weakly, so callback targets are kept here until they finish.
     */
    private static final Set<Target> PENDING_TARGETS = new HashSet<>();

    /**
     * Public entry point for app to initialize ImageDownloader and instance of Picasso
     */
    public static void init(Context context) {
        // Replaces the default singleton so all requests use the caching client below. Picasso
        // accepts this only once, before the singleton is first used.
        Picasso.setSingletonInstance(new Picasso.Builder(context).downloader(getDownloader(context))
                .indicatorsEnabled(false)
                .loggingEnabled(false)
                .build());
    }

    /**
     * Pre-cache the given image url (and size if provided). Useful for images not yet shown on screen,
     * so they can be retrieved from cache later.
     *
     * @param imageUrl An image url that will be pre-cached.
     * @param imageSize Optional ImageSize setting for the image (if provided, used as resize())
     */
    public static void prefetch(final String imageUrl, @Nullable final ImageSize imageSize) {
        // get() blocks and Picasso rejects it on the main thread, so the load runs on an
        // AsyncTask.
        AsyncTask<Void, Void, Void> fetcher = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    RequestCreator requestCreator = fromUrl(imageUrl);
                    if (imageSize != null) {
                        requestCreator.resize(imageSize.width, imageSize.height);
                    }
                    requestCreator.get(); // loads the image synchronously
                } catch (Exception ex) {
                    // Failures are only logged; a prefetch never reports an error to its caller.
                    Logger.e(TAG, "Failed image load", ex);
                }
                return null;
            }
        };
        fetcher.execute();
    }

    /**
     * The main entry point method for running image downloads for ImageDownloader.
     * Allows setting an optional fallback drawable for the image if there is any download error.
     *
     * @param imageUrl The web url for the image to download and display.
     * @param imageSize Optional ImageSize setting for the image (if provided, used as resize())
     * @param defaultImage Optional Drawable for the image (if provided, used as default, error, and fallback)
     * @param creatorType CreatorType setting, used for setting scale method of image
     * @param imageView The ImageView that will display the image!
     */
    public static void run(@NonNull final String imageUrl,
                           @Nullable final ImageSize imageSize,
                           @Nullable final ColorDrawable defaultImage,
                           @NonNull final CreatorType creatorType,
                           @NonNull final ImageView imageView) {
        // The first attempt skips both caches and goes to the network. The error listener then
        // retries with a new request that may be served from cache.
        RequestCreator requestCreator = fromUrl(imageUrl);
        if (defaultImage != null) {
            requestCreator
                    .error(defaultImage)
                    .placeholder(defaultImage);
        }
        // NO_CACHE only skips the memory and disk lookups. The response is still written to the
        // disk cache with the freshness set by the interceptor.
        setup(requestCreator, imageSize, creatorType)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {}

                    @Override
                    public void onError(Exception e) {
                        Logger.d(TAG, "got error with default image drawable " + imageUrl, e);
                        // The retry has no NO_CACHE policies, so a disk-cached copy can be shown
                        // when the network fails. No error drawable is set here, so the
                        // placeholder stays if this also fails.
                        if (defaultImage != null) {
                            setup(fromUrl(imageUrl), imageSize, creatorType)
                                    .placeholder(defaultImage)
                                    .into(imageView);
                        } else {
                            setup(fromUrl(imageUrl), imageSize, creatorType)
                                    .into(imageView);
                        }
                    }
                });
    }

    /**
     * An overloaded run() for when an Integer Resource should be shown per either the main image
     * or the fallback image (vs a fallback image drawable)
     *
     * @param imageUrl The web url for the image to download and display.
     * @param imageSize Optional ImageSize setting for the image (if provided, used as resize())
     * @param defaultResourceId The default resource id shown (and used for downloading image fallback failure)
     * @param creatorType CreatorType setting, used for setting scale method of image
     * @param imageView The ImageView that will display the image!
     */
    public static void run(@NonNull final String imageUrl,
                           @Nullable final ImageSize imageSize,
                           final int defaultResourceId,
                           @NonNull final CreatorType creatorType,
                           @NonNull final ImageView imageView) {
        RequestCreator requestCreator = fromUrl(imageUrl);
        requestCreator.error(defaultResourceId).placeholder(defaultResourceId);
        setup(requestCreator, imageSize, creatorType)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {}

                    @Override
                    public void onError(Exception e) {
                        Logger.d(TAG, "got error with default resource id for " + imageUrl, e);
                        // Same cache-backed retry as the drawable variant, keeping the resource as
                        // placeholder.
                        setup(fromUrl(imageUrl), imageSize, creatorType)
                                .placeholder(defaultResourceId)
                                .into(imageView);
                    }
                });
    }

    /**
     * An overloaded run() method for when a callback should be invoked when the image has been downloaded
     * in lieue of directly setting the view. The callback will receive the full bitmap for use.
     *
     * @param imageUrl The web url for the image to download and display.
     * @param imageSize Optional ImageSize setting for the image (if provided, used as resize())
     * @param defaultImage Optional Drawable for the image (if provided, used as default, error, and fallback)
     * @param creatorType CreatorType setting, used for setting scale method of image
     * @param imageDownloadCallback The image callback interface implemented by the entrant, provides the bitmap to client for
     *                              use upon successful download.
     */
    public static void run(@NonNull final String imageUrl,
                           @Nullable final ImageSize imageSize,
                           @Nullable final ColorDrawable defaultImage,
                           @NonNull final CreatorType creatorType,
                           @NonNull final ImageDownloadCallback imageDownloadCallback) {
        // Same two-step flow as the ImageView variant, but the bitmap goes to the callback instead
        // of a view.
        RequestCreator requestCreator = fromUrl(imageUrl);
        if (defaultImage != null) {
            requestCreator
                    .error(defaultImage)
                    .placeholder(defaultImage);
        }
        setup(requestCreator, imageSize, creatorType)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(new Target() {
                    // Allows one retry. The retry reuses this same Target, so the flag carries
                    // over to the second attempt.
                    private boolean hasRetried = false;

                    {
                        PENDING_TARGETS.add(this);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Logger.d(TAG, "got bitmap for target for " + imageUrl + " from " + from);
                        PENDING_TARGETS.remove(this);
                        imageDownloadCallback.onDone(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        Logger.d(TAG, "got bitmap failed for target for " + imageUrl, e);
                        // After a second failure nothing is reported, so onDone is only ever
                        // called with a loaded bitmap.
                        if (!hasRetried) {
                            hasRetried = true;
                            Logger.d(TAG, "set retry " + imageUrl);
                            if (defaultImage != null) {
                                setup(fromUrl(imageUrl), imageSize, creatorType)
                                        .placeholder(defaultImage)
                                        .into(this);
                            } else {
                                setup(fromUrl(imageUrl), imageSize, creatorType)
                                        .into(this);
                            }
                        } else {
                            PENDING_TARGETS.remove(this);
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {}
                });
    }

    private static RequestCreator fromUrl(final String url) {
        return Picasso.get().load(url);
    }

    /**
     * Applies the resize and scale type shared by first and retry requests. CENTERCROP and
     * CENTERINSIDE need a non-null ImageSize, since Picasso rejects centerCrop and centerInside
     * without resize.
     */
    private static RequestCreator setup(final RequestCreator requestCreator,
                                        final ImageSize imageSize,
                                        final CreatorType creatorType) {
        if (imageSize != null) {
            requestCreator.resize(imageSize.width, imageSize.height);
        }

        switch (creatorType) {
            case CENTERINSIDE:
                return requestCreator.centerInside();
            case CENTERCROP:
                return requestCreator.centerCrop();
            case NOFADE_CENTERINSIDE:
                return requestCreator.noFade().centerInside();
            case DEFAULT:
            default:
                return requestCreator;
        }
    }

    private static OkHttp3Downloader getDownloader(final Context context) {
        // Kept under the app cache directory, which the system may clear when storage runs low.
        final File picassoCache = new File(context.getCacheDir(), CACHE_SUB_DIR);
        final int picassoCacheSize = (DISK_CACHE_SIZE_MB * 1024 * 1024);

        OkHttpClient picassoClient = new OkHttpClient.Builder()
                .cache(new Cache(picassoCache, picassoCacheSize))
                .addNetworkInterceptor(chain -> { // use interceptor and disk cache to save Etag response from server
                    // As a network interceptor this runs only for requests that reach the network,
                    // on the download thread, so the database lookup stays off the main thread.
                    final Request origRequest = chain.request();
                    final String origImageUrl = chain.request().url().toString();
                    String savedETag = " ", savedLastModified = " ";

                    final CouponsDB db = CouponsDB.getDatabase(context);
                    final CouponImage couponImage = db.couponImageDao().findCouponImage(origImageUrl);
                    // Stored validators are used only when both are present; otherwise the
                    // single-space defaults are sent.
                    if (couponImage != null && couponImage.getETag() != null &&
                            couponImage.getLastModified() != null) {
                        savedETag = couponImage.getETag();
                        savedLastModified = couponImage.getLastModified();
                    }
                    // no-cache asks servers and proxies to revalidate. It is added after the local
                    // cache lookup, so it does not change that lookup.
                    Request.Builder newBuilder = origRequest.newBuilder()
                            .header("Cache-Control", "no-cache");
                    // Stored validators are sent only on the network-forced first attempt; the
                    // cache-backed retry keeps the cache's own headers so it can get a full body.
                    if (origRequest.cacheControl().noCache()) {
                        newBuilder.header("If-None-Match", savedETag)
                                .header("If-Modified-Since", savedLastModified);
                    }
                    Request newRequest = newBuilder.build();

                    // perform REST call
                    final Response response = chain.proceed(newRequest);
                    Logger.d(TAG, "Response code is: " + response.code() + " for image : " + origImageUrl);

                    // OkHttp matches header names case-insensitively, so lowercasing does not
                    // change the result. A missing header gives null, which is stored as is.
                    final String newETag = response.header("ETag".toLowerCase());
                    final String newLastModified = response.header("Last-Modified".toLowerCase());

                    // save to database
                    final CouponImage newCouponImage = new CouponImage(origImageUrl, newETag, newLastModified);
                    // Saved after every network response, whatever its status code.
                    db.couponImageDao().insertImageInfo(newCouponImage);

                    return response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + Integer.toString(OFFLINE_FALLBACK_DAYS_TTL * 86400))
                            .removeHeader("Pragma")
                            .build();
                })
                .build();
        return new OkHttp3Downloader(picassoClient);
    }

    /**
     * The type of image loading the caller desires for the given image.
     */
    public enum CreatorType {
        DEFAULT,                // normal image loading method
        CENTERCROP,             // centerCrop() setting
        CENTERINSIDE,           // centerInside() setting
        NOFADE_CENTERINSIDE;    // noFade() + centerInside() setting
    }

    /**
     * When an image is ready to be shown out of call to run() method with
     * Interface ImageDownloadCallback.
     */
    public interface ImageDownloadCallback {
        void onDone(Bitmap bitmap);
    }
}
