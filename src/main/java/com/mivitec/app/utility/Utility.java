/*
 * Collects helpers for a photo app. They query the device media store for camera and album images,
 * convert between date strings, epoch milliseconds and display labels, filter photo lists by file
 * type and pixel size, and compute centred crop boxes. They also read and reset the selection
 * state held on Singleton.getInstance and in static lists of ImageAdapter and PhotoPickerActivity.
 * Instance methods rely on the Context given to the constructor, which also derives the camera
 * folder's bucket id that getCameraImages filters on. getCurrentDateTime and getDateTimeinMillisec
 * share the pattern "yyyy:MM:dd kk:mm:ss", so one's output parses back with the other. The date
 * helpers return 0, "" or null when their text does not parse, rather than throwing.
 */
package com.mivitec.app.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivitec.app.adapters.ImageAdapter;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.albums.AlbumFolderModel;
import com.mivitec.app.models.albums.OtherAlbumsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.storage.Database.sharepreferences.ClusterPreferences;
import com.mivitec.app.ui.PhotoPickerActivity;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Mixes static helpers, which need no instance, with instance methods that use the stored Context
 * for assets, the content resolver and the shared selection lists.
 */
public class Utility {

    /**
     * Absolute path of the camera folder under external storage, set once in the constructor.
     */
    public String CAMERA_IMAGE_BUCKET_NAME;
    /**
     * Decimal string of the lowercased camera path's hash, compared against the media store's
     * BUCKET_ID column in getCameraImages.
     */
    public String CAMERA_IMAGE_BUCKET_ID;

    //variable use in any mehhtods so we make its object at class levl
    public static String strSeparator = "__,__";
    public static Activity currentActivity;
    /**
     * Context used by every instance method; it is set only by the constructor and never replaced.
     */
    private Context mContext;

    /*these variables use to get enivornment of device camera folder*/
    public Utility(Context context) {
        mContext = context;
        // The bucket id must be derived after the name is built, because getBucketId hashes
        // exactly this string.
        CAMERA_IMAGE_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
        CAMERA_IMAGE_BUCKET_ID = getBucketId(CAMERA_IMAGE_BUCKET_NAME);
    }

    //this method use to get category from assets folder
    public String loadJSONFromAsset(String getCategoryLIst) {
        // Reads the named asset file whole and decodes it as UTF-8; an IOException is printed and
        // turns into a null return, so callers must check for null.
        String json = null;
        try {
            InputStream is = mContext.getAssets().open(getCategoryLIst);
            // The buffer is sized from available(), and the file is read with a single read call
            // into that buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    //Method to Convert Stream to String
    public static String streamToString(InputStream is) throws IOException {
        // A null stream gives an empty string rather than an exception.
        String str = "";

        if (is != null) {
            StringBuilder sb = new StringBuilder();
            String line;

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                // readLine strips line terminators, so the lines are joined with no separator;
                // "a\nb" becomes "ab".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                reader.close();
            } finally {
                // The stream is closed in finally, so it is released even when reading throws; the
                // IOException still reaches the caller.
                is.close();
            }

            str = sb.toString();
        }

        return str;
    }

    //this method use to get Imagetype from path
    public static String getImageFileType(String photoImagePath) {
        // The suffix checks are case-sensitive. Only JPG, JPEG and BMP are matched in upper case,
        // and jpg, jpeg, png and bmp in lower case, so "x.PNG" or "x.Jpg" gives "". JPG is
        // normalised to "jpg" and JPEG to "jpeg".
        if (photoImagePath != null) {
            if (photoImagePath.endsWith("JPG")) {
                return "jpg";
            } else if (photoImagePath.endsWith("JPEG")) {
                return "jpeg";
            } else if (photoImagePath.endsWith("jpg")) {
                return "jpg";
            } else if (photoImagePath.endsWith("jpeg")) {
                return "jpeg";
            } else if (photoImagePath.endsWith("png")) {
                return "png";
            } else if (photoImagePath.endsWith("bmp") || photoImagePath.endsWith("BMP")) {
                return "bmp";
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    // use in getting Media uri + Bucket_id
    public List<String> getCameraImages() {
        // Returns the file paths of all images whose BUCKET_ID equals the camera bucket id from
        // the constructor, in the content provider's default order since no sort order is passed.
        final String[] projection = {MediaStore.Images.Media.DATA};
        final String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        final String[] selectionArgs = {CAMERA_IMAGE_BUCKET_ID};
        final Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        // The list is presized to the row count; the do-while runs only when moveToFirst found at
        // least one row, so an empty result gives an empty list.
        ArrayList<String> result = new ArrayList<String>(cursor.getCount());
        if (cursor.moveToFirst()) {
            final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            do {
                final String data = cursor.getString(dataColumn);
                result.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    //use in getting Bucket id
    public static String getBucketId(String cameraImageBucketName) {
        // Example: "/x/DCIM/Camera" is lowercased first, so paths differing only in letter case
        // give the same id.
        return String.valueOf(cameraImageBucketName.toLowerCase().hashCode());
    }

    //get all albums
    public ArrayList<AlbumFolderModel> getAllDeviceImages() {
        // Builds one AlbumFolderModel per image row, holding its path and bucket display name,
        // newest first by datetaken; images are not grouped by album here.
        Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        final Cursor cursor = mContext.getContentResolver().query(u, projection, null, null, "datetaken DESC");
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int bucketNameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        ArrayList<AlbumFolderModel> folderModelArrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            AlbumFolderModel folderModel = new AlbumFolderModel();
            folderModel.setPhotoPath(cursor.getString(columnIndex));
            folderModel.setAlbumName(cursor.getString(bucketNameColumnIndex));
            folderModelArrayList.add(folderModel);
        }
        cursor.close();
        return folderModelArrayList;
    }


    //use in getting all albums name
    public ArrayList<OtherAlbumsModel> getOtherAlbumsData() {
        // Groups image paths by bucket display name, keeping albums in the order first met.
        // Because rows come newest first, each album's path list runs newest first, and the albums
        // are ordered by their newest photo.
        ArrayList<OtherAlbumsModel> otherAlbumsModels = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        final Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, "datetaken DESC");
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        boolean isContaining = false;
        int position = 0;
        String path, folderName;
        while (cursor.moveToNext()) {
            path = cursor.getString(column_index_data);
            folderName = cursor.getString(column_folder_name);
            // Rows with a null folder name, or with a name containing either filtered-image
            // marker, are skipped entirely.
            if (folderName != null && !folderName.contains("filterd_image") && !folderName.contains("filtered_image")) {
                // Linear search over the albums built so far; on a match, position holds its
                // index. If no album matches, the last iteration leaves isContaining false.
                for (int i = 0; i < otherAlbumsModels.size(); i++) {
                    if (otherAlbumsModels.get(i).getFolderName().equals(cursor.getString(column_folder_name))) {
                        isContaining = true;
                        position = i;
                        break;
                    } else {
                        isContaining = false;
                    }
                }

                if (isContaining) {
                    // A fresh list with the old paths plus the new one is built and set back on
                    // the model, rather than appending to the list returned by getImagePath.
                    ArrayList<String> imagePath = new ArrayList<>();
                    imagePath.addAll(otherAlbumsModels.get(position).getImagePath());
                    imagePath.add(path);
                    otherAlbumsModels.get(position).setImagePath(imagePath);
                } else {
                    ArrayList<String> imagePath = new ArrayList<>();
                    imagePath.add(path);
                    OtherAlbumsModel otherAlbumsModel = new OtherAlbumsModel();
                    otherAlbumsModel.setFolderName(cursor.getString(column_folder_name));
                    otherAlbumsModel.setImagePath(imagePath);
                    otherAlbumsModels.add(otherAlbumsModel);
                }
            }
        }
        cursor.close();
        return otherAlbumsModels;
    }

    //use in getting photos id from Url
    public static String getPhotoIdFromURL(String getPhotoUrl) {
        // Returns the text after the last '/', trimmed; "a/b/123 " gives "123". Text with no '/'
        // is returned whole, since lastIndexOf gives -1 and the substring starts at 0. Null or
        // empty input gives null.
        if (getPhotoUrl != null && getPhotoUrl.length() > 0)
            return getPhotoUrl.substring(getPhotoUrl.lastIndexOf("/") + 1).trim();
        return null;
    }


    /**
     * The checks run in order and the first that holds wins: mobile gives 30000, otherwise wifi
     * gives 5000, otherwise a fast connection gives 5000, and any other case gives 50000. The
     * values are presumably milliseconds.
     */
    public static int getTimeOut(Context mContext) {
        if (Connectivity.isConnectedMobile(mContext)) {
            return 30000;
        } else if (Connectivity.isConnectedWifi(mContext)) {
            return 5000;
        } else if (Connectivity.isConnectedFast(mContext)) {
            return 5000;
        } else {
            return 50000;
        }
    }


    /**
     * use in getting current datetimestamp
     *
     * @return
     */
    public static String getCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        // Pattern kk is the 1 to 24 hour, so midnight prints as 24. Default locale and time zone
        // are used.
        SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd kk:mm:ss");
        return df.format(c.getTime());
    }


    /**
     * on click event disable then enable after this time
     *
     * @param btn_login_fb
     */
    public static void eventDelay(final View btn_login_fb) {
        // Disables the view at once and re-enables it after Constants.EVENT_DELAY milliseconds
        // through the view's message queue, which blocks repeated clicks in that window.
        btn_login_fb.setEnabled(false);
        btn_login_fb.postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_login_fb.setEnabled(true);
            }
        }, Constants.EVENT_DELAY);
    }


    /**
     * use in calculating hi res images, i.e. images with width or height of at least 640
     *
     * @param checkedPhotoModelList
     * @return
     */
    public static int getHighResolutionImages(ArrayList<PhotoModel> checkedPhotoModelList) {
        // A photo counts when either side is at least 640. For example, 800x500 counts and 600x600
        // does not; isImageValidResolution is stricter and needs both sides.
        int count = 0;
        for (int i = 0; i < checkedPhotoModelList.size(); i++) {
            double maxlen = checkedPhotoModelList.get(i).getHeight();
            if (!(checkedPhotoModelList.get(i).getWidth() < 640 && maxlen < 640)) {
                count++;
            }
        }
        return count;
    }

    /**
     * datetimestamp to millisec
     *
     * @param currentdate
     * @return
     */
    public static long getDateTimeinMillisec(String currentdate) {
        // Parses the same pattern that getCurrentDateTime produces, in the default time zone.
        // Unparseable text returns 0, which cannot be told apart from the epoch.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd kk:mm:ss");
        long millisecond = 0;
        try {
            millisecond = df.parse(currentdate).getTime();
            return millisecond;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }

    //  Date Format for costco  =  EEE MMM dd HH:mm:ss zzz yyyy
    public static long getDateTimeinMillisecCostco(String currentdate) {
        // Day and month names are matched in English.
        SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        // Parses strings shaped like the default Date.toString output, such as weekday, month,
        // day, time, zone and year; a parse failure returns 0.
        long millisecond = 0;
        try {
            Date mDate = df.parse(currentdate);
            millisecond = mDate.getTime();
            return millisecond;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }


    /**
     * format date to millisec
     *
     * @param currentdate
     * @return
     */
    public static long getDateinMillisec(String currentdate) {
        // Parses a date-only "yyyy:MM:dd" string to local midnight in milliseconds, or 0 when it
        // does not parse.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd");
        long millisecond = 0;
        try {
            millisecond = df.parse(currentdate).getTime();
            return millisecond;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }

    /**
     * format millisec to yyyy:mm:dd
     *
     * @param millisecond
     * @return
     */
    public static String getDateFromMillisec(String millisecond) {
        // Inverse of getDateinMillisec: epoch milliseconds as decimal text become "yyyy:MM:dd" in
        // the default time zone. Non-numeric input gives "".
        String dateString = "";
        try {
            Date date = new Date(Long.parseLong(millisecond));
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df2 = new SimpleDateFormat("yyyy:MM:dd");
            dateString = df2.format(date);
        } catch (Exception ignored) {
        }
        return dateString;
    }

    /**
     * Like getDateTimeinMillisec but with dashes between date fields: "yyyy-MM-dd kk:mm:ss".
     * Unparseable text returns 0.
     */
    public static long getDateTimeFaceBookinMillisec(String currentdate) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        long millisecond = 0;
        try {
            millisecond = df.parse(currentdate).getTime();
            return millisecond;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millisecond;
    }

    /**
     * Integer division truncates, so "1500" gives 1 and "999" gives 0; non-numeric text also gives
     * 0.
     */
    public static long getUnixTimestampinSec(String getTimeStamp) {
        long milliseconds = 0;
        try {
            milliseconds = Long.parseLong(getTimeStamp) / 1000;
        } catch (Exception ignored) {
        }
        return milliseconds;
    }

    /**
     * use in keeping only jpg/jpeg images
     *
     * @param responseList
     * @return
     */
    public static ArrayList<PhotoModel> checkForScreenshots(ArrayList<PhotoModel> responseList) {
        ArrayList<PhotoModel> arrayList = new ArrayList<>();
        try {
            for (PhotoModel model : responseList) {
                String urll = model.getUrl();
                if (urll.endsWith("jpg")
                        || urll.endsWith("jpeg")
                        || urll.endsWith("JPG")
                        || urll.endsWith("JPEG")) {
                    arrayList.add(model);
                }
            }
            return arrayList;
        } catch (Exception ignored) {
        }
        return arrayList;
    }

    /**
     * size check
     *
     * @param responseList
     * @return
     */
    public static ArrayList<PhotoModel> checkForMinSize(ArrayList<PhotoModel> responseList) {
        ArrayList<PhotoModel> arrayList = new ArrayList<>();
        for (PhotoModel model : responseList) {
            double len = model.getHeight();
            if (!(model.getWidth() < 640 && len < 640)) {
                arrayList.add(model);
            }
        }
        return arrayList;
    }

    /**
     * joins the ids into one string, separated by strSeparator
     *
     * @param storeArray
     * @return
     */
    public static String convertArrayToString(ArrayList<String> storeArray) {
        String str = "";
        for (int i = 0; i < storeArray.size(); i++) {
            str = str + storeArray.get(i);
            // Do not append separator at the end of last element
            if (i < storeArray.size() - 1) {
                str = str + strSeparator;
            }
        }
        return str;
    }

    /*this method use in append ids in String*/
    public static String updatePhotoIds(String strOldIds, String strNewIds) {
        return strOldIds + strSeparator + strNewIds;
    }


    //-----------------------------------------------< GET NEXT/PREVIOUS DAY DATE >--------------------------------------------------------------------------
    //EEEE Represents Day Of Week Name like Sunday,Monday etc...
    public static String getDayFromunixTampStamp(long seconds) {
        // The argument goes straight to Date, so it is read as milliseconds, not seconds. The
        // result is the full weekday name in the default locale; it is null only if formatting
        // throws.
        String dayName = null;
        try {
            dayName = new SimpleDateFormat("EEEE").format(new Date(seconds));
        } catch (Exception ignored) {
        }
        return dayName;
    }

    //Representing next day date in milisec
    public static String getNextDayDate(String strDateTime) {
        // Adds a fixed 86,400,000 ms (24 hours) instead of using calendar arithmetic; "1000" gives
        // "86401000". Non-numeric input gives "0".
        long nextDateMilis = 0;
        try {
            long milis = Long.parseLong(strDateTime);
            nextDateMilis = milis + 86400000L;
        } catch (Exception ignored) {
        }
        return "" + nextDateMilis;
    }

    //-----------------------------------------------< GET NEXT/PREVIOUS DAY DATE END >----------------------------------------------------------------------


    //-----------------------------------------------< GET DAY AFTER TOMMOROW AND DAY BEFORE YESTERDAY DATE > -----------------------------------------------
    //Representing Day after tommorow and day before yesterday in milisec
    public static String getDayafterTommorowDate(String strDateTime) {
        // Adds 172,800,000 ms, which is 48 hours; non-numeric input gives "0".
        long nextDateMils = 0;
        try {
            long milis = Long.parseLong(strDateTime);
            nextDateMils = milis + 172800000L;
        } catch (Exception ignored) {
        }
        return "" + nextDateMils;
    }

    public static String getDaybeforeYesterdayDate(String strDateTime) {
        // Subtracts 48 hours (172,800,000 ms); non-numeric input gives "0", not a negative value.
        long nextDateMilis = 0;
        try {
            long milis = Long.parseLong(strDateTime);
            nextDateMilis = milis - 172800000L;
        } catch (Exception ignored) {
        }
        return "" + nextDateMilis;
    }

    //	Representing previous day date in milisec
    public static String getPreviousDayDate(String strDateTime) {
        // Subtracts a fixed 24 hours; "86400000" gives "0", the same as the output for non-numeric
        // input.
        long previousDateMilis = 0;
        try {
            long milis = Long.parseLong(strDateTime);
            previousDateMilis = milis - 86400000L;
        } catch (Exception ignored) {
        }
        return "" + previousDateMilis;
    }

    /**
     * use to get previous year
     *
     * @return
     */
    public static int getPreviousYear() {
        // Calendar.add rolls the year back by one from now in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        return calendar.get(Calendar.YEAR);
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 0);
        return calendar.get(Calendar.YEAR);
    }

    public static String getPlaceNameUsingLatLong(Context context, double latitude, double longitude) {
        // A coordinate of exactly 0 on either axis is treated as unset, and geocoding is skipped.
        // The result is the locality of the first match, or null when there is no match, no
        // locality, or an IOException from the Geocoder.
        String address = null;
        if (latitude != 0 && longitude != 0) {
            Geocoder geocoder;
            geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses;
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);

                if (addresses.size() > 0) address = addresses.get(0).getLocality();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return address;
    }

    public static double getDistanceBetweenLatLong(Context context, double latitude, double longitude) {
        // Distance in metres, from Location.distanceTo, between the home coordinates in
        // ClusterPreferences and the given point. Any exception is printed and gives 0.
        double distance = 0;
        try {

            ClusterPreferences clusterPreferences = new ClusterPreferences(context);
            Location locationA = new Location("locationA");
            double lat, lon;
            lat = clusterPreferences.getHomeLatitude();
            lon = clusterPreferences.getHomeLongitude();
            locationA.setLatitude(clusterPreferences.getHomeLatitude());
            locationA.setLongitude(clusterPreferences.getHomeLongitude());
            Location locationB = new Location("locationA");
            locationB.setLatitude(latitude);
            locationB.setLongitude(longitude);
            distance = locationA.distanceTo(locationB);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return distance;
    }

    public static long getHolidayDateInMilliSec(String holidayDate) {

        // Only the text before the first 'T' is parsed as "yyyy-MM-dd", so time and zone parts are
        // dropped and the result is local midnight. Null input, input with no 'T', or an
        // unparseable date gives 0.
        long millisecond = 0;

        if (holidayDate != null && holidayDate.contains("T")) {
            holidayDate = holidayDate.split("T")[0];
            try {
                millisecond = new SimpleDateFormat("yyyy-MM-dd").parse(holidayDate).getTime();
                return millisecond;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return millisecond;
    }


    public static String getOneDayClusterDate(String millisecond) {
        // Formats epoch milliseconds as the full month name, two-digit day and year, such as
        // "<Month> 05, <year>"; non-numeric input gives "".
        String dateString = "";
        try {
            Date date = new Date(Long.parseLong(millisecond));
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df2 = new SimpleDateFormat("MMMM dd, yyyy");
            dateString = df2.format(date);
        } catch (Exception ignored) {
        }
        return dateString;
    }

    public static String getOneWeekendClusterDate(String firstDay, String lastDay) {
        // Formats a range in one of three shapes. Different years give both dates in full. The
        // same year but different months give "<Month> dd - <Month> dd, yyyy". The same month
        // gives "<Month> dd - d, yyyy".
        String dateString = "";
        try {
            Date date = new Date(Long.parseLong(firstDay));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The +1 has no effect on the result, because the month values are only compared with
            // each other.
            int firstDayMonth = calendar.get(Calendar.MONTH) + 1;
            int firstDayYear = calendar.get(Calendar.YEAR);
            Date dateEnd = new Date(Long.parseLong(lastDay));
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(dateEnd);
            int lastDayMonth = calendarEnd.get(Calendar.MONTH) + 1;
            int lastDayYear = calendarEnd.get(Calendar.YEAR);
            // The end day is appended as a plain int, so it is not zero-padded: a first day of 03
            // and a last day of 5 in one month give "<Month> 03 - 5, <year>".
            int endDay = calendarEnd.get(Calendar.DAY_OF_MONTH);

            // The year of the first day is used in both shorter shapes, which matches the last
            // day's year in those branches.
            if (firstDayYear != lastDayYear) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat yyyymmdd = new SimpleDateFormat("MMMM dd, yyyy");
                dateString = yyyymmdd.format(date) + " - " + yyyymmdd.format(dateEnd);
            } else if (firstDayYear == lastDayYear && firstDayMonth != lastDayMonth) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat yyyymmdd2 = new SimpleDateFormat("MMMM dd");
                dateString = yyyymmdd2.format(date) + " - " + yyyymmdd2.format(dateEnd) + ", " + firstDayYear;
            } else {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat yyyymmdd = new SimpleDateFormat("MMMM dd");
                dateString = yyyymmdd.format(date) + " - " + endDay + ", " + firstDayYear;
            }
        } catch (Exception ignored) {
        }
        return dateString;
    }


    public static String getUserAlbumClusterDate(String millisecond) {
        // Only the four-digit year of the timestamp is returned; non-numeric input gives "".
        String dateString = "";
        try {
            Date date = new Date(Long.parseLong(millisecond));
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df2 = new SimpleDateFormat("yyyy");
            dateString = df2.format(date);
        } catch (Exception ignored) {
        }
        return dateString;
    }


    /**
     * use in gettng photos in storage which were selected before
     *
     * @return
     */
    public boolean isThisDataCheckedPreviusly(PhotoModel photoModel) {
        // Iterates a copy of the shared checked list and matches trimmed URLs ignoring case.
        // Entries whose URL access throws, such as a null URL, are skipped by the catch.
        List<PhotoModel> list = new ArrayList<PhotoModel>(Singleton.getInstance(mContext).checkedPhotoModelList);
        for (int i = 0; i < list.size(); i++) {
            try {
                if (photoModel.getUrl().trim().equalsIgnoreCase(list.get(i).getUrl().trim()))
                    return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Removes every entry in the shared checked list whose trimmed URL equals the photo's,
     * matching case-sensitively, unlike the lookups that ignore case. The first exception ends the
     * loop silently, so later matches may remain.
     */
    public void removeModelFromStaticCheckedPhotoModel(PhotoModel photoModel) {
        try {
            Iterator iterator = Singleton.getInstance(mContext).checkedPhotoModelList.iterator();
            while (iterator.hasNext()) {
                PhotoModel obj = (PhotoModel) iterator.next();
                if (photoModel.getUrl().trim().equals(obj.getUrl().trim()))
                    iterator.remove();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same removal as above, but applied to the static ImageAdapter.tempAddPhotoRequestList.
     */
    public void removeTempCheckedPhotoModel(PhotoModel photoModel) {
        try {
            Iterator iterator = ImageAdapter.tempAddPhotoRequestList.iterator();
            while (iterator.hasNext()) {
                PhotoModel obj = (PhotoModel) iterator.next();
                if (photoModel.getUrl().trim().equals(obj.getUrl().trim()))
                    iterator.remove();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Same removal as above, but on the shared checkedPhotoModelAddPhoto list.
     */
    public void removeCheckedAddPhotoModel(PhotoModel photoModel) {
        try {
            Iterator iterator = Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.iterator();
            while (iterator.hasNext()) {
                PhotoModel obj = (PhotoModel) iterator.next();
                if (photoModel.getUrl().trim().equals(obj.getUrl().trim()))
                    iterator.remove();
            }
        } catch (Exception ignored) {
        }

    }

    //this method use to date Month_Year String to milisec
    public static long convertManualTimeStamp(String strManualTimeStamp) {
        // Uses 24-hour HH, unlike the kk pattern elsewhere. Null input gives 0, and a parse
        // failure is printed and also gives 0.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long timeStamp = 0;
        try {
            if (strManualTimeStamp != null) {
                date = sdf.parse(strManualTimeStamp);
                // Prints the parsed value to standard output before storing it.
                System.out.println("Milliseconds==" + date.getTime());
                timeStamp = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    //Method to Check File Existance from passed file path of file
    public static boolean fileExistance(Context mContext, String getCoverImagePath) {
        // Existence is tested by opening the file for reading, so a directory, an unreadable file
        // or a missing path all return false.
        try {
            FileInputStream inputStream = new FileInputStream(new File(getCoverImagePath));
            inputStream.close();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * this method use in setting default crop, centered over the original image
     * with the aspect ratio of the destination
     *
     * @param mOrigionImage
     * @param mDestImage
     * @return
     */
    public static ImageAlignModel defaultCrop(ImageAlignModel mOrigionImage, ImageAlignModel mDestImage) {

        // Fits a box with the destination's aspect ratio around the whole original, then centres
        // the original inside it. Example: original 4000x3000 and destination 200x100 give ratios
        // 20 and 30, so scale is 30 and the fitted box is 6000x3000.
        ImageAlignModel mailCropeedImage = new ImageAlignModel();

        mailCropeedImage.setWidth(0);
        mailCropeedImage.setHeight(0);
        mailCropeedImage.setX(0);
        mailCropeedImage.setY(0);

        float ratioFittingW = mOrigionImage.getWidth() / mDestImage.getWidth();
        float ratioFittingH = mOrigionImage.getHeight() / mDestImage.getHeight();

        float scaleLevel = Math.max(ratioFittingW, ratioFittingH);

        float fittedW = mDestImage.getWidth() * scaleLevel;
        float fittedH = mDestImage.getHeight() * scaleLevel;

        // The box's width matches the original when the two differ by less than 2 units, which
        // allows for rounding. In that case the spare space is vertical, and Y is half the height
        // difference.
        if (Math.abs(fittedW - mOrigionImage.getWidth()) < 2) {
            mailCropeedImage.setWidth(fittedW);
            mailCropeedImage.setHeight(mOrigionImage.getHeight());
            mailCropeedImage.setY((fittedH - mOrigionImage.getHeight()) / 2);
        } else {
            mailCropeedImage.setWidth(mOrigionImage.getWidth());
            mailCropeedImage.setHeight(fittedH);
            mailCropeedImage.setX((fittedW - mOrigionImage.getWidth()) / 2);
        }

        //make adjusment for whole image width and height
        mailCropeedImage.setWidth(fittedW);
        mailCropeedImage.setHeight(fittedH);
        mailCropeedImage.setX(mailCropeedImage.getX());
        mailCropeedImage.setY(mailCropeedImage.getY());

        return mailCropeedImage;
    }

    public static ImageAlignModel defaultCropOutputJson(ImageAlignModel mOrigionImage, ImageAlignModel mDestImage) {

        ImageAlignModel mailCropeedImage = new ImageAlignModel();

        mailCropeedImage.setWidth(0);
        mailCropeedImage.setHeight(0);
        mailCropeedImage.setX(0);
        mailCropeedImage.setY(0);

        // Runs the same fitting as defaultCrop, then divides the crop by the scale, so the result
        // is in destination units and not in original pixels.
        float ratioFittingW = mOrigionImage.getWidth() / mDestImage.getWidth();
        float ratioFittingH = mOrigionImage.getHeight() / mDestImage.getHeight();

        float scaleLevel = Math.max(ratioFittingW, ratioFittingH);

        float fittedW = mDestImage.getWidth() * scaleLevel;
        float fittedH = mDestImage.getHeight() * scaleLevel;

        //in case the fitted width already matches the original width
        if (Math.abs(fittedW - mOrigionImage.getWidth()) < 2) {
            mailCropeedImage.setWidth(fittedW);
            mailCropeedImage.setHeight(mOrigionImage.getHeight());
            mailCropeedImage.setY((fittedH - mOrigionImage.getHeight()) / 2);
        } else {
            mailCropeedImage.setWidth(mOrigionImage.getWidth());
            mailCropeedImage.setHeight(fittedH);
            mailCropeedImage.setX((fittedW - mOrigionImage.getWidth()) / 2);
        }

        // With the earlier example, scale 30 turns the 4000x3000 crop at X 1000 into about
        // 133.33x100 at X 33.33, Y 0.
        ImageAlignModel simpleVzImage = new ImageAlignModel();
        simpleVzImage.setWidth(mailCropeedImage.getWidth() / scaleLevel);
        simpleVzImage.setHeight(mailCropeedImage.getHeight() / scaleLevel);
        simpleVzImage.setX(mailCropeedImage.getX() / scaleLevel);
        simpleVzImage.setY(mailCropeedImage.getY() / scaleLevel);

        return simpleVzImage;
    }

    public boolean isImageValidResolution(PhotoModel photoModel) {
        // Both sides must be at least 640; 800x600 fails here although it passes checkForMinSize.
        double width = photoModel.getWidth();
        double height = photoModel.getHeight();
        if (width < 640 || height < 640)
            return false;
        else
            return true;
    }

    public void resetAllSingletonStorage() {
        // Clears every selection list and resets the markers: parent and child positions go to -1,
        // the folder name to "", service type to -1, and the cover, book and page references to
        // null.
        Singleton.getInstance(mContext).checkedPhotoModelList.clear();
        Singleton.getInstance(mContext).replaceCoverModel = null;
        Singleton.getInstance(mContext).filteredPhotoModelList.clear();
        Singleton.getInstance(mContext).lastReplaceCoverBookId = null;
        Singleton.getInstance(mContext).lastCheckedParentItemPostion = -1;
        Singleton.getInstance(mContext).lastCheckedChildItemPostion = -1;
        Singleton.getInstance(mContext).lastCheckedFolderName = "";
        Singleton.getInstance(mContext).pageFrom = null;
        Singleton.getInstance(mContext).replaceBookImagesPhotos.clear();
        Singleton.getInstance(mContext).serviceType = -1;
        Singleton.getInstance(mContext).unCheckedPhotoModelList.clear();
        Singleton.getInstance(mContext).checkedRearrangeModelList.clear();
        Singleton.getInstance(mContext).checkedPhotoModelAddPhoto.clear();
        Singleton.getInstance(mContext).bookName = null;
        Singleton.getInstance(mContext).slidePhotoList.clear();

        // The static adapter list and album id are reset only when they are present, so this can
        // run before those classes have set them.
        if (ImageAdapter.tempAddPhotoRequestList != null) {
            ImageAdapter.tempAddPhotoRequestList.clear();
        }

        if (PhotoPickerActivity.socialMediaAlbumId != null) {
            PhotoPickerActivity.socialMediaAlbumId = null;
        }
    }

    public boolean isThisCoverCheckedPreviusly(PhotoModel photoModel) {
        // Same trimmed, case-insensitive URL match against the shared checked list as
        // isThisDataCheckedPreviusly.
        ArrayList<PhotoModel> list = new ArrayList<>(Singleton.getInstance(mContext).checkedPhotoModelList);
        for (int i = 0; i < list.size(); i++) {
            try {
                if (photoModel.getUrl().trim().equalsIgnoreCase(list.get(i).getUrl().trim()))
                    return true;

            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public boolean isThisEditPagesUnCheckedPreviusly(BookPageModel pageModel) {
        // Pages are matched by id, ignoring case, against a copy of the shared unchecked list. A
        // null id on the given page makes every comparison throw, so the result is false.
        List<BookPageModel> list = new ArrayList<>(Singleton.getInstance(mContext).unCheckedPhotoModelList);
        for (int i = 0; i < list.size(); i++) {
            try {
                if (pageModel.getId().equalsIgnoreCase(list.get(i).getId()))
                    return true;

            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public boolean isThisEditPagesCheckedPreviusly(BookPageModel pageModel) {
        // Same id match as the method above, but against the shared rearrange list.
        ArrayList<BookPageModel> list = new ArrayList<BookPageModel>(Singleton.getInstance(mContext).checkedRearrangeModelList);
        for (int i = 0; i < list.size(); i++) {
            try {
                if (pageModel.getId().equalsIgnoreCase(list.get(i).getId()))
                    return true;

            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public LayoutModel getLayoutModel(String layoutId) {
        // Parses the full layout list on each call, then returns the first layout whose id equals
        // layoutId ignoring case, or null when none matches.
        LayoutModelParser parser = new LayoutModelParser(mContext);
        ArrayList<LayoutModel> layoutModels = parser.parseLayoutModel();
        for (LayoutModel layoutModel : layoutModels) {
            if (layoutModel.get_id().equalsIgnoreCase(layoutId)) {
                return layoutModel;
            }
        }

        return null;
    }

    //this use to reduce size od string
    public static String abbreviateString(String stringToAbbreviate, int lengthWanted) {
        // Null gives a single space. Longer text is cut to lengthWanted - 2 characters plus "...",
        // so the result is one character longer than asked for: "Summer Holiday" with 8 gives
        // "Summer...".
        if (stringToAbbreviate == null)
            return " ";
        if (stringToAbbreviate.length() <= lengthWanted)
            return stringToAbbreviate;
        String firstFewCharacters = stringToAbbreviate.substring(0, lengthWanted - 2);
        firstFewCharacters = firstFewCharacters + "...";
        return firstFewCharacters;
    }

    public static void toolbarHeight(Toolbar toolBar, TextView actionBarTitle, int imageHeight) {
        // The cast requires the toolbar's parent to be a RelativeLayout, or it throws
        // ClassCastException; imageHeight is applied in pixels.
        ViewGroup.LayoutParams paramsT = toolBar.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) paramsT;
        layoutParams.height = imageHeight;
        toolBar.setLayoutParams(layoutParams);
        toolBar.requestLayout();
    }

    public static int getToolBarHeight(Context context) {
        // Resolves the theme's actionBarSize attribute and converts it to pixels for the current
        // display metrics. It returns 0 when the theme does not define it.
        final TypedValue styledAttributes = new TypedValue();
        int mToolbarHeight = 0;
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, styledAttributes, true)) {
            mToolbarHeight = TypedValue.complexToDimensionPixelSize(styledAttributes.data, context.getResources().getDisplayMetrics());
        }
        return mToolbarHeight;
    }

    public boolean isNewImageSelected(PhotoModel photoUrl, ArrayList<PhotoModel> imagesList) {
        // True when any entry in a copy of imagesList has the same trimmed URL, ignoring case.
        // Entries whose URL access throws are skipped.
        ArrayList<PhotoModel> list = new ArrayList<>(imagesList);
        for (int i = 0; i < list.size(); i++) {
            try {
                if (photoUrl.getUrl().trim().equalsIgnoreCase(list.get(i).getUrl().trim())) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    //this method use to get the ratio that scales the longer side down to 2400 for editing
    public static double getDownsizeRatioForEditPhoto(double width, double height) {
        double maxlen;
        // The longer side is divided by 2400 and rounded up. For example, 5000x3000 gives
        // ceil(2.08) = 3, any side up to 2400 gives 1, and 0x0 gives 0.
        maxlen = width;
        if (height > width) {
            maxlen = height;
        }
        return Math.ceil(maxlen / 2400);
    }


    public static void createAsssetsImage(final Activity mContext, String imageUrl, final String fileName) {
        // Glide loads the URL as a Bitmap and calls onResourceReady when it is ready. The PNG
        // encoding runs inside that callback.
        Glide.with(mContext)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        // The PNG format is lossless, so the quality value 100 does not change the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                        final byte[] bytes = png.toByteArray();

                        // The file write runs on a new thread, so disk I/O stays off the callback.
                        // Any failure is swallowed and leaves no file.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Files go under the app's private files directory in an
                                    // assetsImage folder; mkdirs creates it when missing, and a
                                    // file with the same name is overwritten.
                                    File cacheDir = new File(mContext.getFilesDir(), "/assetsImage/");
                                    cacheDir.mkdirs();
                                    File file2 = new File(cacheDir, fileName);
                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file2));
                                    bos.write(bytes);
                                    bos.flush();
                                    bos.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }).start();
                    }
                });
    }

    public static String getImageUrl(PhotoModel photoModel, MivitecCloudPhotoSize size) {
        // Photos whose source equals the checked value, ignoring case, get their URL from
        // Mivitec.dataSource by source id, photo id and requested size. All other photos use their
        // stored URL. A null source throws NullPointerException.
        String photoUrl = "";
        if (photoModel.getSource().equalsIgnoreCase("costco"))
            photoUrl = Mivitec.dataSource.requestImageUrl(photoModel.getCostosourceid(), photoModel.getCostcoPhotoId(), size);
        else
            photoUrl = photoModel.getUrl();
        return photoUrl;
    }

    public static int exifToDegrees(int exifOrientation) {
        // Maps the three EXIF rotation constants to clockwise degrees; any other value, including
        // flips and transposes, gives 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {  return 90; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {  return 180; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {  return 270; }
        return 0;
    }
}
