package com.mivitec.app.nowvelsdk;

/** A photo source shown in the album picker: a local one (no id) or a cloud one from the host. */
public class MivitecCloudPhotoSource {
    private final String sourceId;
    private final String sourceName;
    private final String icon;
    private final String tileIcon;
    private final boolean isCollapsed;

    public MivitecCloudPhotoSource(String sourceId, String sourceName, String icon, String tileIcon, boolean isCollapsed) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.icon = icon;
        this.tileIcon = tileIcon;
        this.isCollapsed = isCollapsed;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getIcon() {
        return icon;
    }

    public String getTileIcon() {
        return tileIcon;
    }

    public boolean isCollapsed() {
        return isCollapsed;
    }
}
