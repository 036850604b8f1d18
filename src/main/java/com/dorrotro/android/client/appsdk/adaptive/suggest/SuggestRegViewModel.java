/*
 * Holds the suggest-registration state for the UI and keeps the controller across fragment
 * recreation. As the ISuggestRegistrationLiveData sink, its three setters post method lists,
 * operation results and permission prompts into LiveData that the fragment observes through the
 * typed getters. postValue lets callers run off the main thread, and observers receive values on
 * the main thread. Several posts before delivery leave only the last one.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;

import java.util.List;

public class SuggestRegViewModel extends ViewModel implements ISuggestRegistrationLiveData {

    private final MutableLiveData methods = new MutableLiveData();

    private final MutableLiveData operationResult = new MutableLiveData();

    private final MutableLiveData askPermission = new MutableLiveData();

    /**
     * Null until a fragment built with a controller stores it; fragments recreated without one
     * read it back here.
     */
    private SuggestRegistrationController controller = null;

    @Override
    public void askPermission(boolean askPermission) {
        this.askPermission.postValue(askPermission);
    }

    /**
     * Bundles one setMethods call so observers get the method lists, result type and message
     * together.
     */
    public static class SuggestRegResultParam {

        public final List<List<AdaptiveMethod>> methods;

        public final ResultType resultType;

        public final String message;

        SuggestRegResultParam(List<List<AdaptiveMethod>> methods, ResultType resultType, String message) {
            this.methods = methods;
            this.resultType = resultType;
            this.message = message;
        }
    }


    public MutableLiveData<Boolean> getAskPermission() {
        return askPermission;
    }

    public SuggestRegistrationController getController() {
        return controller;
    }

    public void setController(SuggestRegistrationController controller) {
        this.controller = controller;
    }

    public MutableLiveData<SuggestRegResultParam> getMethods() {
        return methods;
    }

    public MutableLiveData<Pair<ResultType, String>> getOperationResult() {
        return operationResult;
    }

    @Override
    public void setMethods(List<List<AdaptiveMethod>> methods, ResultType resultType, String message) {
        this.methods.postValue(new SuggestRegResultParam(methods, resultType, message));
    }

    @Override
    public void onOperationCompleted(ResultType resultType, String message) {
        operationResult.postValue(new Pair<>(resultType, message));
    }
}
