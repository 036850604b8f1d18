/*
 * Holds the download URL and last update timestamp for one remote payload, filled in by
 * ConfigParser.
 */
package com.eldalix.app.android.config;

public class PayloadInfo
{

    private String mUrl;
    private long mTimestamp;

    /**
     * Information needed for downloading payload
     */
    public PayloadInfo()
    {
    }

    public long getTimestamp()
    {
        return mTimestamp;
    }

    public String getUrl()
    {
        return mUrl;
    }

    /**
     * The setters are package-private, so only code in the config package fills these values. An
     * unset timestamp stays 0, which loadAppConfig treats as no remote update.
     */
    void setTimestamp(long timestamp)
    {
        mTimestamp = timestamp;
    }

    void setUrl(String url)
    {
        mUrl = url;
    }
}
