/*
 * Interprets the status of an adaptive server response for the current request's operation.
 * process switches on the operation and then on result.status. Some statuses throw an
 * AppSDKException with error info attached by core, some only copy the response's method into the
 * request's method, and the rest go to applyStatus. applyStatus fills session data, user name and
 * additional info into result on SUCCESS and throws for any status other than INCOMPLETE. It also
 * copies the response method when one is present. It changes result and request.method in place,
 * so callers see the outcome through those shared objects.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import com.dorrotro.android.client.appsdk.AppSDKException;

import java.util.HashMap;

public class MessageStatusParser {
	private final AdaptiveRequest request;
	private final AdaptiveResponse response;
	private final AdaptiveResult result;

	private final AdaptiveCore core;


	/**
	 * Always throws what attachErrorInfo returns; an unexpected status gives a message such as
	 * "INIT_VERIFY failed with unexpected error INCOMPLETE".
	 */
	private void throwStatusError(AdaptiveStatus status, Boolean expected) {
		throw core.attachErrorInfo(
				new AppSDKException(
						AdaptiveErrorInfoHelper.adaptiveStatus2ResultType(status),
						request.operation +
								" failed with " +
								(expected ?  "" : "unexpected") + " error " + status
				), request, response);

	}

	private void applyStatus(AdaptiveStatus status) {
		switch (status) {
			case INCOMPLETE:
				break;
			case SUCCESS:
				// Result fields are set only when session data and at least one user name are
				// present, and only the first user name is used; otherwise SUCCESS leaves result
				// unchanged.
				if (response.sessionData != null && response.userNames != null && !response.userNames.isEmpty()) {
					result.sessionData = response.sessionData;
					result.profileData = new HashMap<>();
					result.profileData.put("userName", response.userNames.get(0));
					result.additionalInfo = response.additionalInfo;
				}
				break;
			case INTERNAL_SERVER_ERROR:
			case UNACCEPTABLE_CONTENT:
			case SECURITY_EXCEPTION:
				// The break is never reached, because throwStatusError always throws.
				throwStatusError(status, Boolean.TRUE);
				break;
			default:
				throwStatusError(status, Boolean.FALSE);
		}

		// Reached only for INCOMPLETE and SUCCESS, since every other status has already thrown.
		if (response.method != null) {
			request.method.copyFrom(response.method);
		}
	}

	private void handleMaxAttemptsReached() {
		// Only the two FIDO method types with an error code are refined; any other
		// MAX_ATTEMPTS_REACHED is thrown unchanged below.
		if (result.status == AdaptiveStatus.MAX_ATTEMPTS_REACHED && response.method != null &&
				(FidoAuthMethodUI.FIDO_METHOD_TYPE.equals(response.method.type) ||
						FidoOOBAuthMethodUI.FIDO_OOB_METHOD_TYPE.equals(response.method.type)) &&
				response.method.errorCode != null) {
			// The error code is tried as an integer first, then as a string: "42" goes to
			// fromErrorCode(42), "abc" to fromErrorCode("abc").
			try {
				result.status = AdaptiveStatus.fromErrorCode(Integer.parseInt(response.method.errorCode));
			} catch (NumberFormatException e){
				result.status = AdaptiveStatus.fromErrorCode(response.method.errorCode);
			}

			// A user cancel becomes a CANCELLED method on the request instead of an error; any
			// other refined status is thrown.
			if (result.status.equals(AdaptiveStatus.USER_CANCELED)) {
				request.method.copyFrom(response.method);
				request.method.state = "CANCELLED";
				return;
			}
		}

		throwStatusError(result.status, Boolean.TRUE);
	}

	MessageStatusParser(AdaptiveResult result, AdaptiveRequest request, AdaptiveResponse response, AdaptiveCore core) {
		this.result = result;
		this.request = request;
		this.response = response;
		this.core = core;
	}

	public void process() {
		// Unlisted statuses go to applyStatus, and an operation without a case leaves everything
		// unchanged.
		switch (request.operation) {
			case SETUP:
			case INIT_SETUP:
				switch(result.status){
					// During setup METHOD_FAILED does not throw; only the response's method is
					// copied into the request.
					case METHOD_FAILED:
						if (response.method != null) {
							request.method.copyFrom(response.method);
						}
						break;
					default:
						applyStatus(result.status);
				}
				break;
			case INIT_VERIFY:
				switch (result.status) {
					case RULESET_VERIFICATION_EXCEPTION:
					case BAD_REQUEST:
					case CLIENT_MESSAGE_IS_INCORRECT:
						throwStatusError(result.status, Boolean.TRUE);
						break;
					// Treated as an unexpected error at this stage.
					case INCOMPLETE:
						throwStatusError(result.status, Boolean.FALSE);
						break;
					case MAX_ATTEMPTS_REACHED:
						handleMaxAttemptsReached();
						break;
					// These statuses do not throw; only the response's method, if any, is carried
					// into the request.
					case NO_MORE_METHODS:
					case PARTIAL_SUCCESS:
						if (response.method != null) {
							request.method.copyFrom(response.method);
						}
						break;
					default:
						applyStatus(result.status);
				}
				break;
			case VERIFY:
				switch (result.status) {
					case RULESET_VERIFICATION_EXCEPTION:
					case OPERATION_EXPIRED:
						throwStatusError(result.status, Boolean.TRUE);
						break;
					case MAX_ATTEMPTS_REACHED:
						handleMaxAttemptsReached();
						break;
					default:
						applyStatus(result.status);
				}
				break;
			case INIT_ADAPTIVE:
				switch(result.status){
					case RULESET_VERIFICATION_EXCEPTION:
					case BAD_REQUEST:
					case CLIENT_MESSAGE_IS_INCORRECT:
						throwStatusError(result.status, Boolean.TRUE);
						break;
					default:
						applyStatus(result.status);
				}
				break;
			case INIT_ADAPTIVE_REG:
				switch (result.status) {
					case PARTIAL_SUCCESS:
						if (response.method != null) {
							request.method.copyFrom(response.method);
						}
						break;
					case RULESET_VERIFICATION_EXCEPTION:
					case BAD_REQUEST:
					case CLIENT_MESSAGE_IS_INCORRECT:
						throwStatusError(result.status, Boolean.TRUE);
						break;
					default:
						applyStatus(result.status);
				}
				break;
			// Both cancel operations share the same status handling.
			case CANCEL_SETUP:
			case CANCEL_VERIFY:
				switch(result.status) {
					case INCOMPLETE:
						throwStatusError(result.status, Boolean.FALSE);
						break;
					case OPERATION_EXPIRED:
						throwStatusError(result.status, Boolean.TRUE);
						break;
					default:
						applyStatus(result.status);
				}
				break;
		}
	}
}
