package com.dorrotro.android.client.appsdk.adaptive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the adaptive SDK's sequence chooser, which the tree lacks (written from AdaptiveJob):
 * from the authentication sequences the server offers, the methods the user may choose from now
 * (one group per sequence, in the server's order), and, once a method is started, only the sequences
 * that contain it stay.
 */
public class LeastChoice {

    public AdaptiveJob.MethodsToVerify getMethods(LinkedHashMap sequences) {
        AdaptiveJob.MethodsToVerify result = new AdaptiveJob.MethodsToVerify();
        result.methodsList = new ArrayList<>();
        if (sequences == null) return result;
        for (Object value : sequences.values()) {
            if (value instanceof AdaptiveResponse.AuthMethods) {
                List<AdaptiveMethod> methods = ((AdaptiveResponse.AuthMethods) value).methods;
                if (methods != null && !methods.isEmpty()) {
                    result.methodsList.add(new ArrayList<>(methods));
                }
            }
        }
        return result;
    }

    public void updateStartedSequences(AdaptiveMethod started, LinkedHashMap sequences) {
        if (started == null || sequences == null) return;
        Iterator<Map.Entry> it = sequences.entrySet().iterator();
        while (it.hasNext()) {
            Object value = it.next().getValue();
            boolean contains = false;
            if (value instanceof AdaptiveResponse.AuthMethods && ((AdaptiveResponse.AuthMethods) value).methods != null) {
                for (AdaptiveMethod m : ((AdaptiveResponse.AuthMethods) value).methods) {
                    if (started.isSameTypeName(m)) {
                        contains = true;
                        break;
                    }
                }
            }
            if (!contains) it.remove();
        }
    }
}
