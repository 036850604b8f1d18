/*
 * Completes a successful authentication. completeAuth does nothing without a pending promise, and
 * in AUTO_CHECK it only resolves it. Otherwise it notifies the UI callback, sends one onComplete
 * per completed method to the operation-result listener, and updates timer metrics. It then sets
 * the active user and either hands off to SuggestRegisterState for SIGN_IN or resolves and clears
 * the promise. refresh and onError return this state unchanged, so it also serves as the terminal
 * state other states return.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import static com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.AutoStart.AUTO_CHECK;
import static com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.AutoStart.SIGN_IN;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IFlow;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;

import java.util.HashMap;
import java.util.List;

	// final state of the authentication flow; resolves the pending promise
	public final class AuthSuccessState implements IState, IFlow {
    	public final AuthenticationController controller;

		public AuthSuccessState(AuthenticationController controller) {
			this.controller = controller;
		}

		@Override
		public final IFlow refresh(ActivityProxy activity, IAuthenticationLiveData callback) {
			return this;
		}

		public final IFlow completeAuth(ActivityProxy activity, IAuthenticationLiveData callback, List<AdaptiveMethod> methods) {
			// Without a pending promise no listener is notified and the timer is not stopped.
			if (controller.pendingPromise == null)
				return this;
			if (controller.autoStart == AUTO_CHECK) {
				final Promise promise = controller.pendingPromise;
				controller.pendingPromise = null;
				promise.resolve(controller.adaptiveJob.getResult());// return success for the CHECK
				AuthenticationController.Metrics.stopAuthTimer();
				return this;
			}
			// A null callback skips only the UI notification; listener and promise handling still
			// run.
			if (callback != null)
				callback.onOperationCompleted(ResultType.SUCCESS, null);
			// notify listeners about each method that was used for login
			final AdaptiveResult result = controller.adaptiveJob.getResult();
			for (AdaptiveMethod method : result.completedMethods) {
				final IOperationResultListener.OperationData data = new IOperationResultListener.OperationData();
				// Methods without data still produce a notification carrying only quickData and
				// username.
				if (method.data != null) {
					data.additionalInfo = method.data.getAsJsonObject("additionalInfo");
					if (method.type.equals("FIDO Auth")) {
						// The FIDO "message" is URL-safe Base64 of a JSON object whose "protocol"
						// name is mapped by ProtocolType.getByName; an unknown name yields null
						// and leaves protocolFamily unset.
						String dataMessage = new String(Base64.decode(method.data.get("message").getAsString(), Base64.URL_SAFE));
						JsonObject message = new Gson().fromJson(dataMessage, JsonObject.class);
						ProtocolType protocolType = ProtocolType.getByName(message.get("protocol").getAsString());
						if (protocolType != null)
							data.protocolFamily = protocolType.protocolName();
						if(protocolType == ProtocolType.FIDO2){
							// Only the first authenticatorsResult entry is checked; an attachment
							// of "platform" is copied, any other value leaves the field unset.
							final JsonArray results = data.additionalInfo.getAsJsonArray("authenticatorsResult");
							if(results != null && !results.isEmpty()){
								final JsonElement element = results.get(0).getAsJsonObject().get("authenticatorAttachment");
								if( element != null && element.getAsString().equals("platform")){
									data.authenticatorAttachment = "platform";
								}
							}
						}
					}
				}
				// quickData and username come from the overall result, so every per-method
				// notification carries the same values.
				data.quickData = result.quickData;
				final HashMap<String, String> profileData = result.profileData;
				if (profileData != null)
					data.username = profileData.get("userName");
				OperationResultListener.getInstance(activity.getApplicationContext()).onComplete(
					OperationResultListener.ListenerOperationType.AUTH, data, controller.requestParams);
			}
			AuthenticationController.Metrics.updateTimerOnMain(activity.getApplicationContext());
			final HashMap<String, String> profileData = result.profileData;
			if (profileData != null)
				AppSDKPlus.setActiveUser(profileData.get("userName"));
			if (SIGN_IN.equals(controller.autoStart))
				return new SuggestRegisterState(controller).refresh(activity, callback);
			final Promise promise = controller.pendingPromise;
			// Cleared before resolving so the promise is settled only once.
			controller.pendingPromise = null;
			if (promise != null)
				promise.resolve(controller.adaptiveJob.getResult());
			AuthenticationController.Metrics.stopAuthTimer();
			return this;
		}

		@Override
		public final IState onError(ActivityProxy activity, IAuthenticationLiveData callback, List<AdaptiveMethod> methods, RuntimeException error) {
			return this;
		}
	}
