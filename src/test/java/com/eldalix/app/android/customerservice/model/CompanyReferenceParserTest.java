package com.eldalix.app.android.customerservice.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The older company reference: eCom URLs kept under the locale their "ll-CC" key names. */
@RunWith(RobolectricTestRunner.class)
public class CompanyReferenceParserTest {

    @Test
    public void ecomUrlsAreKeptUnderTheirLocaleKey() throws Exception {
        JSONObject json = new JSONObject()
                .put("contactInfo", new JSONObject())
                .put("ecomUrls", new JSONObject()
                        .put("en-CA", new JSONObject()
                                .put("pharmacyAuthentication", new JSONObject().put("url", "https://rx.example/login"))
                                .put("termsAndConditions", new JSONObject())))
                .put("pharmacyUrlMappings", new JSONObject());

        EcomUrls urls = CompanyReferenceParser.parseInputStream(json).getEcomUrls(Locale.CANADA);

        assertEquals("https://rx.example/login", urls.getPharmacyAuthentication().getUrl());
        assertEquals("", urls.getTermsAndConditions().getUrl());
    }
}
