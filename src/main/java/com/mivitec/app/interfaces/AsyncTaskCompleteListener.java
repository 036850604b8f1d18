package com.mivitec.app.interfaces;

public interface AsyncTaskCompleteListener {
    void onTaskComplete(Object result, int requestCode, int statusCode);

    void onTaskError(Object result, int requestCode, int statusCode);
}
