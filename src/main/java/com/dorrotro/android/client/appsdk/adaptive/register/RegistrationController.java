/*
 * Drives the screen that lists, adds and deletes a user's registered authentication methods,
 * reporting results through an IRegistrationLiveData. The public onAdd, onDelete and onRefresh
 * calls hand work to one EventQueue, and their Activity overloads first wrap the activity in an
 * ActivityProxy. Each queued task builds an AdaptiveCore from config and uses the shared
 * sessionData and options. A refresh merges the cached policy sequences with the server's
 * registered methods into MethodRegDisplay entries, while a successful add or delete reports
 * completion and queues another refresh. A listener registered in the constructor swaps
 * sessionData when an updated session arrives.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResponse;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.EventQueue;
import com.dorrotro.android.client.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RegistrationController {

    /**
     * Policy sequences keyed by a String, each value an AdaptiveResponse.AuthMethods. They are
     * fetched from the server the first time a refresh finds this null, then reused by every later
     * refresh in this controller.
     */
    HashMap authSequences;
    /**
     * Replaced through setSessionData, including by SessionDataListener, so each task uses the
     * session held here when it reads this field.
     */
    SessionData sessionData;
    final AppSdkPlusConfig config;
    final HashMap options;
    /**
     * Every add, delete and refresh task, and the reload after a successful operation, goes
     * through this one queue.
     */
    final EventQueue eventQueue = new EventQueue();

    public RegistrationController(SessionData sessionData, AppSdkPlusConfig config, HashMap<String, String> options)
    {
        this.sessionData = sessionData;
        this.config = config;
        this.options = options;
        // Registers with the global OperationResultListener so session updates reach
        // setSessionData; of the listener's callbacks, only onSessionDataUpdated does any work.
        OperationResultListener.addInstance(new SessionDataListener());
    }

    @Deprecated
    public RegistrationController(SessionData sessionData, AppSdkPlusConfig config, AdaptiveUI ui, HashMap<String, String> options)
    {
        // The ui argument is not kept, so this builds the same controller as the three-argument
        // form.
        this(sessionData, config, options);
    }

    public class SessionDataListener implements IOperationResultListener{

        private SessionDataListener() {
        }

        @Override
        public void onComplete(OperationResultListener.ListenerOperationType type, OperationData operationData, HashMap<String, String> attributes) {
        }

        @Override
        public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException e, HashMap<String, String> attributes) {
        }

        @Override
        public void onSessionDataUpdated(SessionData updatedSessionData) {
            setSessionData(updatedSessionData);
        }
    }

    /**
     * Activity overloads wrap the activity with ActivityProxy.createFromActivity and defer to the
     * ActivityProxy forms further down.
     */
    public void onAdd(@NonNull Activity activity, MethodRegDisplay mrd, IRegistrationLiveData registrationLiveData) {
    	this.onAdd(ActivityProxy.createFromActivity(activity), mrd, registrationLiveData);
    }
    public void onDelete(@NonNull Activity activity, MethodRegDisplay mrd, IRegistrationLiveData registrationLiveData) {
    	this.onDelete(ActivityProxy.createFromActivity(activity), mrd, registrationLiveData);
    }
    
    public void onOpCompleted(Activity activity, IRegistrationLiveData registrationLiveData,
			OperationResult result) {
    	if(result.isSucceeded && result.type == OperationResultListener.ListenerOperationType.DELETE_REG) {
    		this.onOpCompleted(ActivityProxy.createFromActivity(activity), registrationLiveData, result);
    	}
    }
    
    public void onRefresh(@NonNull Activity activity, IRegistrationLiveData registrationLiveData) {
    	this.onRefresh(ActivityProxy.createFromActivity(activity), registrationLiveData);
    }

    /**
     * This method creates a list of {@link MethodRegDisplay} objects based on the registered
     * methods.
     * 
     * @param activityProxy - corresponding ActivityProxy
     */
    private void refreshRegisteredMethods(ActivityProxy activityProxy, final IRegistrationLiveData registrationLiveData)
    {
        fetchRegisteredMethods(activityProxy, registrationLiveData);
    }
    
	/**
	 * Builds the display list and posts it with SUCCESS. On an AppSDKException it posts an empty
	 * list with that exception's result type and error message. Other exceptions are left to the
	 * caller, such as the queue's exception handler.
	 */
	private void fetchRegisteredMethods(ActivityProxy activityProxy, final IRegistrationLiveData registrationLiveData) {
        Context context = activityProxy.getApplicationContext();
        try {
            AdaptiveCore adaptiveCore = new AdaptiveCore(context, config);
            // Only the first refresh asks the server for sequences. A missing or empty answer
            // throws, and the catch below turns that into an empty list with FAILURE.
            if (this.authSequences == null) {
                AdaptiveResponse allMethodsResponse = adaptiveCore.getAllSequences(null, activityProxy, sessionData);
                if (allMethodsResponse != null && allMethodsResponse.authSequences != null && !allMethodsResponse.authSequences.isEmpty()) {
                    this.authSequences = allMethodsResponse.authSequences;
                } else {
                    throw new AppSDKException(ResultType.FAILURE, "No Policy found");
                }
            }

            // Displays are rebuilt on each call, so regs and regsInfo start empty and identifiers
            // from earlier refreshes do not pile up.
            HashMap<String, MethodRegDisplay> mrds = buildMethodDisplays(context, this.authSequences);
            List<AdaptiveMethod> methods = adaptiveCore.getMethods(sessionData, options);

            // If no reg display is available then set it to success with no methods.
            if(mrds.isEmpty())
            {
                registrationLiveData.setMethods(new ArrayList<MethodRegDisplay>(), ResultType.SUCCESS, null);
                return;
            }

            // A null method list leaves every display with no registrations but still reports
            // SUCCESS.
            if(methods != null)
            {
                // For each registered method find the corresponding MRD and add the identifier to it.
                for (AdaptiveMethod method : methods) {
                    // Methods whose type has no display are skipped, including the FIDO and
                    // External types that buildMethodDisplays leaves out.
                    MethodRegDisplay mrd = mrds.get(method.type);
                    if (mrd != null && method.data != null && method.data.has("identifier")) {
                        // Extract the identifier from data and remove it from the data.
                        String identifier = method.data.remove("identifier").getAsString();
                        mrd.regs.add(identifier);
                        // Add any additional data to regsInfo.
                        if (!method.data.isEmpty()) {
                            // Example: data {identifier: "a1", name: "x"} adds "a1" to regs and
                            // maps "a1" to {name: "x"} in regsInfo. Data holding only the
                            // identifier is empty after the removal, so nothing is added here.
                            mrd.regsInfo.add(identifier, method.data);
                        }
                    }
                }
            }

            registrationLiveData.setMethods(new ArrayList<>(mrds.values()), ResultType.SUCCESS, null);

        } catch (AppSDKException e) {
            Logger.e("RegistrationController", "Error getting registered methods", e);
            registrationLiveData.setMethods(new ArrayList<MethodRegDisplay>(), e.getResultType(), e.getResultType().getErrorMessage(context));
        }
    }    
    

    /**
     * On SUCCESS the reload is handed to the queue with no exception handler, and completion is
     * reported right after that hand-off. Any other result only reports completion, with no
     * reload.
     */
    final void finishOperation(ActivityProxy activityProxy, IRegistrationLiveData registrationLiveData, ResultType result, String errorMessage)
    {
        if(result == ResultType.SUCCESS) {
        	// Queue up the load registered methods request again to refresh
            eventQueue.triggerEvent(activityProxy, () -> {
                loadRegisteredMethods(activityProxy, registrationLiveData);
            }, null);
        }

        registrationLiveData.onOperationCompleted(result, errorMessage);
    }

    /**
     * This class is used to handle any global or single event exceptions and return the message to
     * the UI.
     */
    public class RegistrationControllerExceptionHandler implements EventQueue.ExceptionHandler {
        private final ActivityProxy activityProxy;
        private final IRegistrationLiveData registrationLiveData;
        /**
         * True for refresh tasks, whose failure is reported as an empty method list. False for add
         * and delete, whose failure goes through finishOperation.
         */
        private final boolean isLoadRegisteredMethods;

        public RegistrationControllerExceptionHandler(ActivityProxy activityProxy, IRegistrationLiveData registrationLiveData, boolean loadRegisteredMethods)
        {
            this.activityProxy = activityProxy;
            this.registrationLiveData = registrationLiveData;
            this.isLoadRegisteredMethods = loadRegisteredMethods;
        }

        @Override
        public void handleException(RuntimeException exception) {
            Context context = activityProxy.getApplicationContext();
            if(isLoadRegisteredMethods)
            {
                registrationLiveData.setMethods(new ArrayList<MethodRegDisplay>(), ResultType.FAILURE, ResultType.FAILURE.getRegErrorMessage(context));
            }
            else
            {
                // A FAILURE passed here never queues a reload, since finishOperation reloads only
                // on SUCCESS.
                finishOperation(activityProxy, registrationLiveData,ResultType.FAILURE, ResultType.FAILURE.getRegErrorMessage(context));
            }
        }
    }

    
    public void onAdd(@NonNull ActivityProxy activityProxy, MethodRegDisplay mrd, IRegistrationLiveData registrationLiveData) {
        // Each operation gets its own handler, bound to this activityProxy and this live-data
        // target.
        eventQueue.triggerEvent(activityProxy, () -> registerMethod(activityProxy, registrationLiveData, mrd), new RegistrationControllerExceptionHandler(activityProxy, registrationLiveData, false));
    }

    public void onDelete(@NonNull ActivityProxy activityProxy, MethodRegDisplay mrd, IRegistrationLiveData registrationLiveData) {
        eventQueue.triggerEvent(activityProxy, () -> deleteRegisteredMethod(activityProxy, registrationLiveData, mrd), new RegistrationControllerExceptionHandler(activityProxy, registrationLiveData, false));
    }

    public void onRefresh(@NonNull ActivityProxy activityProxy, IRegistrationLiveData registrationLiveData) {
        eventQueue.triggerEvent(activityProxy, () -> refreshRegisteredMethods(activityProxy, registrationLiveData), new RegistrationControllerExceptionHandler(activityProxy, registrationLiveData, true));
    }

    
    /**
     * Keyed by method type, so a type that appears in several sequences yields one display, and
     * the last one iterated wins. Methods of type FIDO Auth, FIDO OOB Auth or External Auth are
     * left out, as is any type that MethodUIFactory does not support.
     */
    private static HashMap buildMethodDisplays(Context context, HashMap authSequences) {
        HashMap mrds = new HashMap();

        for (Iterator i = authSequences.keySet().iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            AdaptiveResponse.AuthMethods authMethods = (AdaptiveResponse.AuthMethods) authSequences.get(key);
            for (AdaptiveMethod method : authMethods.methods) {
                if (!method.type.equals("FIDO Auth") && !method.type.equals("FIDO OOB Auth") && !method.type.equals("External Auth") && MethodUIFactory.getInstance().isSupported(method.type)) {
                    MethodRegDisplay mrd = new MethodRegDisplay();
                    mrd.method = method;
                    mrd.instructions = MethodUIFactory.getInstance().getInstructions(method.type, context);
                    mrd.regs = new ArrayList<String>();
                    mrd.regsInfo=new JsonObject();
                    mrds.put(method.type, mrd);
                }
            }
        }

        return mrds;
    }	
    
    
    private void deleteRegisteredMethod(@NonNull ActivityProxy activityProxy, IRegistrationLiveData registrationLiveData, MethodRegDisplay mrd) {
        Context context = activityProxy.getApplicationContext();
        try {
            AdaptiveCore adaptiveCore = new AdaptiveCore(context, config);
            // Deletes the display's method on the server; success then goes through
            // finishOperation, which queues a refresh.
            adaptiveCore.deleteMethod(sessionData, mrd.method, options);
            finishOperation(activityProxy, registrationLiveData, ResultType.SUCCESS, null);
        } catch (AppSDKException e) {
            Logger.e("RegistrationController", e.getResultType().getMessage(context));
            // Deletion failures use getErrorMessage, while failed registrations use
            // getRegErrorMessage.
            finishOperation(activityProxy, registrationLiveData, e.getResultType(), e.getResultType().getErrorMessage(context));
        }
    }
    
    
    public void onOpCompleted(ActivityProxy activityProxy, IRegistrationLiveData registrationLiveData,
			OperationResult result) {
        // Only a succeeded DELETE_REG result leads to a refresh; other results are ignored.
        if (result.isSucceeded && result.type == OperationResultListener.ListenerOperationType.DELETE_REG) {
            onRefresh(activityProxy, registrationLiveData);
        }
	}    
     

    private void loadRegisteredMethods(ActivityProxy activityProxy, IRegistrationLiveData registrationLiveData)
    {
        fetchRegisteredMethods(activityProxy, registrationLiveData);
    }
    
    
    
    private void registerMethod(@NonNull ActivityProxy activityProxy, IRegistrationLiveData registrationLiveData, MethodRegDisplay mrd) {
        Context context = activityProxy.getApplicationContext();
        try {
            // processMethod takes a list, so the single chosen method is wrapped in one.
            ArrayList<AdaptiveMethod> methods = new ArrayList<AdaptiveMethod>();
            methods.add(mrd.method);
            AdaptiveCore adaptiveCore = new AdaptiveCore(context, config);
            // Runs the method's registration flow against the current activityProxy. Once it
            // returns, finishOperation queues a refresh so the new registration shows up.
            adaptiveCore.startRegister(sessionData).processMethod(activityProxy, methods, options);
            finishOperation(activityProxy, registrationLiveData, ResultType.SUCCESS, null);
        } catch (AppSDKException e) {
            Logger.e("RegistrationController", e.getResultType().getMessage(context));
            finishOperation(activityProxy, registrationLiveData, e.getResultType(), e.getResultType().getRegErrorMessage(context));
        }
    }
    
    
    
    /**
     * Affects only tasks that read sessionData after this call; authSequences stay cached from
     * before.
     */
    public void setSessionData(SessionData sessionData)
    {
        this.sessionData = sessionData;
    }
}
