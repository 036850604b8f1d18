package com.sellerel.mscriptslibrary.data;

/**
 * Generic class to hold data locally
 */
public class Global {
    public static boolean isExternalLink = true;

}
