/*
 * Holds the registration screen's results in two LiveData objects and keeps the
 * RegistrationController across configuration changes. RegistrationController calls setMethods and
 * onOperationCompleted, and each call posts a new value. Observers get that value through the
 * typed getters on the main thread.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

/**
 * This class wraps the LiveData objects and is retained during the lifetime of the Registration UI
 * cycle. It will not be created again till the UI is terminated for other  UI transition like
 * rotation of phone.
 */

public class RegistrationViewModel extends ViewModel implements IRegistrationLiveData{

    /**
     * These are raw types; the getters cast them to typed forms, which holds because only
     * RegResultParam and Pair values are posted.
     */
    private final MutableLiveData methodRegDisplayLiveData = new MutableLiveData();
    private  final MutableLiveData operationResultLiveData = new MutableLiveData();
    /**
     * Kept here so a recreated screen can reuse the controller; it stays null until setController
     * is called.
     */
    private RegistrationController controller = null;

    /**
     * Carries one refresh outcome: the method displays, the result type and a message. The
     * controller posts an empty list on failure and a null message on success.
     */
    public static class RegResultParam {
        public final List<MethodRegDisplay> methodRegDisplays;
        public final ResultType resultType;
        public final String message;
        RegResultParam(List mrds, ResultType resultType, String message) {
            this.methodRegDisplays = mrds;
            this.resultType = resultType;
            this.message = message;
        }
    }

    public RegistrationController getController() {
        return controller;
    }

    public void setController(RegistrationController controller) {
        this.controller = controller;
    }


    public MutableLiveData<RegResultParam> getMethodRegDisplayLiveData() {
    	@SuppressWarnings("unchecked")
		MutableLiveData<RegResultParam> res =  methodRegDisplayLiveData;
        return res;
    }

    public MutableLiveData<Pair<ResultType, String>> getOperationResult() {        
    	@SuppressWarnings("unchecked")
		MutableLiveData<Pair<ResultType, String>> res=  operationResultLiveData;
        return res;
    }

    @Override
    public void setMethods(List<MethodRegDisplay> methodRegDisplays, ResultType resultType, String message) {
        // postValue lets the controller call this off the main thread. If several values are
        // posted before delivery, observers see only the last one.
        this.methodRegDisplayLiveData.postValue(new RegResultParam(methodRegDisplays,resultType,message));
    }

    @Override
    public void onOperationCompleted(ResultType result, String errorMessage) {
        // Pairs the operation result with its error message, which is null on success.
        this.operationResultLiveData.postValue(new Pair<>(result, errorMessage));
    }
}
