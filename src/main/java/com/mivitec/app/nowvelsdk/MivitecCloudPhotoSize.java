package com.mivitec.app.nowvelsdk;

/** Size of a cloud photo asked of the host's data source. */
public enum MivitecCloudPhotoSize {
    THUMB,
    MEDIUM,
    ORIGINAL
}
