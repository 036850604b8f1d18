package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Stand-in for the adaptive SDK's sign-up view model, which the tree lacks (written from
 * BaseSignUpFragment and SignUpFragment): keeps the controller across re-creation and posts the form
 * and method confirmations to the screen.
 */
public class SignUpLiveData extends ViewModel implements ISignUpLiveData {
    private final MutableLiveData<Pair<Map<String, String>, Pair<SignUpError, String>>> showSignUpForm = new MutableLiveData<>();
    private final MutableLiveData<SignUpMethod> confirmMethod = new MutableLiveData<>();
    private SignUpController controller;

    public SignUpController getController() {
        return controller;
    }

    public void setController(SignUpController controller) {
        this.controller = controller;
    }

    public MutableLiveData<Pair<Map<String, String>, Pair<SignUpError, String>>> getShowSignUpForm() {
        return showSignUpForm;
    }

    public MutableLiveData<SignUpMethod> getConfirmMethod() {
        return confirmMethod;
    }

    @Override
    public void getSignUpData(Map<String, String> formValues, SignUpError error, String message) {
        showSignUpForm.postValue(new Pair<>(formValues, new Pair<>(error, message)));
    }

    @Override
    public void confirmMethodRegistration(SignUpMethod method) {
        confirmMethod.postValue(method);
    }
}
