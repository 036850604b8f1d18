package com.mivitec.app.interfaces;

public interface NotifyDBListener {
    void onDBError(String message, int requestCode);

    void onDBSucess(String message, int requestCode);
}
