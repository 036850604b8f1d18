/*
 * Finds device images that are not yet stored, reads each one's size, date, orientation and GPS
 * position, and stores them in the local database as new camera photos. insertUpdateCameraPhoto
 * drives the run: it filters the device image list and passes each remaining image to
 * preparePhotoModelList, which appends a PhotoModel to the shared photosArrayList. insertNewPhotos
 * then writes that list. photosArrayList is cleared at the start of each run and the entry method
 * is synchronized, so two runs on one instance never mix their lists. Images whose size reads as
 * zero are recorded as corrupt so later runs skip them.
 */
package com.mivitec.app.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.mivitec.app.models.albums.AlbumFolderModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class PhotoSyncService {
    private Activity mContext;

    /**
     * Collects the PhotoModels of one sync run; it is filled by preparePhotoModelList and read by
     * insertNewPhotos, so it must be cleared before a run, as insertUpdateCameraPhoto does.
     */
    ArrayList<PhotoModel> photosArrayList = new ArrayList<>();

    private ArrayList<String> imageUrls;


    public PhotoSyncService(Activity context) {
        this.mContext = context;
    }

    /**
     * Returns true when at least one candidate image was found, even if every file then failed to
     * parse or the insert failed. Returns false when there were no candidates or an exception
     * escaped the filtering.
     */
    public synchronized boolean insertUpdateCameraPhoto() {
        ArrayList<AlbumFolderModel> photosList;
        try {
            photosArrayList.clear();
            photosList = new Utility(mContext).getAllDeviceImages();
            // Paths already recorded as corrupt are merged into the stored paths, so they are
            // skipped exactly like photos that are already in the database.
            ArrayList<String> notSyncingCamera = SQLiteHelper.getInstance(mContext).getCorruptData();
            ArrayList<String> alreadyInCamera = SQLiteHelper.getInstance(mContext).getCameraDataUrls();
            for (String url:notSyncingCamera){
                alreadyInCamera.add(url);
            }
            ArrayList<AlbumFolderModel> updatedPhotosList = new ArrayList<>();

            // When nothing is stored and nothing is marked corrupt, this filter is skipped and
            // every device image, including any under the app's files directory, goes on to be
            // parsed.
            if (alreadyInCamera.size() > 0) {
                if (photosList.size() > 0) {
                    for (AlbumFolderModel model : photosList) {
                        // ArrayList.contains scans the whole list, so this loop compares up to
                        // device images times stored paths; 2,000 images against 10,000 stored
                        // paths is 20 million string comparisons.
                        if (!alreadyInCamera.contains(model.getPhotoPath())) {
                            // Skips any path whose text contains the app's own files directory
                            // path, so files inside the app's private storage are not imported.
                            if (!model.getPhotoPath().contains(mContext.getFilesDir().getAbsolutePath()))
                                updatedPhotosList.add(model);
                        }
                    }
                    photosList = updatedPhotosList;
                }
            }

            if (photosList.size() <= 0) {
                return false;
            }


            // A failure on one file, such as a missing size tag making Integer.parseInt throw,
            // skips only that file: it is neither stored nor marked corrupt, so the next run tries
            // it again.
            for (AlbumFolderModel model : photosList) {
                ExifInterface exifInterface = null;
                try {
                    exifInterface = new ExifInterface(model.getPhotoPath());
                    preparePhotoModelList(exifInterface, model);

                } catch (Exception e) {
                    e.printStackTrace();
                    Singleton.getInstance(mContext).isProcessStart = false;

                }
            }

            insertNewPhotos();

            // The Singleton flag is cleared here and in each catch; the early return above for an
            // empty list leaves it unchanged.
            Singleton.getInstance(mContext).isProcessStart = false;
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            Singleton.getInstance(mContext).isProcessStart = false;
            return false;
        }
    }

    /**
     * Writes the whole collected list through insertPhotos whichever way
     * getDefaultInsertPhotosTable answers. An exception is logged and clears the Singleton flag,
     * and the caller still returns true.
     */
    private void insertNewPhotos() {
        try {

            if (SQLiteHelper.getInstance(mContext).getDefaultInsertPhotosTable()) {
                SQLiteHelper.getInstance(mContext).insertPhotos(photosArrayList);
            } else {
                SQLiteHelper.getInstance(mContext).insertPhotos(photosArrayList);
            }
        } catch (Exception e) {
            Singleton.getInstance(mContext).isProcessStart = false;
            e.printStackTrace();
        }
    }

    /**
     * Builds one PhotoModel from an image and appends it to photosArrayList, choosing by the type
     * string from Utility.getImageFileType. For jpg and jpeg it reads size, date, orientation and
     * GPS from EXIF; for png and bmp it reads only the decoded bounds and the file date. Any other
     * type adds nothing and is not marked corrupt.
     */
    private void preparePhotoModelList(ExifInterface exifInterface, AlbumFolderModel model) {
        String exif = Utility.getImageFileType(model.getPhotoPath());

        if (exif.equalsIgnoreCase("jpg") || exif.equalsIgnoreCase("jpeg")) {
            String width = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            String height = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            // Records the path as corrupt and stops when either EXIF dimension is zero; for
            // example, width "4000" and height "0" lands here.
            if (!(Integer.parseInt(width) != 0 && Integer.parseInt(height) != 0)) {
                SQLiteHelper.getInstance(mContext).insertCorruptData(model.getPhotoPath());
                return;
            }
            PhotoModel photoModel = new PhotoModel();
            // The taken time comes from the EXIF DateTime tag when it is set and is not the
            // all-zero date. Otherwise it comes from the file's last-modified time, and when that
            // is 0 or reading it throws, from the current time.
            if (exifInterface.getAttribute(ExifInterface.TAG_DATETIME) != null) {
                if (exifInterface.getAttribute(ExifInterface.TAG_DATETIME).equals("0000:00:00 00:00:00")) {
                    //setting datetime from filemodified code
                    try {
                        File file = new File(model.getPhotoPath());
                        long lastModified = file.lastModified();
                        if (lastModified > 0) {
                            // takenAt keeps the raw millisecond time, while takenDate is that time
                            // formatted by Utility.getDateFromMillisec and parsed back by
                            // Utility.getDateinMillisec; takenYear is the calendar year of
                            // takenDate in the default time zone.
                            long dateInMilli = Utility.getDateinMillisec(Utility.getDateFromMillisec(lastModified + ""));
                            photoModel.setTakenAt(lastModified + "");
                            photoModel.setTakenDate(dateInMilli + "");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(dateInMilli);
                            photoModel.setTakenYear(calendar.get(Calendar.YEAR));
                        } else {
                            // File.lastModified returns 0 when the file is missing or cannot be
                            // read, so the current time is used instead.
                            photoModel.setTakenAt(Utility.getDateTimeinMillisec(Utility.getCurrentDateTime()) + "");
                            long dateInMilli = Utility.getDateinMillisec(Utility.getCurrentDateTime());
                            photoModel.setTakenDate(dateInMilli + "");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(dateInMilli);
                            photoModel.setTakenYear(calendar.get(Calendar.YEAR));
                        }
                    } catch (Exception e) {
                        photoModel.setTakenAt(Utility.getDateTimeinMillisec(Utility.getCurrentDateTime()) + "");
                        long dateInMilli = Utility.getDateinMillisec(Utility.getCurrentDateTime());
                        photoModel.setTakenDate(dateInMilli + "");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(dateInMilli);
                        photoModel.setTakenYear(calendar.get(Calendar.YEAR));

                    }

                } else {
                    // Both takenAt and takenDate are parsed from the same EXIF string, by
                    // Utility.getDateTimeinMillisec and Utility.getDateinMillisec.
                    photoModel.setTakenAt(Utility.getDateTimeinMillisec(exifInterface.getAttribute(ExifInterface.TAG_DATETIME)) + "");
                    long dateInMilli = Utility.getDateinMillisec(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
                    photoModel.setTakenDate(dateInMilli + "");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dateInMilli);
                    photoModel.setTakenYear(calendar.get(Calendar.YEAR));
                }
            } else {
                //setting datetime from filemodified code
                try {
                    File file = new File(model.getPhotoPath());
                    long lastModified = file.lastModified();
                    if (lastModified > 0) {
                        long dateInMilli = Utility.getDateinMillisec(Utility.getDateFromMillisec(lastModified + ""));
                        photoModel.setTakenAt(lastModified + "");
                        photoModel.setTakenDate(dateInMilli + "");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(dateInMilli);
                        photoModel.setTakenYear(calendar.get(Calendar.YEAR));
                    } else {
                        photoModel.setTakenAt(Utility.getDateTimeinMillisec(Utility.getCurrentDateTime()) + "");
                        long dateInMilli = Utility.getDateinMillisec(Utility.getCurrentDateTime());
                        photoModel.setTakenDate(dateInMilli + "");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(dateInMilli);
                        photoModel.setTakenYear(calendar.get(Calendar.YEAR));
                    }
                } catch (Exception e) {
                    photoModel.setTakenAt(Utility.getDateTimeinMillisec(Utility.getCurrentDateTime()) + "");
                    long dateInMilli = Utility.getDateinMillisec(Utility.getCurrentDateTime());
                    photoModel.setTakenDate(dateInMilli + "");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dateInMilli);
                    photoModel.setTakenYear(calendar.get(Calendar.YEAR));

                }

            }

            // Width and height are swapped for 90 or 270 degrees so the stored size matches the
            // upright image: EXIF 4000 by 3000 with rotation 90 is stored as width 3000, height
            // 4000.
            int rotation = Utility.exifToDegrees(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL));

            if (rotation == 90 || rotation == 270) {
                photoModel.setHeight(Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)));
                photoModel.setWidth(Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)));
            } else {
                photoModel.setWidth(Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)));
                photoModel.setHeight(Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)));

            }

            String latitudeString = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String latitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String longitudeString = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String longitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            // Coordinates are set only when all four GPS tags exist; otherwise both are 0.0, the
            // same value a malformed tag yields.
            if (latitudeString != null && latitudeRef != null && longitudeString != null
                    && longitudeRef != null) {
                Double latitude = convertRationalLatLonToFloat(
                        latitudeString, latitudeRef);
                Double longitude = convertRationalLatLonToFloat(
                        longitudeString, longitudeRef);

                photoModel.setLatitude(latitude);
                photoModel.setLongitude(longitude);
            } else {
                photoModel.setLatitude(0.0);
                photoModel.setLongitude(0.0);
            }
            // File type is always stored as jpg, also for jpeg files, and the path is stored both
            // as url and as external id.
            photoModel.setFileType("jpg");
            photoModel.setSource("camera");
            photoModel.setUrl(model.getPhotoPath());
            photoModel.setNumOfFaces(0);
            photoModel.setNew(true);
            photoModel.setUsable(true);
            photoModel.setAlbumInfo(model.getAlbumName());
            photoModel.setExternalPhotoId(model.getPhotoPath());
            photosArrayList.add(photoModel);

        } else if (exif.equalsIgnoreCase("png") || exif.equalsIgnoreCase("bmp")) {
            // Only the bounds are decoded to read the image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(model.getPhotoPath(), options);
            // Zero width or height from the bounds decode records the path as corrupt, as in the
            // JPEG branch.
            if (options.outWidth == 0 || options.outHeight == 0) {
                SQLiteHelper.getInstance(mContext).insertCorruptData(model.getPhotoPath());
                return;
            }
            PhotoModel photoModel = new PhotoModel();
            //setting datetime from filemodified code
            try {
                File file = new File(model.getPhotoPath());
                long lastModified = file.lastModified();
                if (lastModified > 0) {
                    long dateInMilli = Utility.getDateinMillisec(Utility.getDateFromMillisec(lastModified + ""));
                    photoModel.setTakenAt(lastModified + "");
                    photoModel.setTakenDate(dateInMilli + "");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dateInMilli);
                    photoModel.setTakenYear(calendar.get(Calendar.YEAR));
                } else {
                    photoModel.setTakenAt(Utility.getDateTimeinMillisec(Utility.getCurrentDateTime()) + "");
                    long dateInMilli = Utility.getDateinMillisec(Utility.getCurrentDateTime());
                    photoModel.setTakenDate(dateInMilli + "");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dateInMilli);
                    photoModel.setTakenYear(calendar.get(Calendar.YEAR));
                }
            } catch (Exception e) {
                photoModel.setTakenAt(Utility.getDateTimeinMillisec(Utility.getCurrentDateTime()) + "");
                long dateInMilli = Utility.getDateinMillisec(Utility.getCurrentDateTime());
                photoModel.setTakenDate(dateInMilli + "");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dateInMilli);
                photoModel.setTakenYear(calendar.get(Calendar.YEAR));

            }


            photoModel.setWidth(options.outWidth);
            photoModel.setHeight(options.outHeight);
            // No location is read for these formats, and fileType keeps the type string as
            // returned by getImageFileType, unlike the fixed jpg above.
            photoModel.setLatitude(0.0);
            photoModel.setLongitude(0.0);
            photoModel.setFileType(exif);
            photoModel.setSource("camera");
            photoModel.setUrl(model.getPhotoPath());
            photoModel.setNumOfFaces(0);
            photoModel.setNew(true);
            photoModel.setUsable(true);
            photoModel.setAlbumInfo(model.getAlbumName());
            photoModel.setExternalPhotoId(model.getPhotoPath());
            photosArrayList.add(photoModel);
        }
    }

    /**
     * Turns an EXIF degrees, minutes, seconds rational string into decimal degrees.
     * "52/1,30/1,1800/100" with ref "N" gives 52 + 30/60 + 18/3600 = 52.505; with "S" it gives
     * -52.505. Degrees are cut to a whole number, while minutes and seconds keep their fraction.
     */
    private static Double convertRationalLatLonToFloat(String rationalString, String ref) {

        try {
            String[] parts = rationalString.split(",");

            String[] pair;
            pair = parts[0].split("/");
            int degrees = (int) (Float.parseFloat(pair[0].trim()) / Float.parseFloat(pair[1].trim()));

            pair = parts[1].split("/");
            double minutes = Float.parseFloat(pair[0].trim()) / Float.parseFloat(pair[1].trim());

            pair = parts[2].split("/");
            // A zero denominator does not throw: floating division gives Infinity or NaN, which
            // flows into the result.
            Double seconds = Double.parseDouble(pair[0].trim()) / Float.parseFloat(pair[1].trim());

            double result = degrees + (minutes / 60.0) + ((double) seconds / 3600.0);

            // Only an exact uppercase S or W makes the value negative; any other ref, including
            // lowercase, leaves it positive.
            if ((ref.equals("S")) || (ref.equals("W"))) {
                return -result;
            }
            return result;
        } catch (RuntimeException e) {
            return 0D;
        }
    }

    /**
     * Reads stored camera photos back from the database; nothing here touches the device files.
     */
    public ArrayList<PhotoModel> getCameraData() {
        return SQLiteHelper.getInstance(mContext).getCameraData(mContext);
    }

    /**
     * The context parameter is not used; the Activity held by this service is passed to the
     * database instead.
     */
    public ArrayList<PhotoModel> getOtherAlbumData(Context context, String pathUrl, String albumId) {
        return SQLiteHelper.getInstance(mContext).getOtherAlbumData(mContext, pathUrl, albumId);
    }
}
