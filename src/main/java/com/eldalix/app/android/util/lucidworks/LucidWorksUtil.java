package com.eldalix.app.android.util.lucidworks;

/**
 * Builds search URLs and reads the delivery location from cookies that those URLs use.
 */
public interface LucidWorksUtil {

    /**
     * check if the encoded string is utf-8 format or not.
     *
     * @param input
     */
    String encodeLucidWorkString(String input);

    /**
     * retrieve the updated location cookie
     *
     * @param url
     */
    void getLocationForLucidWorks(String url);

    /**
     * append information to lucidWork search url based on the base lucid.work url
     *
     * @param queryKeyword
     */
    String getLucidWorkURL(String queryKeyword);
}
