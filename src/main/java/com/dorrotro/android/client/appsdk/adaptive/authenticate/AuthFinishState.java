/*
 * Finishes an authentication by resolving the controller's pending promise with the adaptive job's
 * result. Before resolving, it overrides the result status according to the controller's
 * auto-start mode. finishAuth then stops the auth timer and returns this state. onError ignores
 * the error and also returns this state unchanged.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IFlow;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;

import java.util.List;

	// resolves the pending promise with the current result, adjusting the status for auto modes
	public final class AuthFinishState implements IState, IFlow {
    	public final AuthenticationController controller;

		public AuthFinishState(AuthenticationController controller) {
			this.controller = controller;
		}

		public final IFlow finishAuth(ActivityProxy activity, IAuthenticationLiveData callback, List<AdaptiveMethod> methods) {
			// AUTO_CHECK forces SUCCESS and AUTO_ANY forces INCOMPLETE; every other mode keeps
			// whatever status the job already set.
			switch (controller.autoStart) {
				case AUTO_CHECK: // report success for CHECK
					controller.adaptiveJob.getResult().status = AdaptiveStatus.SUCCESS;
					break;
				case AUTO_ANY:
					controller.adaptiveJob.getResult().status = AdaptiveStatus.INCOMPLETE;
					break;
                default:
                    break;
            }
			final Promise promise = controller.pendingPromise;
			// The field is read and cleared before resolving, so the promise is settled at most
			// once even if finishAuth runs again.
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
