/*
 * Holds one locale's cookie settings, CA notice and do-not-sell links, with KEYS naming the JSON
 * fields the parser reads for each.
 */
package com.eldalix.app.android.ui.customerservice.model;

/**
 * A data class that holds links for eCom LINKS like Do not Sell, Cookie settings, CA Notice ect
 */
public class EcomUrls {

    static class KEYS {
        static final String COOKIE_SETTINGS = "cookieSettings";
        static final String CA_NOTICE = "caNotice";
        static final String DO_NOT_SELL = "ccpaDoNotSellRequest";

        /**
         * Throws so the key holder cannot be instantiated, even through reflection.
         */
        private KEYS(){
            throw new IllegalStateException("KEYS class");
        }
    }

    /**
     * Each field stays null when the parser found no object under its key.
     */
    private EcomUrl cookieSettings;
    private EcomUrl caNotice;
    private EcomUrl doNotSell;

    public EcomUrl getCANotice() {
        return caNotice;
    }

    public EcomUrl getCookieSettings() {
        return cookieSettings;
    }

    public EcomUrl getDoNotSell() { return doNotSell; }

    public void setCaNotice(EcomUrl caNotice) {
        this.caNotice = caNotice;
    }

    public void setCookieSettings(EcomUrl cookieSettings) {
        this.cookieSettings = cookieSettings;
    }

    public void setDoNotSell(EcomUrl doNotSell) {
        this.doNotSell = doNotSell;
    }
}
