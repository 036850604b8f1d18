/*
 * Adapts the controller's IAuthenticationLiveData callbacks to LiveData that a UI observes through
 * the getters. Each callback posts its argument with postValue, so it can be called from any
 * thread, and observers receive the value on the main thread; if several posts happen before
 * delivery, only the last one is seen. firstPage records whether the sign-in page or the method
 * list was shown last. operationShown flags a posted operation result until showOperationResult
 * consumes it.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AuthenticationViewModel extends ViewModel implements IAuthenticationLiveData {
    private final MutableLiveData<AuthResultParam> methodsData = new MutableLiveData<>();
    private final MutableLiveData<HashMap<String, String>> signInPageData = new MutableLiveData<>();
    private final MutableLiveData<HashMap<String, String>> signUpOptionData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ResultType,String>> operationResultData = new MutableLiveData<>();
    private final MutableLiveData<List<AdaptiveMethod>> oobMethodData = new MutableLiveData<>();
    private final MutableLiveData<List<AdaptiveMethod>> passkeyMethodData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> passkeyCheckData = new MutableLiveData<>();
    private boolean signInMode = false;

    public AuthenticationController getController() {
        return controller;
    }

    /**
     * Bundles the four arguments of setMethods, so observers receive them as one LiveData value.
     */
    public static class AuthResultParam{
        public final List<List<AdaptiveMethod>> methods;
        public final MethodUIFactory.Operation opType;
        public final ResultType resultType;
        public final String message;

        AuthResultParam(List<List<AdaptiveMethod>> methods, MethodUIFactory.Operation opType, ResultType resultType, String message) {
            this.methods = methods;
            this.opType = opType;
            this.resultType = resultType;
            this.message = message;
        }
    }

    private AuthenticationController controller = null;
    /**
     * Null until showSignInPage or setMethods is called; after that, true or false tells which of
     * the two screens was shown last.
     */
    private Boolean firstPage = null;

    @Override
    public void onOperationCompleted(ResultType rt, String message) {
        // The flag is set before posting, so an observer that runs on delivery already sees true.
        operationShown.set(true);
        operationResultData.postValue(new Pair<>(rt,message));
    }

    @Override
    public void showOobMethod(List<AdaptiveMethod> methods) {
        oobMethodData.postValue(methods);

    }

    @Override
    public void showPasskeyMethod(List<AdaptiveMethod> failedMethod) {
        passkeyMethodData.postValue(failedMethod);

    }

    @Override
    public void showSignInPage(HashMap<String, String> param) {
        // Set on the calling thread right away, while the page data reaches observers later
        // through postValue.
        firstPage = true;
        signInPageData.postValue(param);
    }

    @Override
    public void showSignUpOption(HashMap<String, String> param) {
        signUpOptionData.postValue(param);
    }

    @Override
    public void setMethods(List<List<AdaptiveMethod>> arrayList, MethodUIFactory.Operation opType, ResultType requestResultType, String message) {
        firstPage = false;
        methodsData.postValue(new AuthResultParam(arrayList, opType, requestResultType, message));
    }

    public void setController(AuthenticationController controller) {
        this.controller = controller;
    }

    public MutableLiveData<AuthResultParam> getMethods() {
        return methodsData;
    }
    public MutableLiveData<HashMap<String, String>> getShowSignInPage() {
        return signInPageData;
    }
    public MutableLiveData<HashMap<String, String>> getShowSignUpOption() {
        return signUpOptionData;
    }
    public MutableLiveData<Pair<ResultType,String>>  getOperationResult() {
        return operationResultData;
    }
    public MutableLiveData<List<AdaptiveMethod>> getShowOobMethod() {
        return oobMethodData;
    }
    public MutableLiveData<List<AdaptiveMethod>> getShowPasskeyMethod() {
        return passkeyMethodData;
    }
    public @Deprecated MutableLiveData<Boolean> getPasskeyCheckResult() {
        return passkeyCheckData;
    }
    public Boolean isFirstPage() {
        return firstPage;
    }

    public void setSignInMode(boolean mode) {
        signInMode = mode;
    }
    public boolean isSignInMode() {
        return signInMode;
    }

    /**
     * Atomic because callbacks can set it from a worker thread while the UI reads and clears it.
     */
    private final AtomicBoolean operationShown = new AtomicBoolean();

    public Boolean showOperationResult() {
        // Returns true once for each result posted since the last call and clears the flag, so a
        // second call without a new result returns false.
        return operationShown.getAndSet(false);
    }
}
