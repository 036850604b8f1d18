/*
 * Builds photo "memory" clusters from the app's SQLite photo table and reads them back with their
 * photos. generateClusting is the entry point. It resumes the burst, holiday and vacation counters
 * from stored rows and marks burst runs. It then runs the album (type 10), weekend (11), holiday
 * (2), travel (1) and yearbook (9) builders in that order. Each builder either updates the photo
 * ids of the stored cluster with the same date key and type or inserts a new one. Instance fields
 * carry state between builders, and ClusterPreferences keeps the home location and open weekend
 * and vacation start dates across runs.
 */
package com.mivitec.app.services;

import android.app.Activity;

import com.mivitec.app.interfaces.NotifyDBListener;
import com.mivitec.app.modelParser.HoliDayParser;
import com.mivitec.app.models.albums.OtherAlbumsModel;
import com.mivitec.app.models.clusters.ClusterPhotoModel;
import com.mivitec.app.models.clusters.ClustersModel;
import com.mivitec.app.models.holidayLayout.HolidayModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.storage.Database.sharepreferences.ClusterPreferences;
import com.mivitec.app.ui.AlbumPickerActivity;
import com.mivitec.app.ui.HomeActivity;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds an Activity for its whole life, because database access, preferences and the result
 * listener all go through that Activity.
 */
public class ClustersGeneratorService {
    private Activity mContext;
    /**
     * Both flags live on the instance, not in the loop, so their values carry from one date to the
     * next in createOneWeekendCluster and also into the next call.
     */
    private boolean isWeekendStart = false;
    private boolean isFriday = false;
    /**
     * Epoch-millisecond strings, as each consumer parses them with Long.parseLong. Loaded by the
     * weekend and holiday builders and read by checkHoliday, so checkHoliday only sees the list
     * the last loader fetched.
     */
    private ArrayList<String> uniqueDates;
    /**
     * Taken once when the object is built. Only the recurring-holiday window uses it; the yearbook
     * builder reads its own current year.
     */
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    private NotifyDBListener notifyDBListener;
    private boolean isVacationEnd;
    /**
     * Static, so every instance of this class shares the last holiday and vacation numbers.
     * generateClusting overwrites both from the database before any builder runs.
     */
    private static int holidayNumber = 1;
    private static int vacationNumber = 1;
    /**
     * True means no stored row has a positive number yet, so the next new cluster's photos get
     * number 1 instead of an incremented value.
     */
    private boolean isVacationStartedNumber;
    private boolean isHolidaynStartedNumber;
    /**
     * Last burst-group number used. markPhotoDuplicates increments it before labelling each new
     * run, so resuming from the stored maximum keeps numbers unique across calls.
     */
    private int duplicateNumber = 1;
    private ClusterPreferences clusterPreferences;
    /**
     * Shared calendar reused for each photo date in the recurring-holiday loop, so it is reset
     * with setTimeInMillis before every read.
     */
    private Calendar c = Calendar.getInstance();
    private DecimalFormat mFormat = new DecimalFormat("00");

    private HoliDayParser holiDayParser;
    /**
     * Scratch field that holds only the latest numberOfUniquePhotos result. Each builder
     * overwrites it before its own threshold test.
     */
    private int uniquePhotos;
    /**
     * The listener is set only when the Activity is an AlbumPickerActivity or a HomeActivity; for
     * any other Activity it stays null. The home location is resolved here, before any clustering
     * runs.
     */
    public ClustersGeneratorService(Activity context) {
        mContext=context;
        clusterPreferences = new ClusterPreferences(mContext);
        holiDayParser=new HoliDayParser(mContext);
        if(context instanceof AlbumPickerActivity){
            notifyDBListener=(NotifyDBListener)mContext;
        }else if (context instanceof HomeActivity){
            notifyDBListener=(NotifyDBListener)mContext;
        }
        setHomeLocation();
    }

    /**
     * Synchronized, so two calls on the same instance cannot interleave their counter and
     * preference updates. Nothing happens unless at least one photo is still flagged as new for
     * clustering.
     */
    public synchronized void generateClusting(){
        try{
            ArrayList<PhotoModel> radiusCheck =SQLiteHelper.getInstance(mContext).getNewPhotoForCluster();
            if(radiusCheck.size() > 0) {
                ArrayList<PhotoModel> duplicateNumberCheck = SQLiteHelper.getInstance(mContext).getDuplicateNumber();
                ArrayList<PhotoModel> holidayNumberCheck = SQLiteHelper.getInstance(mContext).getHolidayNumber();
                ArrayList<PhotoModel> vacationNumberCheck = SQLiteHelper.getInstance(mContext).getVacationNumber();
                // Resumes from the last row's burst number, treating zero or no rows as 1. For
                // example, a stored 7 makes the next burst run in this call number 8.
                if (duplicateNumberCheck.size() > 0) {
                    int num = duplicateNumberCheck.get(duplicateNumberCheck.size() - 1).getDuplicateNum();
                    if (num > 0) {
                        duplicateNumber = num;
                    } else {
                        duplicateNumber = 1;
                    }
                } else {
                    duplicateNumber = 1;
                }

                // A positive stored holiday number is continued, so the next new holiday cluster
                // gets holidayNum + 1. Otherwise the started flag makes the first new one get 1.
                if (holidayNumberCheck.size() > 0) {
                    int holidayNum = holidayNumberCheck.get(holidayNumberCheck.size() - 1).getHolidayNum();
                    if (holidayNum > 0) {
                        isHolidaynStartedNumber = false;
                        holidayNumber = holidayNum;
                    } else {
                        isHolidaynStartedNumber = true;
                        holidayNumber = 1;
                    }
                } else {
                    isHolidaynStartedNumber = true;
                    holidayNumber = 1;
                }

                // Same scheme as holidays. A stored 3 yields 4 for the next new travel cluster;
                // with no stored number the first gets 1, then 2, 3 and so on.
                if (vacationNumberCheck.size() > 0) {
                    int vacationNum = vacationNumberCheck.get(vacationNumberCheck.size() - 1).getVacationNum();
                    if (vacationNum > 0) {
                        isVacationStartedNumber = false;
                        vacationNumber = vacationNum;
                    } else {
                        isVacationStartedNumber = true;
                        vacationNumber = 1;
                    }
                } else {
                    isVacationStartedNumber = true;
                    vacationNumber = 1;
                }
                // Bursts are marked and saved before the builders run, because
                // numberOfUniquePhotos in every builder relies on the stored duplicate numbers.
                ArrayList<PhotoModel> photoList = Utility.checkForScreenshots(radiusCheck);
                ArrayList<PhotoModel> photoModelArrayList = markPhotoDuplicates(photoList);
                SQLiteHelper.getInstance(mContext).setDuplicatePhoto(photoModelArrayList);
                // The order matters: the holiday and travel builders call deDupCluster on weekend
                // clusters (type 11), so weekends must already exist when they run.
                createUserAlbumCluster();
                createOneWeekendCluster();
                oneDayHolidayCluster();
                oneVacationCluster();
                createYearBookCluster();
                // Photos are un-flagged only after all five builders succeed. If anything throws,
                // control jumps to the catch, which clears the running flag but leaves the photos
                // new and sends no notification.
                SQLiteHelper.getInstance(mContext).setIsNewFalseInPhotoTableCluster();
                Singleton.getInstance(mContext).isProcessStart = false;
                // Reports completion as 100 to the Activity captured in the constructor.
                notifyDBListener.onDBSucess("",100);
            }
       }catch (Exception e){
          Singleton.getInstance(mContext).isProcessStart = false;
       }
    }

    /**
     * Runs only while both stored coordinates are exactly 0. It stores the first row from
     * getHomeLocation, and stores nothing if that query returns null or an empty list.
     */
    private void setHomeLocation() {
        if (clusterPreferences.getHomeLatitude() == 0 && clusterPreferences.getHomeLongitude() == 0) {
            ArrayList<PhotoModel> modelArrayList = SQLiteHelper.getInstance(mContext).getHomeLocation();
            if (modelArrayList != null && modelArrayList.size() != 0) {
                clusterPreferences.storeHomeLocation(modelArrayList.get(0).getLatitude(), modelArrayList.get(0).getLongitude());
            }
        }
    }

    /**
     * Walks each unique photo date and, on a Friday, Saturday or Sunday, queries a three-day
     * window around it. Each window that yields at least 30 photos after
     * Utility.checkForScreenshots, and 30 after collapsing burst runs, becomes or refreshes a
     * "Weekend Memories" cluster. The cluster is keyed by the first photo date stored for the
     * current weekend.
     */
    private void createOneWeekendCluster() {
        uniqueDates = SQLiteHelper.getInstance(mContext).getUniqueDatesFromPhotoTable();
        String startDate = null;
        String endDate = null;
        for (String takenDate : uniqueDates) {
            ArrayList<PhotoModel> arrayList = new ArrayList<>();
            String date = Utility.getDayFromunixTampStamp(Long.parseLong(takenDate));
            // A Friday opens a weekend: the window runs from it to Utility.getDayafterTommorowDate
            // of it. Both flags are set so a following Sunday skips its own branch.
            if (date.equalsIgnoreCase("friday")) {
                isFriday = true;
                isWeekendStart = true;
                startDate = takenDate;
                endDate = Utility.getDayafterTommorowDate(takenDate);
                arrayList = SQLiteHelper.getInstance(mContext).getDateRangeData(startDate, endDate);
                // The start date is stored only when none is open. All days of one weekend
                // therefore share the first photo's date as their cluster key. An empty range
                // result would throw here and end the whole method.
                if (clusterPreferences.getStartWeekendDate() == null) {
                    clusterPreferences.storeStartWeekendDate(arrayList.get(0).getTakenDate());
                }
            } else if (date.equalsIgnoreCase("saturday") && !isFriday) {
                isWeekendStart = true;
                startDate = Utility.getPreviousDayDate(takenDate);
                endDate = Utility.getNextDayDate(takenDate);
                arrayList = SQLiteHelper.getInstance(mContext).getDateRangeData(startDate, endDate);
                if (clusterPreferences.getStartWeekendDate() == null) {
                    clusterPreferences.storeStartWeekendDate(arrayList.get(0).getTakenDate());
                }
            } else if (date.equalsIgnoreCase("sunday") && !isWeekendStart) {
                endDate = takenDate;
                startDate = Utility.getDaybeforeYesterdayDate(takenDate);
                arrayList = SQLiteHelper.getInstance(mContext).getDateRangeData(startDate, endDate);
                if (clusterPreferences.getStartWeekendDate() == null) {
                    clusterPreferences.storeStartWeekendDate(arrayList.get(0).getTakenDate());
                }
            } else {
                isFriday = false;
                isWeekendStart = false;
                clusterPreferences.resetStartWeekendDate();
            }
            // Three gates in turn: at least 30 rows, at least 30 after
            // Utility.checkForScreenshots, and at least 30 once each burst run counts as one. On
            // those other dates arrayList stays empty, so the first gate skips them.
            if (arrayList != null && arrayList.size() >= 30) {
                ArrayList<PhotoModel> photoModelArrayList = Utility.checkForScreenshots(arrayList);
                if(photoModelArrayList.size() >= 30) {
                    uniquePhotos = numberOfUniquePhotos(photoModelArrayList);
                    if(uniquePhotos >= 30){
                        // An existing weekend cluster gets only its photo-id list replaced. From,
                        // to, name and subtitle are set only when the cluster is first inserted
                        // below.
                        ClustersModel clustersModelExists = SQLiteHelper.getInstance(mContext).checkExistsCluster(clusterPreferences.getStartWeekendDate(), 11);
                        if (clustersModelExists != null) {
                            ArrayList<String> photoArrayList = new ArrayList<>();
                            for (PhotoModel photo : photoModelArrayList) {
                                photoArrayList.add(photo.getExternalPhotoId());
                            }
                            String photoIds = Utility.convertArrayToString(photoArrayList);
                            ClustersModel clustersModel = new ClustersModel();
                            clustersModel.setClusterDate(clusterPreferences.getStartWeekendDate());
                            clustersModel.setPhotoIds(photoIds);
                            SQLiteHelper.getInstance(mContext).updateExistsCluster(clustersModel);
                        } else {
                            ClustersModel clustersModel = new ClustersModel();
                            clustersModel.setFrom(photoModelArrayList.get(0).getTakenAt());
                            clustersModel.setTo(photoModelArrayList.get(photoModelArrayList.size() - 1).getTakenAt());
                            clustersModel.setName("Weekend Memories");
                            String title = Utility.getOneWeekendClusterDate(startDate, endDate);
                            clustersModel.setSubTitle(title);
                            clustersModel.setType(11);
                            ArrayList<String> photoArrayList = new ArrayList<>();
                            for (PhotoModel photo : photoModelArrayList) {
                                photoArrayList.add(photo.getExternalPhotoId());
                            }
                            clustersModel.setPhotoIds(Utility.convertArrayToString(photoArrayList));
                            clustersModel.setClusterDate(clusterPreferences.getStartWeekendDate());
                            SQLiteHelper.getInstance(mContext).insertClusterData(clustersModel);
                         }
                    }
                }
            }
        }
    }

    /**
     * Turns each other album with at least 30 photos, and 30 after burst collapsing, into a type
     * 10 cluster named after its folder. One try wraps the whole loop, so an exception from any
     * album silently stops the remaining albums.
     */
    private void createUserAlbumCluster() {
        try{
            ArrayList<OtherAlbumsModel> otherAlbumsModels = new Utility(mContext).getOtherAlbumsData();
            for(OtherAlbumsModel otherAlbumsModel: otherAlbumsModels){
                if(otherAlbumsModel.getImagePath().size() > 0){
                    PhotoSyncService photoSyncService  = new PhotoSyncService(mContext);
                    // The "ASC" order makes the first element the earliest photo. That earliest
                    // photo supplies the new cluster's from date and cluster date, and the last
                    // one supplies its to date.
                    ArrayList<PhotoModel> photoArrayList = photoSyncService.getOtherAlbumData(mContext,otherAlbumsModel.getFolderName(),"ASC");
                    if(photoArrayList.size() >= 30){
                        uniquePhotos = numberOfUniquePhotos(photoArrayList);
                        if (uniquePhotos >= 30) {
                            String url = photoArrayList.get(0).getUrl();
                            // Cuts the first photo's URL at its last '/', so "a/b/c.jpg" gives
                            // "a/b". That folder path is the key for matching the album to an
                            // existing cluster.
                            String strLink = url.substring(0, url.lastIndexOf('/'));
                            ClustersModel clustersModelExists = SQLiteHelper.getInstance(mContext).checkExistsAlbumCluster(strLink, 10);
                            // When the album already has a cluster, the update reuses that
                            // cluster's own date as the row key and replaces its photo ids.
                            if(clustersModelExists!= null){
                                ArrayList<String> photoArrayListWithIds = new ArrayList<>();
                                for (PhotoModel photo : photoArrayList) {
                                    photoArrayListWithIds.add(photo.getExternalPhotoId());
                                }
                                String photoIds = Utility.convertArrayToString(photoArrayListWithIds);
                                ClustersModel clustersModel = new ClustersModel();
                                clustersModel.setClusterDate(clustersModelExists.getClusterDate());
                                clustersModel.setPhotoIds(photoIds);
                                SQLiteHelper.getInstance(mContext).updateExistsCluster(clustersModel);
                            } else{
                                ClustersModel clustersModel = new ClustersModel();
                                clustersModel.setFrom(photoArrayList.get(0).getTakenAt());
                                clustersModel.setTo(photoArrayList.get(photoArrayList.size() - 1).getTakenAt());
                                clustersModel.setName(otherAlbumsModel.getFolderName());
                                String albumUrl = photoArrayList.get(0).getUrl();
                                String albumLink = albumUrl.substring(0, albumUrl.lastIndexOf('/'));
                                clustersModel.setAlbumPath(albumLink);

                                String dateTitle = Utility.getUserAlbumClusterDate(photoArrayList.get(0).getTakenAt());
                                clustersModel.setSubTitle(dateTitle);
                                clustersModel.setType(10);
                                ArrayList<String> photoArraylist = new ArrayList<>();
                                for (PhotoModel photo : photoArrayList) {
                                    photoArraylist.add(photo.getExternalPhotoId());
                                }
                                clustersModel.setPhotoIds(Utility.convertArrayToString(photoArraylist));
                                clustersModel.setClusterDate(photoArrayList.get(0).getTakenAt());
                                SQLiteHelper.getInstance(mContext).insertClusterData(clustersModel);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Splits the location-photo list into runs of consecutive photos more than 80467 m from home
     * and saves each run as a possible travel cluster. For example far A, far B, near C, far D
     * saves [A, B] at C, then [D] after the loop.
     */
    private void oneVacationCluster() {
        try {
            ArrayList<PhotoModel> latLongList = SQLiteHelper.getInstance(mContext).getUniqueLATLONGFromPhotoTable();
            if (latLongList != null) {
                ArrayList<PhotoModel> photoArrayList = new ArrayList<>();
                for (PhotoModel photo : latLongList) {
                    // Both coordinates must be non-zero. A photo with either value at 0 is treated
                    // like a photo taken near home and closes the current run.
                    if (photo.getLatitude() != 0 && photo.getLongitude() != 0) {
                        double distance = Utility.getDistanceBetweenLatLong(mContext, photo.getLatitude(), photo.getLongitude());
                        // more than 50 miles (in metres) away from home
                        if (distance > 80467.0) {
                            // A stored start of 0 means no trip is open. The first far photo of a
                            // run records its taken time, and that value later becomes the
                            // cluster's start.
                            if (clusterPreferences.getStartVacationDate() == 0) {
                                Utility.getDateFromMillisec("" + clusterPreferences.getStartVacationDate());
                                isVacationEnd = false;
                                clusterPreferences.storeStartVacationDate(photo.getTakenAt());
                                Utility.getDateFromMillisec(photo.getTakenAt());
                            }
                            photoArrayList.add(photo);

                        } else {
                            // Setting isVacationEnd before saving makes saveOneVacationData clear
                            // the stored start. The list is then replaced rather than cleared, so
                            // the saved run is not changed afterwards.
                            isVacationEnd = true;
                            saveOneVacationData(photoArrayList);
                            photoArrayList = new ArrayList<>();
                        }
                    } else {
                        isVacationEnd = true;
                        saveOneVacationData(photoArrayList);
                        photoArrayList = new ArrayList<>();
                    }
                }
                // The last run is saved with whatever isVacationEnd holds. If the list ended on a
                // far photo, that flag is false and the stored start survives into the next call.
                saveOneVacationData(photoArrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for an empty list. Otherwise it merges the run into a travel cluster that
     * already covers the stored start date. Failing that, it creates a "Travel Memories" cluster
     * if the run passes the 30-photo gates. Start and end are passed through
     * Utility.getDateFromMillisec and getDateinMillisec, the same round trip used for every date
     * key in this class.
     */
    private void saveOneVacationData(ArrayList<PhotoModel> photoArrayList) {
        if (photoArrayList.size() > 0) {
            long starVac = clusterPreferences.getStartVacationDate();
            String startDate = starVac + "";
            String startDay = Utility.getDateFromMillisec(startDate);
            long startVacation = Utility.getDateinMillisec(startDay);
            long endVacation;
            String endDate = photoArrayList.get(photoArrayList.size() - 1).getTakenAt();
            String endDay = Utility.getDateFromMillisec(endDate);
            endVacation = Utility.getDateinMillisec(endDay);
            String coveringClusterEnd = null;
            // The stored start was already read into startDate above. Resetting it here closes the
            // trip for later runs without affecting this save.
            if (isVacationEnd) {
                clusterPreferences.resetStartVacationDate();
            }

            // join an existing travel cluster that already covers the vacation start
            ArrayList<ClustersModel> arrayList = SQLiteHelper.getInstance(mContext).getSpecificTypeClusters(1);
            // If a type 1 cluster's cluster date and to time bracket the raw start, that cluster's
            // date becomes the key. Its end is kept in coveringClusterEnd, so this run joins the
            // existing trip instead of starting a new one.
            for (ClustersModel clustersModel : arrayList) {
                String fromDate = Utility.getDateFromMillisec(clustersModel.getClusterDate());
                String from1 = Utility.getDateFromMillisec(startDate);
                String to1 = Utility.getDateFromMillisec(startDate);
                if (Long.parseLong(clustersModel.getClusterDate()) <= Long.parseLong(startDate) && Long.parseLong(clustersModel.getTo()) >= Long.parseLong(startDate)) {
                    startVacation = Long.parseLong(clustersModel.getClusterDate());
                    coveringClusterEnd = clustersModel.getTo();
                    String to = Utility.getDateFromMillisec(clustersModel.getTo());
                    endVacation = Utility.getDateinMillisec(Utility.getDateFromMillisec(coveringClusterEnd));
                    break;
                }
            }

            // An existing cluster is merged, not replaced. Utility.updatePhotoIds combines the
            // stored ids with this run's ids, and no 30-photo gate applies on this path.
            ClustersModel clustersModelExists = SQLiteHelper.getInstance(mContext).checkExistsCluster(startVacation + "", 1);
            if (clustersModelExists != null) {
                String photoIdsExists = clustersModelExists.getPhotoIds();
                ArrayList<String> externalPhotoIds = new ArrayList<>();
                for (PhotoModel photo : photoArrayList) {
                    externalPhotoIds.add(photo.getExternalPhotoId());
                }
                String photoIds = Utility.updatePhotoIds(photoIdsExists, Utility.convertArrayToString(externalPhotoIds));
                ClustersModel clustersModel = new ClustersModel();
                clustersModel.setClusterDate(startVacation + "");
                String fromDate = Utility.getDateFromMillisec("" + startVacation);
                clustersModel.setPhotoIds(photoIds);
                // The end shown in the subtitle moves past the covering cluster's end only when
                // this run's last photo is later than it.
                if (coveringClusterEnd != null) {
                    long start = Long.parseLong(coveringClusterEnd);
                    long end = Long.parseLong(photoArrayList.get(photoArrayList.size() - 1).getTakenAt());
                    if (end > start) {
                        endVacation = Utility.getDateinMillisec(Utility.getDateFromMillisec("" + end));
                    }
                }
                String endDatee = Utility.getDateFromMillisec("" + endVacation);
                clustersModel.setSubTitle(Utility.getOneWeekendClusterDate("" + startVacation, "" + endVacation));
                SQLiteHelper.getInstance(mContext).updateExistsCluster(clustersModel);
                // After the merge, deDupCluster runs for weekend clusters (type 11) over the
                // trip's start and end.
                SQLiteHelper.getInstance(mContext).deDupCluster("" + startVacation, "" + endVacation, 11);
            } else {
                // A new trip needs 30 photos, 30 after Utility.checkForScreenshots, and 30 unique
                // after markPhotoDuplicates renumbers the runs inside it. That renumbering also
                // advances duplicateNumber.
                if (photoArrayList.size() >= 30) {
                    ArrayList<PhotoModel> photoModelArrayList = Utility.checkForScreenshots(photoArrayList);
                    if(photoModelArrayList.size() >= 30) {
                        photoArrayList = markPhotoDuplicates(photoModelArrayList);
                        uniquePhotos = numberOfUniquePhotos(photoArrayList);
                        if (uniquePhotos >= 30) {
                            ClustersModel clustersModel = new ClustersModel();
                            clustersModel.setFrom(photoModelArrayList.get(0).getTakenAt());
                            clustersModel.setTo(photoModelArrayList.get(photoModelArrayList.size() - 1).getTakenAt());
                            clustersModel.setName("Travel Memories");
                            // The subtitle starts from the raw stored start, while the cluster
                            // date below uses the converted startVacation key.
                            clustersModel.setSubTitle(Utility.getOneWeekendClusterDate(startDate, photoModelArrayList.get(photoModelArrayList.size() - 1).getTakenAt()));
                            clustersModel.setType(1);
                            ArrayList<String> photoArraylist = new ArrayList<>();
                            for (PhotoModel photo : photoModelArrayList) {
                                photoArraylist.add(photo.getExternalPhotoId());
                            }
                            clustersModel.setPhotoIds(Utility.convertArrayToString(photoArraylist));
                            clustersModel.setClusterDate(startVacation + "");
                            SQLiteHelper.getInstance(mContext).insertClusterData(clustersModel);
                            // Only newly created trips consume a vacation number, so merges into
                            // existing clusters never advance the counter.
                            if (isVacationStartedNumber) {
                                isVacationStartedNumber = false;
                                SQLiteHelper.getInstance(mContext).setVacationNumber(photoArrayList, 1);
                            } else {
                                vacationNumber++;
                                SQLiteHelper.getInstance(mContext).setVacationNumber(photoArrayList, vacationNumber);
                            }
                            SQLiteHelper.getInstance(mContext).deDupCluster("" + startVacation, "" + endVacation, 11);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds holiday clusters from HoliDayParser's list, keyed by the holiday definition's
     * converted start date with type 2. One try wraps the whole loop, so any exception silently
     * ends the remaining holidays.
     */
    private void oneDayHolidayCluster() {
        try{
            uniqueDates = SQLiteHelper.getInstance(mContext).getUniqueDatesFromPhotoTable();
            ArrayList<HolidayModel> holidayModels = holiDayParser.parseHolidayModel();
            for(HolidayModel  holidayModel: holidayModels) {
                // A one-off holiday is used only if checkHoliday finds a unique photo date inside
                // its inclusive range. The range is then queried directly, with no screenshot
                // filter.
                if(!holidayModel.isRecurring()){
                    long holidayStartEpochTimeMillis = Utility.getHolidayDateInMilliSec(holidayModel.getFrom());
                    long holidayEndEpochTimeMillis = Utility.getHolidayDateInMilliSec(holidayModel.getTo());
                    long modelStart  = Utility.getDateinMillisec(Utility.getDateFromMillisec(holidayStartEpochTimeMillis+""));
                    if(checkHoliday(holidayStartEpochTimeMillis,holidayEndEpochTimeMillis)){
                        ArrayList<PhotoModel> arrayList = SQLiteHelper.getInstance(mContext).getDateRangeData(""+holidayStartEpochTimeMillis,""+holidayEndEpochTimeMillis);
                        if(arrayList.size() >= 30) {
                            uniquePhotos = numberOfUniquePhotos(arrayList);
                            if (uniquePhotos >= 30) {
                                // A cluster already stored under this start gets its photo ids
                                // replaced. Otherwise a new cluster named after the holiday is
                                // inserted and numbered.
                                ClustersModel clustersModelExists = SQLiteHelper.getInstance(mContext).checkExistsCluster(modelStart + "", 2);
                                if (clustersModelExists != null) {
                                    ArrayList<String> photoArrayList = new ArrayList<>();
                                    for (PhotoModel photo : arrayList) {
                                        photoArrayList.add(photo.getExternalPhotoId());
                                    }
                                    String photoIds = Utility.convertArrayToString(photoArrayList);
                                    ClustersModel clustersModel = new ClustersModel();
                                    clustersModel.setClusterDate(modelStart + "");
                                    clustersModel.setPhotoIds(photoIds);
                                    SQLiteHelper.getInstance(mContext).updateExistsCluster(clustersModel);
                                } else {
                                    ClustersModel clustersModel = new ClustersModel();
                                    clustersModel.setFrom(arrayList.get(0).getTakenAt());
                                    clustersModel.setTo(arrayList.get(arrayList.size() - 1).getTakenAt());
                                    clustersModel.setName(holidayModel.getName());
                                    String dateTitle = Utility.getUserAlbumClusterDate(arrayList.get(0).getTakenAt());
                                    clustersModel.setSubTitle(dateTitle);
                                    clustersModel.setType(2);
                                    ArrayList<String> photoArraylist = new ArrayList<>();
                                    for (PhotoModel photo : arrayList) {
                                        photoArraylist.add(photo.getExternalPhotoId());
                                    }
                                    clustersModel.setPhotoIds(Utility.convertArrayToString(photoArraylist));
                                    clustersModel.setClusterDate(modelStart + "");
                                    SQLiteHelper.getInstance(mContext).insertClusterData(clustersModel);
                                    // The first new holiday cluster, when none was stored, gets
                                    // number 1. Each later one increments the shared static
                                    // counter.
                                    if (isHolidaynStartedNumber) {
                                        isHolidaynStartedNumber = false;
                                        SQLiteHelper.getInstance(mContext).setHolidayNumber(arrayList, 1);
                                    } else {
                                        holidayNumber++;
                                        SQLiteHelper.getInstance(mContext).setHolidayNumber(arrayList, holidayNumber);
                                    }
                                }
                                // Runs after both update and insert. deDupCluster is applied to
                                // weekend clusters (type 11) over the holiday range and to travel
                                // clusters (type 1) at the holiday's start instant.
                                SQLiteHelper.getInstance(mContext).deDupCluster(holidayStartEpochTimeMillis + "", holidayEndEpochTimeMillis + "", 11);
                                SQLiteHelper.getInstance(mContext).deDupCluster(holidayStartEpochTimeMillis + "", holidayStartEpochTimeMillis + "", 1);
                            }
                        }
                    }
                } else {
                    // A recurring holiday is matched by month and day only. Its start and end
                    // calendars give the month and day pairs that photo dates are compared
                    // against.
                    long holidayStartEpochTimeMillis = Utility.getHolidayDateInMilliSec(holidayModel.getFrom());
                    long holidayEndEpochTimeMillis = Utility.getHolidayDateInMilliSec(holidayModel.getTo());
                    long modelStart  = Utility.getDateinMillisec(Utility.getDateFromMillisec(holidayStartEpochTimeMillis+""));
                    Calendar startCal = Calendar.getInstance();
                    startCal.setTimeInMillis(holidayStartEpochTimeMillis);
                    int startCalYear = startCal.get(Calendar.YEAR);// Get the year value
                    int startCalMonth = startCal.get(Calendar.MONTH)+ 1;
                    int startCalDate = startCal.get(Calendar.DAY_OF_MONTH);
                     Calendar endCal = Calendar.getInstance();
                    endCal.setTimeInMillis(holidayEndEpochTimeMillis);
                    int endCalYear = endCal.get(Calendar.YEAR);// Get the year value
                    int endCalMonth = endCal.get(Calendar.MONTH)+ 1;
                    int endCalDate = endCal.get(Calendar.DAY_OF_MONTH);
                    // Each unique photo date is checked against the holiday. The first date whose
                    // year's range passes the gates ends the loop, so one recurring holiday yields
                    // at most one update or insert per call.
                    for (String takenDate : uniqueDates){

                        // Matches photo dates no more than five years before currentYear. For a
                        // holiday from Dec 24 to Dec 26, a photo on Dec 25 passes the third
                        // clause: day 25 >= 24 in month 12, and 25 <= 26. A photo on Dec 26 passes
                        // the end-day clause.
                        c.setTimeInMillis(Long.parseLong(takenDate));
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH)+1;
                        int day = c.get(Calendar.DAY_OF_MONTH);
                        // recurring holidays are only looked up for the last five years
                        if(currentYear-year <= 5 && (day == startCalDate && month == startCalMonth
                                || day == endCalDate && month == endCalMonth
                                || day >= startCalDate && month == startCalMonth && (day <= endCalDate || month != endCalMonth))){
                            // Rebuilds the holiday range in the photo's own year, for example
                            // 2021:12:24 to 2021:12:26, and queries photos in that range.
                            String startDate = year+":"+startCalMonth+":"+startCalDate;
                            String endDate = year+":"+endCalMonth+":"+endCalDate;
                            long longStartDate = Utility.getDateinMillisec(startDate);
                            long longEndDate = Utility.getDateinMillisec(endDate);
                            ArrayList<PhotoModel> arrayList = SQLiteHelper.getInstance(mContext).getDateRangeData(""+longStartDate,""+longEndDate);
                            if(arrayList.size() >= 30) {
                                uniquePhotos = numberOfUniquePhotos(arrayList);
                                if (uniquePhotos >= 30) {
                                    // The key is modelStart, taken from the holiday definition
                                    // rather than the photo's year. The dedup calls below likewise
                                    // use the definition's own instants.
                                    ClustersModel clustersModelExists = SQLiteHelper.getInstance(mContext).checkExistsCluster(modelStart + "", 2);
                                    if (clustersModelExists != null) {
                                        ArrayList<String> photoArrayList = new ArrayList<>();
                                        for (PhotoModel photo : arrayList) {
                                            photoArrayList.add(photo.getExternalPhotoId());
                                        }
                                        String photoIds = Utility.convertArrayToString(photoArrayList);
                                        ClustersModel clustersModel = new ClustersModel();
                                        clustersModel.setClusterDate(modelStart + "");
                                        clustersModel.setPhotoIds(photoIds);
                                        SQLiteHelper.getInstance(mContext).updateExistsCluster(clustersModel);
                                    } else {
                                        ClustersModel clustersModel = new ClustersModel();
                                        clustersModel.setFrom(arrayList.get(0).getTakenAt());
                                        clustersModel.setTo(arrayList.get(arrayList.size() - 1).getTakenAt());
                                        clustersModel.setName(holidayModel.getName());
                                        String dateTitle = Utility.getUserAlbumClusterDate(arrayList.get(0).getTakenAt());
                                        clustersModel.setSubTitle(dateTitle);
                                        clustersModel.setType(2);
                                        ArrayList<String> photoArraylist = new ArrayList<>();
                                        for (PhotoModel photo : arrayList) {
                                            photoArraylist.add(photo.getExternalPhotoId());
                                        }
                                        clustersModel.setPhotoIds(Utility.convertArrayToString(photoArraylist));
                                        clustersModel.setClusterDate(modelStart + "");
                                        SQLiteHelper.getInstance(mContext).insertClusterData(clustersModel);
                                        if (isHolidaynStartedNumber) {
                                            isHolidaynStartedNumber = false;
                                            SQLiteHelper.getInstance(mContext).setHolidayNumber(arrayList, 1);
                                        } else {
                                            holidayNumber++;
                                            SQLiteHelper.getInstance(mContext).setHolidayNumber(arrayList, holidayNumber);
                                        }
                                    }
                                    SQLiteHelper.getInstance(mContext).deDupCluster(holidayStartEpochTimeMillis + "", holidayEndEpochTimeMillis + "", 11);
                                    SQLiteHelper.getInstance(mContext).deDupCluster(holidayStartEpochTimeMillis + "", holidayStartEpochTimeMillis + "", 1);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
        }
    }

    /**
     * Makes one "Yearbook" cluster (type 9) for each past year that has at least 30 photos, 30
     * after Utility.checkForScreenshots, and 30 after burst collapsing. The key is the converted
     * start of that year.
     */
    private void createYearBookCluster() {
        try{
            ArrayList<Integer> yearsArrayList = SQLiteHelper.getInstance(mContext).getUniqueYearFromPhotoTable();
            // This local value hides the currentYear field, so the yearbook compares against
            // Utility.getCurrentYear at call time.
            int currentYear =  Utility.getCurrentYear();
            for(int year: yearsArrayList){
                // The current year is skipped, so a year's yearbook appears only after that year
                // has ended.
                if(year < currentYear){
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, 0);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    // The range starts at 00:00:00.000. Milliseconds are not set on the end, so it
                    // keeps those of the current time.
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    long startYearTime = cal.getTime().getTime();
                    long yearBookClusterDate  = Utility.getDateinMillisec(Utility.getDateFromMillisec(startYearTime+""));
                    Calendar cal2 = Calendar.getInstance();
                    cal2.set(Calendar.YEAR, year);
                    cal2.set(Calendar.MONTH, 11);
                    cal2.set(Calendar.DAY_OF_MONTH, 31);
                    cal2.set(Calendar.HOUR_OF_DAY, 23);
                    cal2.set(Calendar.MINUTE, 59);
                    cal2.set(Calendar.SECOND, 59);
                    long endYearTime = cal2.getTime().getTime();
                    // The query uses the raw start and end instants, while the row key uses the
                    // converted yearBookClusterDate.
                    ArrayList<PhotoModel> arrayList = SQLiteHelper.getInstance(mContext).getDateRangeData(""+startYearTime,""+endYearTime);
                    if(arrayList.size() >= 30) {
                        ArrayList<PhotoModel> photoModelArrayList = Utility.checkForScreenshots(arrayList);
                        if(photoModelArrayList.size() >= 30){
                            uniquePhotos = numberOfUniquePhotos(photoModelArrayList);
                            if(uniquePhotos >= 30){
                                ClustersModel clustersModelExists = SQLiteHelper.getInstance(mContext).checkExistsCluster(yearBookClusterDate+"", 9);
                                if (clustersModelExists != null) {
                                    ArrayList<String> photoArrayList = new ArrayList<>();
                                    for (PhotoModel photo : photoModelArrayList) {
                                        photoArrayList.add(photo.getExternalPhotoId());
                                    }
                                    String photoIds = Utility.convertArrayToString(photoArrayList);
                                    ClustersModel clustersModel = new ClustersModel();
                                    clustersModel.setClusterDate(yearBookClusterDate+"");
                                    clustersModel.setPhotoIds(photoIds);
                                    SQLiteHelper.getInstance(mContext).updateExistsCluster(clustersModel);
                                } else {
                                    ClustersModel clustersModel = new ClustersModel();
                                    clustersModel.setFrom(photoModelArrayList.get(0).getTakenAt());
                                    clustersModel.setTo(photoModelArrayList.get(photoModelArrayList.size() - 1).getTakenAt());
                                    clustersModel.setName("Yearbook");
                                    String dateTitle = Utility.getUserAlbumClusterDate(photoModelArrayList.get(0).getTakenAt());
                                    clustersModel.setSubTitle(dateTitle);
                                    clustersModel.setType(9);
                                    ArrayList<String> photoArraylist = new ArrayList<>();
                                    for (PhotoModel photo : photoModelArrayList) {
                                        photoArraylist.add(photo.getExternalPhotoId());
                                    }
                                    clustersModel.setPhotoIds(Utility.convertArrayToString(photoArraylist));
                                    clustersModel.setClusterDate(yearBookClusterDate+"");
                                    SQLiteHelper.getInstance(mContext).insertClusterData(clustersModel);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e){
        }
    }

    /**
     * Labels runs of photos taken less than 5 seconds apart with a fresh duplicateNumber. It
     * changes the given PhotoModel objects in place and returns a new list of those same objects,
     * in the same order.
     */
    private ArrayList<PhotoModel> markPhotoDuplicates(ArrayList<PhotoModel> photoArrayList){
        PhotoModel photo;
        long prevImgDate = 0;
        ArrayList<PhotoModel> photoModelArrayList = new ArrayList<>();
        boolean isDuplicate = false;
        for(int i=0; i < photoArrayList.size(); i++){
            photo = photoArrayList.get(i);
            // prevImgDate starts at 0, so the first photo's gap equals its own timestamp in
            // seconds, which puts it outside a run for any real date.
            long imgDate = Utility.getUnixTimestampinSec(photo.getTakenAt());
            long diff = imgDate - prevImgDate;
            // Example with duplicateNumber 7 and times 100, 102, 103, 200, 203 s. 102 opens a run,
            // so 100, 102 and 103 get 8. 200 breaks the run, then 203 opens a new one, so 200 and
            // 203 get 9. A negative gap also counts as under 5.
            if (diff < 5) {//duplicates
                if(!isDuplicate) {
                    duplicateNumber++;
                    // The photo before the first close gap starts the run, so it is labelled too.
                    // Photos outside any run keep their existing number.
                    if(i > 0){
                        photoArrayList.get(i-1).setDuplicateNum(duplicateNumber);
                    }
                    isDuplicate = true;
                }
                photo.setDuplicateNum(duplicateNumber);
            } else {//not duplicate
                isDuplicate = false;
            }
            photoModelArrayList.add(photo);
            prevImgDate =  imgDate;
        }
        return photoModelArrayList;
    }

    /**
     * Counts photos with each run of equal, positive, adjacent duplicate numbers counted once. For
     * numbers [0, 8, 8, 8, 0, 9, 9] that is 7 - 3 = 4. The count depends on list order, because
     * equal numbers that are not adjacent are counted separately.
     */
    public int numberOfUniquePhotos(ArrayList<PhotoModel> photoArrayList){
        int dup = 0;
        int prev = 0;
        for(PhotoModel photoModel: photoArrayList){
            // Zero never matches, because prev must be positive. Photos with no burst number
            // therefore always count individually.
            if(prev > 0 && prev==photoModel.getDuplicateNum())
                dup++;
            prev=photoModel.getDuplicateNum();
        }
        return photoArrayList.size()-dup;
    }

    /**
     * Returns true if any entry in uniqueDates falls within startPhoto to lastPhoto, ends
     * included. uniqueDates must already be loaded; with an empty list the result is false.
     */
    private boolean checkHoliday(long startPhoto, long lastPhoto){
        Date startDate  = new Date(startPhoto);
        Date endDate   = new Date(lastPhoto);
        Date uniqueDate;

        try{
            // A parse failure prints the stack trace and stops the scan, so dates after it are not
            // checked and the result is false.
            for (String photoTime : uniqueDates){
                uniqueDate = new Date(Long.parseLong(photoTime));
                if(uniqueDate.after(startDate) && uniqueDate.before(endDate)){
                    return true;
                }else if(uniqueDate.equals(startDate) || uniqueDate.equals(endDate)){
                    return true;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns one ClusterPhotoModel per stored cluster row, in the order getClusterData returns
     * them. The display name is the cluster name and subtitle joined by a newline.
     */
    public ArrayList<ClusterPhotoModel> getClusterDataWithPhotoModel(){
        ArrayList<ClustersModel> arrayList= SQLiteHelper.getInstance(mContext).getClusterData();
        ArrayList<ClusterPhotoModel> clusterPhotoModels = new ArrayList<>();
        for(ClustersModel clustersModel : arrayList){
            // Stored photo ids are a single string. Splitting on "__,__" gives the id array passed
            // to getClusterPhoto.
            String[] split = clustersModel.getPhotoIds().split("__,__");
            ClusterPhotoModel clusterPhotoModel = new ClusterPhotoModel();
            clusterPhotoModel.setFolderName(clustersModel.getName()+"\n"+clustersModel.getSubTitle());
            clusterPhotoModel.setId(clustersModel.getId());
            ArrayList<PhotoModel> photoArrayList=SQLiteHelper.getInstance(mContext).getClusterPhoto(split);
            clusterPhotoModel.setImagePath(photoArrayList);
            clusterPhotoModels.add(clusterPhotoModel);
        }
        return clusterPhotoModels;
    }

    /**
     * Returns null when no cluster matches the id.
     */
    public ArrayList<PhotoModel> getClusterAlbumData(String id){
        ArrayList<PhotoModel> photoArrayList = null;
        ArrayList<ClustersModel> arrayList= SQLiteHelper.getInstance(mContext).getSpecificClusterData(id);
        // If several rows match, each iteration replaces the list, so only the last row's photos
        // are returned.
        for(ClustersModel clustersModel : arrayList){
            String[] split = clustersModel.getPhotoIds().split("__,__");
            photoArrayList=SQLiteHelper.getInstance(mContext).getClusterPhotoForAlbum(split);
        }
        return photoArrayList;
    }

}
