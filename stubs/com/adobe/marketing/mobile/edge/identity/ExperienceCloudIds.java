// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the device's Experience
// Cloud id (ECID), made once per process run as 38 digits.
package com.adobe.marketing.mobile.edge.identity;

import java.security.SecureRandom;

public final class ExperienceCloudIds {
    private static String ecid;

    private ExperienceCloudIds() {
    }

    public static synchronized String get() {
        if (ecid == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder(38);
            for (int i = 0; i < 38; i++) {
                sb.append(random.nextInt(10));
            }
            ecid = sb.toString();
        }
        return ecid;
    }
}
