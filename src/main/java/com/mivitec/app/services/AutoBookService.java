/*
 * Runs the automatic book pipeline on a background thread: it syncs device photos into the local
 * database, clusters them when new ones were added, and then creates books. One shared instance,
 * built from the first Activity given, owns the photo sync, clustering and book-making services.
 * continueMakingAutoBooks starts a run only with storage read permission and only when none is
 * running. pauseMakingAutoBooks just clears canMakeAutoBooks, which the task checks before
 * clustering and before making books, so a sync already under way runs to its end.
 */
package com.mivitec.app.services;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.mivitec.app.constants.Constants;
import com.mivitec.app.storage.Database.sharepreferences.ClusterPreferences;
import com.mivitec.app.ui.AlbumPickerActivity;

public class AutoBookService {

    private ClusterPreferences clusterPreferences;

    private static AutoBookService oneInstance;

    // Whether auto books may be made; cleared when making is paused
    public volatile boolean canMakeAutoBooks = false;

    // This will identify wether the service is currently running or not
    public volatile boolean isMakingAutoBooks = false;
    public volatile boolean isDownloadingPhotos = false;

    private PhotoSyncService photoSyncService;
    private ClustersGeneratorService clustersGeneratorService;
    private BookMakerService bookMakerService;


    /**
     * Later calls ignore their argument, so all callers share services built with the first
     * Activity passed.
     */
    public static AutoBookService shared(Activity mContext) {
        if (oneInstance == null) {
            synchronized (AutoBookService.class) {
                if (oneInstance == null) {
                    oneInstance = new AutoBookService(mContext);
                }
            }
        }

        return oneInstance;
    }

    private AutoBookService(Activity mContext) {
        bookMakerService = new BookMakerService(mContext);
        clustersGeneratorService = new ClustersGeneratorService(mContext);
        clusterPreferences  = new ClusterPreferences(mContext);
        photoSyncService = new PhotoSyncService(mContext);
    }


    public void continueMakingAutoBooks(Activity activity) {


        // On API 23 and above the call returns silently when read storage permission is denied;
        // older versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                return;

        }
        if (isMakingAutoBooks) {

            return;
        }

        canMakeAutoBooks = true;

        isMakingAutoBooks = true;


        // THREAD_POOL_EXECUTOR lets the run go in parallel with other AsyncTasks rather than queue
        // behind them on the default serial executor.
        new InitASYNC().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    public void pauseMakingAutoBooks(Activity activity) {
        canMakeAutoBooks = false;
    }


    class InitASYNC extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {


            isDownloadingPhotos = true;

            AlbumPickerActivity.sendAlbumPickerEvent(Constants.SHOW_POPUP);

            // Store the new device photos in the local database
            boolean downloadedAlbums = photoSyncService.insertUpdateCameraPhoto();
            AlbumPickerActivity.sendAlbumPickerEvent(Constants.DISMISS_POPUP);
            // Stored after every sync, whether or not new photos were found.
            clusterPreferences.storeInIt(true);
            isDownloadingPhotos = false;

            // Clustering runs only when the sync reported new photos, but books are still made
            // below when none were found, unless making was paused.
            if (canMakeAutoBooks && downloadedAlbums) {
                // Generate the clusters of the new added photos

                clustersGeneratorService.generateClusting();
                AlbumPickerActivity.sendAlbumPickerEvent(Constants.REFRESH_ALBUM);


                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Create the books
            if (canMakeAutoBooks) {
                bookMakerService.createAutoBook();
            }

            // Clearing this lets the next continueMakingAutoBooks call start a new run.
            isMakingAutoBooks = false;
            return null;
        }

        @Override
        protected void onPostExecute(String string) {

        }
    }
}
