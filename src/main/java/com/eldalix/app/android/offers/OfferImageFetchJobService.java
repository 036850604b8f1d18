/*
 * Downloads offer-related images ahead of use as a one-off JobScheduler job. startImageFetch
 * schedules the job under a fixed id and requires any network connection; scheduling again with
 * that id replaces a pending job. onStartJob runs fetchOfferImages on a new thread and returns
 * true, so the job stays open until that thread calls jobFinished. The thread reads image names
 * from the local database, then prefetches the cover images, each offer book's images and the
 * first few offer images, each at a computed size.
 */
package com.eldalix.app.android.offers;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.eldalix.app.android.util.ImageSize;
import com.eldalix.app.android.MaintainRatioImage;
import com.eldalix.app.android.R;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.Offer$Table;
import com.eldalix.app.android.shoppinglist.model.OfferBook;
import com.eldalix.app.android.shoppinglist.model.OfferBook$Table;
import com.eldalix.app.android.shoppinglist.model.OfferBookCover;
import com.eldalix.app.android.utils.ImageDownloader;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class OfferImageFetchJobService extends JobService {

    private static String TAG = OfferImageFetchJobService.class.getSimpleName();

    private static int OFFER_IMAGE_JOB_ID = 1;

    /**
     * Upper bound on the offer images prefetched in one run.
     */
    private static int PREFETCH_IMAGE_COUNT = 5;

    public static void startImageFetch(Context context) {

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getSystemService may give null, and in that case no job is scheduled.
        if (jobScheduler != null) {
            ComponentName componentName = new ComponentName(context, OfferImageFetchJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(OFFER_IMAGE_JOB_ID, componentName);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        // Fetch the images off the main thread
        new Thread(() -> fetchOfferImages(params)).start();
        // True tells the system the work continues on another thread, so the job is held until
        // jobFinished is called.
        return true;
    }

    private void fetchOfferImages(JobParameters params) {
       // Background images are requested at full display width, with the height given by
       // MaintainRatioImage for a ratio of 1.125. Foreground images use the two fixed dimension
       // resources below.
       ImageSize coverSize = new MaintainRatioImage(1.125).getImageSizeForWidth(
                getResources().getDisplayMetrics().widthPixels);
        int foregroundImageWidth = (int) getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_ImageWidth);
        int foregroundImageHeight = (int) getResources().getDimension(R.dimen.WarehouseOffer_ForegroundCover_ImageHeight);

        // Fetch the cover images
        OfferBookCover cover = SQLite.select(OfferBook$Table.foregroundImageName, OfferBook$Table.backgroundImageName).from(OfferBookCover.class).querySingle();
        // Only the two image-name columns are selected. A null result means there is no cover row,
        // and this step is skipped.
        if (cover != null) {
            String imageUrl = cover.getBackgroundImageUrl();
            if (StringUtils.isNotNullOrEmpty(imageUrl)) {
                ImageDownloader.prefetch(imageUrl, coverSize);
            }
            imageUrl = cover.getForegroundImageUrl();
            if (StringUtils.isNotNullOrEmpty(imageUrl)) {
                ImageDownloader.prefetch(imageUrl, new ImageSize(foregroundImageWidth, foregroundImageHeight));
            }
        }

        // fetch the coupon book images
        List<OfferBook> offerBooks = SQLite.select(OfferBook$Table.backgroundImageName, OfferBook$Table.foregroundImageName)
                .from(OfferBook.class)
                .queryList();
        // Each book's background uses the cover size, while its foreground and online background
        // images use the fixed foreground size.
        for (OfferBook offerBook : offerBooks) {
            // load the background image
            String imageUrl = offerBook.getBackgroundImageUrl();
            if (StringUtils.isNotNullOrEmpty(imageUrl)) {
                ImageDownloader.prefetch(imageUrl, coverSize);
            }

            // Load the foreground image
            imageUrl = offerBook.getForegroundImageUrl();
            ImageDownloader.prefetch(imageUrl, new ImageSize(foregroundImageWidth, foregroundImageHeight));

            // Load the online background image
            imageUrl = offerBook.getBackgroundImageOnlineUrl();
            ImageDownloader.prefetch(imageUrl, new ImageSize(foregroundImageWidth, foregroundImageHeight));
        }

        // Fetch a number of offer images
        List<Offer> offers = SQLite.select(Offer$Table.imageFilename).from(Offer.class).queryList();
        if (offers != null) {
            Logger.d(TAG, String.format("prefetching %d offer images", offers.size()));
            // The zoom size is read once from the OfferManager singleton and reused for every
            // offer in the loop.
            int height = OfferManager.getInstance().getLargeOfferHeight();
            int width = OfferManager.getInstance().getLargeOfferImageWidth();

            // prefetch the first 5 images
            for (int i = 0; i < Math.min(offers.size(), PREFETCH_IMAGE_COUNT); i++) {
                // Math.min caps the loop. For example, 12 offers prefetch indices 0 to 4 and 3
                // offers prefetch all three. An offer with no image URL is skipped but still uses
                // one of the five places.
                String offerImageUrl = offers.get(i).getOfferImageUrl();
                if (StringUtils.isNullOrEmpty(offerImageUrl))
                    continue;
                Logger.d(TAG, "Loading image" + offerImageUrl);
                // load offer detail image
                ImageDownloader.prefetch(offerImageUrl, null);

                // load offer zoom image
                OfferManager.getInstance().preFetchLargeOfferImage(offerImageUrl, width, height);
            }
        }
        Logger.d(TAG, "Finished offer image prefetch");
        // Runs on the worker thread after every prefetch call. False tells the system not to
        // reschedule the job.
        jobFinished(params, false);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means the job is not rescheduled if the system stops it early.
        return false;
    }
}
