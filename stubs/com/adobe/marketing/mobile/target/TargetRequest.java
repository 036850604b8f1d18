// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: a Target location request.
package com.adobe.marketing.mobile.target;

public class TargetRequest {
    private final String mboxName;
    private final TargetParameters targetParameters;
    private final String defaultContent;
    private final AdobeTargetDetailedCallback contentWithDataCallback;

    public TargetRequest(String mboxName, TargetParameters targetParameters, String defaultContent,
                         AdobeTargetDetailedCallback contentWithDataCallback) {
        this.mboxName = mboxName;
        this.targetParameters = targetParameters;
        this.defaultContent = defaultContent;
        this.contentWithDataCallback = contentWithDataCallback;
    }

    public String getMboxName() { return mboxName; }

    public TargetParameters getTargetParameters() { return targetParameters; }

    public String getDefaultContent() { return defaultContent; }

    public AdobeTargetDetailedCallback getContentWithDataCallback() { return contentWithDataCallback; }

    @Override
    public String toString() { return "TargetRequest{mboxName=" + mboxName + ", parameters=" + targetParameters + "}"; }
}
