/*
 * Holds the results of the registration-management tasks as LiveData for the UI and implements the
 * callbacks those tasks call. Each callback wraps its arguments and posts them with postValue. It
 * also keeps a reference to the controller the UI sets.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;

import org.json.JSONArray;

/**
 * Serves as the IManageRegistrationsLiveData passed to the controller's tasks.
 */
public class ManageRegistrationViewModel extends ViewModel implements IManageRegistrationsLiveData {

    /**
     * Holds the latest deduplicated registration list together with its result type and message.
     */
    final MutableLiveData<ManageRegResultParam> fidoMethodsLiveData;
    final MutableLiveData<Pair<ResultType, String>> removeResult;
    final MutableLiveData<Pair<ResultType, String>> renameResult;
    private ManageRegistrationController controller = null;

    public ManageRegistrationViewModel() {
        fidoMethodsLiveData = new MutableLiveData<>();
        removeResult = new MutableLiveData<>();
        renameResult = new MutableLiveData<>();
    }

    public MutableLiveData<ManageRegResultParam> getFidoMethodsLiveData() {
        return fidoMethodsLiveData;
    }

    public MutableLiveData<Pair<ResultType, String>> getRemoveResult() {
        return removeResult;
    }

    public MutableLiveData<Pair<ResultType, String>> getRenameResult() {
        return renameResult;
    }

    public void setController(ManageRegistrationController controller) {
        this.controller = controller;
    }

    public ManageRegistrationController getController() {
        return controller;
    }

    /**
     * Immutable holder, because all three fields are final.
     */
    public static class ManageRegResultParam {

        public final ResultType resultType;
        public final String message;
        public final JSONArray jsonRegList;

        ManageRegResultParam(JSONArray jsonRegList, ResultType resultType, String resultText) {
            this.jsonRegList = jsonRegList;
            this.resultType = resultType;
            message = resultText;
        }
    }

    @Override
    public void setMethods(JSONArray regList, ResultType result, String message) {
        ManageRegResultParam response = new ManageRegResultParam(regList, result,message);
        // postValue hands the value over to the main thread, so it can be called from the task
        // threads. If several posts come before the main thread runs, observers see only the last
        // one.
        fidoMethodsLiveData.postValue(response);
    }

    @Override
    public void onRemoveCompleted(ResultType resultType, String message) {
        Pair<ResultType, String> response = new Pair<>(resultType, message);
        // The message is null on success and a localized error text on failure.
        removeResult.postValue(response);
    }

    @Override
    public void onRenameCompleted(ResultType resultType, String message) {
        Pair<ResultType, String> response = new Pair<>(resultType, message);
        // Same pairing as removeResult, but for rename outcomes.
        renameResult.postValue(response);
    }
}
