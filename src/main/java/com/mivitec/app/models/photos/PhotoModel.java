package com.mivitec.app.models.photos;

import java.io.Serializable;
public class PhotoModel implements Serializable {
    private boolean checked;
    private String costcoPhotoId;
    private String costcosource;
    private String costosourceid;
    private int distanceFromHome;
    private int duplicateNum;
    private String externalPhotoId;
    private boolean favorite;
    private String fileType;
    private String folderName;
    private float height;
    private int holidayNum;
    private double latitude;
    private double longitude;
    private boolean isNew;
    private int numOfFaces;
    private String source;
    private String takenAt;
    private String takenDate;
    private int takenYear;
    private String url;
    private boolean usable;
    private int vacationNum;
    private float width;
    private String albumInfo;
    private String id;
    private String originalId;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCostcoPhotoId() {
        return costcoPhotoId;
    }

    public void setCostcoPhotoId(String costcoPhotoId) {
        this.costcoPhotoId = costcoPhotoId;
    }

    public String getCostcosource() {
        return costcosource;
    }

    public void setCostcosource(String costcosource) {
        this.costcosource = costcosource;
    }

    public String getCostosourceid() {
        return costosourceid;
    }

    public void setCostosourceid(String costosourceid) {
        this.costosourceid = costosourceid;
    }

    public int getDistanceFromHome() {
        return distanceFromHome;
    }

    public void setDistanceFromHome(int distanceFromHome) {
        this.distanceFromHome = distanceFromHome;
    }

    public int getDuplicateNum() {
        return duplicateNum;
    }

    public void setDuplicateNum(int duplicateNum) {
        this.duplicateNum = duplicateNum;
    }

    public String getExternalPhotoId() {
        return externalPhotoId;
    }

    public void setExternalPhotoId(String externalPhotoId) {
        this.externalPhotoId = externalPhotoId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = (float) height;
    }

    public int getHolidayNum() {
        return holidayNum;
    }

    public void setHolidayNum(int holidayNum) {
        this.holidayNum = holidayNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public int getNumOfFaces() {
        return numOfFaces;
    }

    public void setNumOfFaces(int numOfFaces) {
        this.numOfFaces = numOfFaces;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTakenAt() {
        return takenAt;
    }

    public void setTakenAt(String takenAt) {
        this.takenAt = takenAt;
    }

    public String getTakenDate() {
        return takenDate;
    }

    public void setTakenDate(String takenDate) {
        this.takenDate = takenDate;
    }

    public int getTakenYear() {
        return takenYear;
    }

    public void setTakenYear(int takenYear) {
        this.takenYear = takenYear;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public int getVacationNum() {
        return vacationNum;
    }

    public void setVacationNum(int vacationNum) {
        this.vacationNum = vacationNum;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = (float) width;
    }

    public String getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(String albumInfo) {
        this.albumInfo = albumInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }
}
