/*
 * Prefetches offer artwork into Glide's cache as a background job, so the images are already local
 * when they are shown. startImageFetch schedules the job under a fixed id once any network is
 * available. onStartJob hands fetchOfferImages to a new thread and returns true, so the job stays
 * open until fetchOfferImages calls jobFinished. That method reads the image base URL and the
 * target sizes, then walks the single cover row, every stored offer book and the first few stored
 * offers, and asks Glide to download each non-empty URL.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.eldalix.app.android.R;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.ui.saving.shoppinglist.model.OfferBook_Table;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer_Table;
import com.eldalix.app.android.util.ImageSize;
import com.eldalix.app.android.util.MaintainRatioImage;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.List;

public class OfferImageFetchJobService extends JobService {
    private static final String TAG = OfferImageFetchJobService.class.getSimpleName();
    private static final int OFFER_IMAGE_JOB_ID = 1;
    /**
     * Upper bound on the offers whose large image is requested per run: with 12 stored offers only
     * the first 5 are requested, and with 3 offers all 3 are.
     */
    private static final int PREFETCH_IMAGE_COUNT = 5;
    private void fetchOfferImages(JobParameters jobParameters) {
        double aspectRatio = 1.125;
        // The ratio helper turns the screen width in pixels into the size used for every
        // background-image download below, on the cover and on each book.
        MaintainRatioImage ratioImage = new MaintainRatioImage(aspectRatio);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImageSize size = ratioImage.getImageSizeForWidth(metrics.widthPixels);
        OfferBookCover cover;
        CompletedAppOptionsProvider completedAppOptionsProvider = getCompletedAppOptionsProvider();
        String url = completedAppOptionsProvider.getImageBaseUrl();
        // getDimension returns the resource in pixels as a float, and the cast drops the fraction,
        // so 150.7 becomes 150; these two values size every foreground and online-background
        // download.
        int prefetchImageWidth = (int) getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_ImageWidth);
        int prefetchImageHeight = (int) getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_ImageHeight);
        // Reads at most one row; querySingle yields null when there is none, and the check below
        // then skips the cover images entirely.
        cover = SQLite.select(
                    OfferBook_Table.foregroundImageName,
                    OfferBook_Table.backgroundImageName)
                .from(OfferBookCover.class)
                .querySingle();
        if (cover != null) {
            String bgUrl = cover.getBackgroundImageUrl(url);
            if (StringUtils.isNotNullOrEmpty(bgUrl)) {
                // downloadOnly asks Glide to fetch into its cache with no view attached; the
                // returned handle is not kept.
                Glide.with(this)
                        .load(bgUrl)
                        .downloadOnly(size.width, size.height);
            }
            String fgUrl = cover.getForegroundImageUrl(url);
            if (StringUtils.isNotNullOrEmpty(fgUrl)) {
                Glide.with(this)
                        .load(fgUrl)
                        .downloadOnly(prefetchImageWidth, prefetchImageHeight);
            }
        }
        List<OfferBook> offerBooks = SQLite.select(
                    OfferBook_Table.backgroundImageName,
                    OfferBook_Table.foregroundImageName)
                .from(OfferBook.class)
                .queryList();

        // Each book can add up to three downloads: the background at the screen-derived size, plus
        // the foreground and the online background at the fixed prefetch size; each URL is checked
        // for null or empty on its own.
        for (OfferBook book : offerBooks) {
            String bgURl = book.getBackgroundImageUrl(url);
            if (StringUtils.isNotNullOrEmpty(bgURl)) {
                Glide.with(this)
                        .load(bgURl)
                        .downloadOnly(size.width, size.height);
            }
            String fgUrl = book.getForegroundImageUrl(url);
            if (StringUtils.isNotNullOrEmpty(fgUrl)) {
                Glide.with(this)
                        .load(fgUrl)
                        .downloadOnly(prefetchImageWidth, prefetchImageHeight);
            }
            String bgUrlOnly = book.getBackgroundImageOnlineUrl(url);
            if (StringUtils.isNotNullOrEmpty(bgUrlOnly)) {
                Glide.with(this)
                        .load(bgUrlOnly)
                        .downloadOnly(prefetchImageWidth, prefetchImageHeight);
            }
        }

        // fetch offers
        List<Offer> offers = SQLite.select(Offer_Table.imageFilename)
                .from(Offer.class)
                .queryList();

        if (offers != null) {
            Log.d(TAG, String.format("prefetching %d offer images", offers.size()));
            // Read once before the loop, so every offer prefetch below uses the same width and
            // height.
            int height = getOfferManager().getLargeOfferHeight();
            int width = getOfferManager().getLargeOfferImageWidth();

            int count = Math.min(offers.size(), PREFETCH_IMAGE_COUNT);
            for (int i = 0; i < count; i++) {
                Offer offer = offers.get(i);
                String offerImageUrl = offer.getOfferImageUrl(url);
                if (StringUtils.isNotNullOrEmpty(offerImageUrl)) {
                    Log.d(TAG, "Loading image" + offerImageUrl);
                    getOfferManager().preFetchLargeOfferImage(offerImageUrl, width, height);
                }
            }
        }

        Log.d(TAG, "Finished offer image prefetch");
        // This call tells the scheduler the work has ended; passing false asks it not to
        // reschedule the job.
        jobFinished(jobParameters, false);
    }

    private OfferManager getOfferManager() {
        return getHiltEntryPoint().offerManager();
    }

    private CompletedAppOptionsProvider getCompletedAppOptionsProvider() {
        return getHiltEntryPoint().completedAppOptionsProvider();
    }

    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(
                getApplicationContext(),
                HiltEntryPoint.class
        );
    }

    /**
     * Because the id is constant, a new schedule call replaces a pending job with the same id
     * instead of queuing a second one. If the system returns no scheduler, nothing is scheduled.
     */
    public static void startImageFetch(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if(jobScheduler!=null){
            ComponentName componentName = new ComponentName(context, OfferImageFetchJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(OFFER_IMAGE_JOB_ID, componentName);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // onStartJob runs on the main thread, so the database reads and Glide calls move to a
        // fresh thread, and one thread is started per run.
        new Thread(() -> fetchOfferImages(jobParameters)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false tells the scheduler not to retry the job when the system stops it early.
        return false;
    }

    /**
     * The service obtains OfferManager and the options provider from the singleton component
     * through this interface, since it has no injected fields.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        OfferManager offerManager();
        CompletedAppOptionsProvider completedAppOptionsProvider();
    }
}
