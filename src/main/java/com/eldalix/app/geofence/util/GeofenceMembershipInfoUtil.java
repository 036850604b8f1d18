package com.eldalix.app.geofence.util;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend functions seen from Java: the Continuation comes last and the Object result is the value
 * or a suspension marker.
 */
public interface GeofenceMembershipInfoUtil {
    /**
     * Stores the geofence membership info.
     *
     * @param membershipId   The membership id.
     * @param membershipList The list of membership ids.
     */
    @Nullable
    Object storeGeofenceMembershipInfo(
            @Nullable String membershipId,
            @NotNull List<String> membershipList,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * The pair's first item is the list and its second the id, the reverse of the argument order
     * in storeGeofenceMembershipInfo.
     */
    @Nullable
    Object getGeofenceMembershipInfo(
            @NotNull Continuation<? super Pair<? extends List<String>, String>> continuation
    );
}
