package com.dorrotro.android.uaf.framework.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams;
import com.dorrotro.android.client.utils.AuthenticatorFilterOutParams;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/***
 * Authenticator filter that remembers the AAIDs of the last selected authenticator set.
 * For authentication, on the first call the remembered set is returned directly if it is
 * still offered; otherwise the selection UI is shown and the chosen set is stored.
 * Other operations always show the selection UI.
 */
public class SelectAndRemember implements IAuthenticatorFilter {

    /**
     * Counts Auth calls on this instance. Only the first one may return the remembered set without
     * showing the UI.
     */
    private int authCallCount = 0;
    private SharedPreferences preferences;

    public SelectAndRemember() {
    }

    @Override
    public AuthenticatorFilterOutParams process(AuthenticatorFilterInParams inParams) {
        if (!inParams.operationType.equals(OperationType.Auth)) {
            return new UIAuthenticatorFilter().process(inParams);
        }
        authCallCount++;

        preferences = inParams.context.getSharedPreferences("SelectAndRemember", Context.MODE_PRIVATE);
        //read list of authenticators
        List<List<AuthenticatorInfo>> authenticators = inParams.authenticators;

        //read previous selection
        List<List<AuthenticatorInfo>> filteredAuths = null;
        // Defaults to an empty set when nothing has been stored yet.
        Set<String> authisClicked = preferences.getStringSet("aaid", new HashSet<>());
        for (List<AuthenticatorInfo> authenticator : authenticators) {
            // A cheap size check first. A list with repeated AAIDs never matches: two entries with
            // one AAID give a set of size 1 against a list size of 2.
            if (authenticator.size() != authisClicked.size()) {
                continue;
            }

            Set<String> availableAuths = new HashSet<>();
            for (AuthenticatorInfo singleAuth : authenticator) {
                availableAuths.add(singleAuth.aaid);
            }
            // Compared as sets, so the order of authenticators does not matter.
            if (authisClicked.equals(availableAuths)) {
                filteredAuths = new ArrayList<>();
                filteredAuths.add(authenticator);
                break;
            }
        }

        // On later Auth calls a match is ignored and the UI is shown again.
        if (filteredAuths != null && authCallCount == 1) {
            //return the remembered selection without showing the UI
            return new AuthenticatorFilterOutParams().setAuthenticators(filteredAuths);
        }
        //show the selection UI
        AuthenticatorFilterOutParams outParams = new UIAuthenticatorFilter().process(inParams);
        // Only the first selected list is remembered, and the UI result must hold at least one
        // list.
        List<AuthenticatorInfo> selectedList = outParams.mAuthenticators.get(0);

        //write the aaid of the selected authenticators
        Set<String> selectedaaids = new HashSet<>();
        for (AuthenticatorInfo authenticatorInfo : selectedList) {
            selectedaaids.add(authenticatorInfo.aaid);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Clearing first means only the latest selection stays stored.
        editor.clear();
        editor.putStringSet("aaid", selectedaaids);
        editor.apply();
        return outParams;
    }
}
