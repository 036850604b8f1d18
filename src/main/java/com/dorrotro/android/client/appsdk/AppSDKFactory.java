/*
 * Creates an IAppSDK proxy by reflection for a requested protocol. It first maps the ProtocolType
 * to a proxy class name, asking Fido2Helper for the FIDO2 case. It then tries that class's
 * ClientLocation constructor with the local location first and the remote one second, keeping the
 * first instance that builds. If no instance is produced, it throws NOT_INSTALLED.
 */
package com.dorrotro.android.client.appsdk;

import android.content.Context;

import com.dorrotro.android.client.appsdk.common.Fido2Helper;
import com.dorrotro.android.client.utils.Logger;

import java.lang.reflect.InvocationTargetException;

public class AppSDKFactory {
    @SuppressWarnings("unchecked")
    public static IAppSDK createInstance(ProtocolType type, Context context) {
        IAppSDK instance = null;

        String className = "";
        switch (type) {
            case BOTH:
            // BOTH shares the UAF proxy class, so asking for both protocols yields the same kind
            // of instance as asking for UAF alone.
            case UAF:
                className = "com.dorrotro.android.client.appsdk.uaf.UafAppSDKProxy";
                break;
            case FIDO2:
                className = Fido2Helper.getFido2ProxyName(context);
                // A null name from Fido2Helper stops the lookup at once with NOT_INSTALLED, before
                // any reflection is tried.
                if (className == null) {
                    throw new AppSDKException(ResultType.NOT_INSTALLED, "FIDO2 service is not available on the device");
                }
                break;
            default:
                className = null;
                break;
        }

        // The array order sets the preference: LOCAL_CLIENT is tried first, and REMOTE_CLIENT only
        // if the local attempt throws one of the caught reflection exceptions.
        IAppSDK.ClientLocation[] clientLocations = {IAppSDK.ClientLocation.LOCAL_CLIENT, IAppSDK.ClientLocation.REMOTE_CLIENT};
        for (IAppSDK.ClientLocation clientLocation : clientLocations) {
            try {
                instance = (IAppSDK)Class.forName(className).getConstructor(IAppSDK.ClientLocation.class).newInstance(clientLocation);
                Logger.i("ConfigReporter", "Client Proxy: " + type + "_" + clientLocation);

                break;
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | InstantiationException e) {
                // A failed attempt is only logged, so the loop goes on to the next location.
                Logger.e(AppSDKFactory.class.getSimpleName(), "Protocol type not supported", e);
            }
        }
        // The instance is still null only when every location failed, and that case becomes
        // NOT_INSTALLED naming the protocol.
        if (instance == null) {
            throw new AppSDKException(ResultType.NOT_INSTALLED, "AppSDK for " + type + " is not available");
        }

        return instance;
    }
}
