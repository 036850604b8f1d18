/*
 * Drives one round of adaptive authentication. refresh asks the controller for the current method
 * lists, and onRefreshCompleted either resumes remembered pending methods or hands the lists to
 * the UI callback. processMethods runs the chosen methods and routes the returned status to
 * success, to a StateAuto refresh, or to handleError. handleError reports the failure, may retry
 * through refresh, may restart in a state chosen by autoStart, and otherwise rejects and clears
 * the pending promise. The retrying flag is shared between handleError and the refresh it calls,
 * and the IState methods cast their IFlow results, assuming the returned object implements both.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import static com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.AutoStart.AUTO_NONE;
import static com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.AutoStart.SIGN_IN;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IFlow;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;

import java.util.List;

	// authentication flow state that processes the methods selected from the refreshed method list
 	public final class AuthFlowState implements IState, IFlow {
    	public final AuthenticationController controller;
		// set while handleError retries with a refreshed list, so that a refresh failing again ends the flow
		private boolean retrying;

		public AuthFlowState(AuthenticationController controller) {
			this.controller = controller;
		}

		@Override
		public final IFlow refresh(ActivityProxy activity, IAuthenticationLiveData callback) {
			final AdaptiveStatus job;
			try {
				// request new list of methods from controller
				job = controller.fetchMethods(activity);
			} catch (AppSDKException error) {
				// Passing null methods tells handleError the failure came from a refresh rather
				// than from running methods.
				return handleError(activity, callback, null, error);
			}
			switch (job) {
				case INCOMPLETE: // more methods to offer
					return onRefreshCompleted(activity, callback);
				case SUCCESS: // all done. can close flow.
					// SUCCESS while methods are still listed breaks out and returns this state,
					// leaving the flow open without updating the UI.
					if (controller.currentMethods == null)// no methods left to offer
						return new AuthSuccessState(controller).completeAuth(activity, callback, null);
					break;
				default:
					// Any other status is turned into an exception and treated like a fetch
					// failure.
					final RuntimeException error = AdaptiveErrorInfoHelper.getAppSDKException(job, activity.getApplicationContext());
					return handleError(activity, callback, null, error);
			}
			return this;
		}

        @Override
        public final IFlow onRefreshCompleted(ActivityProxy activity, IAuthenticationLiveData callback) {
            //check if we pending method to complete
            if (controller.pendingMethods != null) {
                // A refreshed list matches only if it has the same size and each position has the
                // same type and name, so pending [OTP, Push] matches [OTP, Push] but not [Push,
                // OTP] or [OTP].
                for (List<AdaptiveMethod> c : controller.currentMethods) {
                    //if current methods same as pending
                    final List<AdaptiveMethod> pending = controller.pendingMethods;
                    if (pending.size() != c.size())
                        continue;
                    int i;
                    for (i = 0; i < pending.size(); ++i)
                        if (!pending.get(i).isSameTypeName(c.get(i)))
                            break;
                    if (i < pending.size())
                        continue;
                    // When the first pending method's type is "External Auth", the remembered list
                    // objects are processed; otherwise the freshly fetched matching list is used.
                    final List<AdaptiveMethod> methods = pending.get(0).type.equals("External Auth") ? controller.pendingMethods : c;
                    // reset pending will be set when next error will remember methods
                    controller.pendingMethods = null;
                    // process selected/single method
                    return processMethods(activity, callback, methods);
                }
                // pendingMethods is still set here, so this USER_NOT_RESPONSIVE error makes
                // handleError skip its refresh retry.
                final RuntimeException error = new AppSDKException(ResultType.USER_NOT_RESPONSIVE, "Selected method no longer available");
                return handleError(activity, callback, null, error);
            } else {
                // set list of methods to UI
                final MethodUIFactory.Operation op = controller.transactionName !=  null
                    ? MethodUIFactory.Operation.Trans
                    : MethodUIFactory.Operation.Auth;
                // Operation is Trans when a transaction name is set and Auth otherwise.
                callback.setMethods(controller.currentMethods, op, ResultType.SUCCESS, null);
                return this;
            }
        }
        @Override
		public final IState processMethod(ActivityProxy activity, IAuthenticationLiveData callback, List<AdaptiveMethod> methods) {
			return (IState) processMethods(activity, callback, methods);
		}

		public final IFlow processMethods(ActivityProxy activity, IAuthenticationLiveData callback, List<AdaptiveMethod> methods) {
			final AdaptiveStatus status;
			try {
				status = controller.processMethods(activity, methods);
			} catch (AppSDKException error) {
				return handleError(activity, callback, methods, error);
			}
			// handle status and switch to new substate (SUCCESS)
			if (status == null)
				return refresh(activity, callback);
			switch (status) {
				case SUCCESS:
					return new AuthSuccessState(controller).completeAuth(activity, callback, methods);
				case INCOMPLETE:
					return new StateAuto(controller).refresh(activity, callback);
				default:
					final RuntimeException error = AdaptiveErrorInfoHelper.getAppSDKException(status, activity.getApplicationContext());
					return handleError(activity, callback, methods, error);
			}
		}

		public final IFlow handleError(ActivityProxy activity, IAuthenticationLiveData callback, List<AdaptiveMethod> methods, RuntimeException error) {
			// Methods from the failed run are reported when available; a refresh failure falls
			// back to the remembered pending methods, which may also be null.
			final boolean fromRefresh = methods == null;
			if (methods == null)
				methods = controller.pendingMethods;
			OperationResultListener.getInstance(activity.getApplicationContext()).onFailure(
				OperationResultListener.ListenerOperationType.AUTH, error, controller.requestParams);
			// reportError runs only in the auto-start modes; AUTO_NONE relies on the listener
			// notification above.
			if (!AUTO_NONE.equals(controller.autoStart))
				AuthenticationController.reportError(activity.getApplicationContext(), callback, methods, error);

			// check if error is recoverable
			if (!AuthenticationController.isRecoverableError(error)
				&& (methods != null || controller.pendingMethods != null)
				&& (!AUTO_NONE.equals(controller.autoStart) || controller.currentMethods.size() >= 2)
				&& (!SIGN_IN.equals(controller.autoStart) || !controller.currentMethods.isEmpty())) {
				final ResultType resultType = (error instanceof AppSDKException)
					? ((AppSDKException) error).getResultType()
					: null;
				// retry with a refreshed method list unless the pending method did not respond
				if ((controller.pendingMethods == null
					|| !ResultType.USER_NOT_RESPONSIVE.equals(resultType)) && !(fromRefresh && retrying)) {
					retrying = true;
					try {
						return refresh(activity, callback);
					} finally {
						// Reset in finally so later, unrelated errors can retry again even if
						// refresh throws.
						retrying = false;
					}
				}
			}
			// switch to new authentication
			if (!controller.isAutoMode() && !AUTO_NONE.equals(controller.autoStart)) {
				AuthenticationController.Metrics.stopAuthTimer();
				final IState state;
				switch (controller.autoStart) {
					case SIGN_IN:
						state = new SignInState(controller);
						break;
					case AUTO_FIDO:
						state = new QuickAuthFlow(controller, activity.getApplicationContext());
						break;
					case AUTO_NONE:
						state = new AuthFlowState(controller);
						break;
					default:
						state = new StateAuto(controller);
						break;
				}
				// isAutoMode is checked again here; when true, the new state's method list is
				// refreshed first without a callback, and the flow it returns is then refreshed
				// with the callback.
				return ((IFlow) (controller.isAutoMode() ? state.refreshMethodList(activity, null) : state))
					.refresh(activity, callback);
			}
			// The terminal AuthSuccessState returned here ignores refresh and onError, so the flow
			// stays idle after the rejection.
			final IFlow state = new AuthSuccessState(controller);
			final Promise promise = controller.pendingPromise;
			controller.pendingPromise = null;
			if (promise != null)
				promise.reject(error);
			AuthenticationController.Metrics.stopAuthTimer();
			return state;
		}

		@Override
		public final IState onError(ActivityProxy activity, IAuthenticationLiveData callback, List<AdaptiveMethod> methods, RuntimeException error) {
			return (IState) handleError(activity, callback, methods, error);
		}

		@Override
		public final IState refreshMethodList(ActivityProxy activity, IAuthenticationLiveData callback) {
			return (IState) refresh(activity, callback);
		}
	}
