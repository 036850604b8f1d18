/*
 * Holds the registration screen state as three LiveData streams and implements
 * IFidoRegistrationLiveData so tasks can publish into them. Each interface method uses postValue,
 * which may be called from a background thread. If several values are posted before the main
 * thread runs, observers see only the last one.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

public class FidoRegistrationViewModel extends ViewModel implements IFidoRegistrationLiveData{
    /**
     * Kept here for callers to store and read back; the view model never uses it itself.
     */
    private FidoRegistrationController controller = null;
    private final MutableLiveData<Pair<String, String>> askNameData = new MutableLiveData<>();

    private final MutableLiveData<RegResultParam> fidoMethodsLiveData = new MutableLiveData<>();

    private final MutableLiveData<Pair<ResultType, String>> operationResult = new MutableLiveData<>();


    public FidoRegistrationController getController() {
        return controller;
    }
    public void setController(FidoRegistrationController controller) {
        this.controller = controller;
    }
    public MutableLiveData<RegResultParam> getFidoMethodsLiveData() {
        return fidoMethodsLiveData;
    }
    public MutableLiveData<Pair<String, String>> getAskNameData() {
        return askNameData;
    }
    public MutableLiveData<Pair<ResultType, String>> getOperationResult() {
        return operationResult;
    }

    // From Interface

    @Override
        public void askCredentialName(String regId, String currentName) {
            // The regId goes first and currentName second, the order in which the fragment reads
            // them.
            askNameData.postValue(new Pair<>(regId, currentName));
        }

    @Override
    public void setMethods(List<FidoMethod> fidoMethods, ResultType resultType, String resultDetails) {
        fidoMethodsLiveData.postValue(new RegResultParam(fidoMethods, resultType, resultDetails));
    }
    @Override
    public void onOperationCompleted(ResultType resultType, String message) {
        operationResult.postValue(new Pair<>(resultType, message));
    }

    /**
     * Bundles one refresh result; the fragment reads only fidoMethods.
     */
    public static class RegResultParam {
        public final List<FidoMethod> fidoMethods;
        public final ResultType resultType;
        public final String message;

        RegResultParam(List<FidoMethod> fidoMethods, ResultType resultType, String message) {
            this.fidoMethods = fidoMethods;
            this.resultType = resultType;
            this.message = message;
        }
    }
}
