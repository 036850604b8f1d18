/*
 * Groups one locale's e-commerce URLs as eleven EcomUrl fields. The parser sets each field from
 * the JSON entry named in KEYS, and a field stays null when that entry is missing or malformed.
 */
package com.eldalix.app.android.customerservice.model;

import com.eldalix.app.android.ui.customerservice.model.EcomUrl;

public class EcomUrls {

    /**
     * These are the JSON keys the parser reads, one per field. Most match their field name, but
     * signOut is read from "logout" and doNotSell from "ccpaDoNotSellRequest", so renaming a field
     * doesn't change which key is read.
     */
    static class KEYS {
        static final String TERMS_AND_CONDITIONS = "termsAndConditions";
        static final String PRIVACY = "privacy";
        static final String MY_ACCOUNT = "myAccount";
        static final String SHOPPING_CART = "shoppingCart";
        static final String WHATS_NEW = "whatsNew";
        static final String SEE_ALL_EVENTS = "seeAllEvents";
        static final String MAILERS_SAVINGS = "mailersSavings";
        static final String PHARMACY_AUTHENTICATION = "pharmacyAuthentication";
        static final String SIGN_OUT = "logout";
        static final String DO_NOT_SELL = "ccpaDoNotSellRequest";
        static final String DIGITAL_MEMBERSHIP_VALIDATION = "digitalMembershipCardValidation";
    }

    /**
     * Every field starts as null. The parser only stores an EcomUrl built from the entry's "url"
     * string, so callers must handle both a missing entry (null) and an entry that had no url key.
     */
    private EcomUrl termsAndConditions;
    private EcomUrl privacy;
    private EcomUrl myAccount;
    private EcomUrl shoppingCart;
    private EcomUrl whatsNew;
    private EcomUrl seeAllEvents;
    private EcomUrl mailersSavings;
    private EcomUrl pharmacyAuthentication;
    private EcomUrl doNotSell;

    private EcomUrl signOut;
    private EcomUrl digitalMembershipValidation;


    public void setTermsAndConditions(EcomUrl termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setPrivacy(EcomUrl privacy) {
        this.privacy = privacy;
    }

    public void setMyAccount(EcomUrl myAccount) {
        this.myAccount = myAccount;
    }

    public void setShoppingCart(EcomUrl shoppingCart) {
        this.shoppingCart = shoppingCart;
    }

    public void setWhatsNew(EcomUrl whatsNew) {
        this.whatsNew = whatsNew;
    }

    public void setSeeAllEvents(EcomUrl seeAllEvents) {
        this.seeAllEvents = seeAllEvents;
    }

    public void setMailersSavings(EcomUrl mailersSavings) {
        this.mailersSavings = mailersSavings;
    }

    public void setPharmacyAuthentication(EcomUrl pharmacyAuthentication) {
        this.pharmacyAuthentication = pharmacyAuthentication;
    }

    public void setDigitalMembershipValidation(EcomUrl digitalMembershipValidation) {
        this.digitalMembershipValidation = digitalMembershipValidation;
    }

    /**
     * Getters return the stored EcomUrl as is, or null for an entry the parser couldn't read. Each
     * URL therefore needs its own null check, even when the EcomUrls object itself exists.
     */
    public EcomUrl getSignOut() {
        return signOut;
    }

    public void setSignOut(EcomUrl signOut) {
        this.signOut = signOut;
    }

    public EcomUrl getDoNotSell() {
        return doNotSell;
    }

    public EcomUrl getDigitalMembershipValidation() {
        return digitalMembershipValidation;
    }

    public EcomUrl getTermsAndConditions() {
        return termsAndConditions;
    }

    public EcomUrl getPrivacy() {
        return privacy;
    }

    public EcomUrl getMyAccount() {
        return myAccount;
    }

    public EcomUrl getShoppingCart() {
        return shoppingCart;
    }

    public EcomUrl getWhatsNew() {
        return whatsNew;
    }

    public EcomUrl getMailersSavings() {
        return mailersSavings;
    }

    public EcomUrl getSeeAllEvents() {
        return seeAllEvents;
    }

    public EcomUrl getPharmacyAuthentication() {
        return pharmacyAuthentication;
    }

    public void setDoNotSell(EcomUrl ecomUrl) {
        doNotSell = ecomUrl;
    }
}
