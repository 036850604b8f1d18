// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the user-profile extension.
package com.adobe.marketing.mobile;

public final class UserProfile {
    public static final Class<? extends Extension> EXTENSION = UserProfileExtension.class;

    private UserProfile() {
    }

    static final class UserProfileExtension extends Extension {
    }
}
