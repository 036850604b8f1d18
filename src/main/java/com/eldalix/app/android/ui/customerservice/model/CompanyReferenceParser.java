/*
 * Turns the company reference JSON into a CompanyReference. parseInputStream reads the
 * "contactInfo", "ecomUrls" and "pharmacyUrlMappings" sections in that order. The first two are
 * split by locale key through LocaleUtil, and each locale's value is built into a ContactInfo or
 * an EcomUrls, while the pharmacy section is flattened into a single path-to-URL map. Contact
 * links are built from small objects whose single key names the link type. Most failures are
 * logged and turn into null or an empty field rather than propagating.
 */
package com.eldalix.app.android.ui.customerservice.model;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.raizlabs.android.coreutils.json.JSONHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class CompanyReferenceParser {

    private final LocaleUtil localeUtil;
    private final BaseUrlRepository baseUrlRepository;

    private static final String TAG = "CompanyReferenceParser";

    @Inject
    public CompanyReferenceParser(
        LocaleUtil localeUtil,
        BaseUrlRepository baseUrlRepository
    ) {
        this.localeUtil = localeUtil;
        this.baseUrlRepository = baseUrlRepository;
    }

    /**
     * Expects the inner object of one link, such as {"title": ..., "number": ...}, and key must be
     * a lowercase type name because it is upper-cased for valueOf. The value field depends on the
     * type: email reads "email", phone reads "number" and link reads "url". FAX has no branch, so
     * it falls to default; like any missing field, that makes the method log and return null.
     */
    private CompanyReferenceLink parseCompanyReferenceLink(JSONObject object, String key) {
        if (object == null) {
            return null;
        }

        CompanyReferenceLink link = new CompanyReferenceLink();
        link.setType(CompanyReferenceLink.Type.valueOf(key.toUpperCase()));

        try {
            link.setTitle(object.getString("title"));

            switch (link.getType()) {
                case EMAIL:
                    link.setValue(object.getString("email"));
                    break;
                case PHONE:
                    link.setValue(object.getString("number"));
                    break;
                case LINK:
                    link.setValue(object.getString("url"));
                    break;
                default:
                    throw new JSONException("Unrecognized type: " + link.getType());
            }
        } catch (final JSONException e) {
            Timber.tag(TAG).e(e, "Failed to parse Company Reference Link");
            return null;
        }

        return link;
    }

    private List<CompanyReferenceLink> parseCompanyReferenceLinks(final JSONArray jsonArray) {
        return JSONHelper.parseJSONArray(jsonArray, entry -> {
            // Tries phone, then link, then email, and keeps the first key present, so an entry
            // holding both a "phone" and a "link" object becomes a phone link. An entry with none
            // of the three yields null.
            CompanyReferenceLink link = tryParseLinkType(entry, CompanyReferenceLink.Type.PHONE.toName());
            if (link == null) {
                link = tryParseLinkType(entry, CompanyReferenceLink.Type.LINK.toName());
            }

            if (link == null) {
                link = tryParseLinkType(entry, CompanyReferenceLink.Type.EMAIL.toName());
            }

            return link;
        });
    }

    /**
     * A missing "contactUs" or "eldalix.com" array returns null and drops the whole locale.
     * "androidOpinionLab" is optional.
     */
    private ContactInfo parseContactInfo(JSONObject object) {

        if (object == null) {
            return null;
        }

        ContactInfo contactInfo = new ContactInfo();

        try {
            JSONArray jsonArray = object.getJSONArray("contactUs");
            contactInfo.getContactUsLinks().addAll(parseCompanyReferenceLinks(jsonArray));

            jsonArray = object.getJSONArray("eldalix.com");
            contactInfo.getCostcoComLinks().addAll(parseCompanyReferenceLinks(jsonArray));

            if (object.has("androidOpinionLab")) {

                jsonArray = object.getJSONArray("androidOpinionLab");
                contactInfo.getOpinionLabLinks().addAll(parseCompanyReferenceLinks(jsonArray));
            }
        } catch (JSONException e) {
            Timber.tag(TAG).e(e, "Error parsing Contact Info JSON");
            return null;
        }

        return contactInfo;
    }

    private EcomUrl parseEcomUrl(JSONObject object) {

        if (object == null) {
            return new EcomUrl(null);
        }

        // optString gives an empty string when "url" is absent, and that empty string is what gets
        // passed to getCompleteURL.
        final String linkUrl = object.optString("url");
        final String ecomUrl = baseUrlRepository.getCompleteURL(linkUrl);
        return new EcomUrl(ecomUrl);
    }

    private EcomUrls parseEcomUrls(JSONObject object) {

        if (object == null) {
            return null;
        }

        final EcomUrls ecomUrls = new EcomUrls();

        try {
            // Each key has its own try, so a missing cookie settings object leaves only that field
            // null and the other two are still read.
            ecomUrls.setCookieSettings(parseEcomUrl(object.getJSONObject(EcomUrls.KEYS.COOKIE_SETTINGS)));
        } catch (JSONException e) {
            Timber.tag(TAG).e(e, "Error parsing Cookie Settings");
        }

        try {
            ecomUrls.setCaNotice(parseEcomUrl(object.getJSONObject(EcomUrls.KEYS.CA_NOTICE)));
        } catch (JSONException e) {
            Timber.tag(TAG).e(e, "Error parsing CA Notice");
        }

        try {
            ecomUrls.setDoNotSell(parseEcomUrl(object.getJSONObject(EcomUrls.KEYS.DO_NOT_SELL)));
        } catch (JSONException e) {
            Timber.tag(TAG).e(e, "Error parsing do not sell");
        }

        return ecomUrls;
    }

    /**
     * Unlike the per-locale parsers, a null section throws, which parseInputStream catches and
     * logs.
     */
    private LocalizedContactInfo parseLocalizedContactInfo(JSONObject object) throws JSONException {

        if (object == null) {
            throw new JSONException("Empty Localized Contact Info JSON");
        }

        final LocalizedContactInfo localizedContactInfo = new LocalizedContactInfo();

        // Keys that LocaleUtil cannot turn into a Locale are skipped, as are locales whose contact
        // info fails to parse, so one bad locale does not drop the others.
        JSONHelper.runOverKeys(object, (json, key) -> {
            Locale locale = localeUtil.parseLocale(key);

            if (locale != null) {
                ContactInfo contactInfo = parseContactInfo(json.optJSONObject(key));
                if (contactInfo != null) {
                    localizedContactInfo.putContactInfo(locale, contactInfo);
                }
            }
        });

        return localizedContactInfo;
    }

    private LocalizedEcomUrls parseLocalizedEcomUrls(JSONObject object) throws JSONException {

        if (object == null) {
            throw new JSONException("Empty Localized Ecom URLs JSON");
        }

        final LocalizedEcomUrls localizedEcomUrls = new LocalizedEcomUrls();

        JSONHelper.runOverKeys(object, (json, key) -> {
            Locale locale = localeUtil.parseLocale(key);

            if (locale != null) {
                // parseEcomUrls returns null only for a missing or non-object value, which is what
                // optJSONObject yields in those cases; such a locale gets no entry.
                EcomUrls ecomUrls = parseEcomUrls(json.optJSONObject(key));

                if (ecomUrls != null) {
                    localizedEcomUrls.putEcomUrls(locale, ecomUrls);
                }
            }
        });

        return localizedEcomUrls;
    }

    private LocalizedPharmacyUrls parseLocalizedPharmacyUrls(JSONObject object) throws JSONException {
        if (object == null) {
            throw new JSONException("Empty Localized Ecom URLs JSON");
        }

        final LocalizedPharmacyUrls localizedPharmacyUrls = new LocalizedPharmacyUrls();

        // Every locale writes into the same map, keyed by path alone, so if two locales list the
        // same path, the one visited later overwrites the earlier URL.
        JSONHelper.runOverKeys(object, (json, key) -> {
            Locale locale = localeUtil.parseLocale(key);
            if (locale != null) {
                final JSONObject pharmacyUrlsJson = json.optJSONObject(key);
                final Iterator<String> pharmacyKeys = pharmacyUrlsJson.keys();
                while (pharmacyKeys.hasNext()) {
                    final String uriKey = pharmacyKeys.next();
                    localizedPharmacyUrls.putPharmacyUrls(uriKey, pharmacyUrlsJson.optString(uriKey));
                }
            }
        });

        return localizedPharmacyUrls;
    }

    private CompanyReferenceLink tryParseLinkType(JSONObject object, String jsonType) {
        if (object == null) {
            return null;
        }

        // optJSONObject returns null when the key is absent or its value is not an object, and the
        // caller treats that as "not this type".
        object = object.optJSONObject(jsonType);
        if (object != null) {
            return parseCompanyReferenceLink(object, jsonType);
        }

        return null;
    }

    public CompanyReference parseCompanyReference(JSONObject object) {
        return null;
    }

    public CompanyReference parseInputStream(JSONObject object) {
        if (object == null) {
            return null;
        }

        final CompanyReference companyReference = new CompanyReference();

        try {
            // These run in order inside one try: if "contactInfo" is missing, the exception skips
            // the ecom, pharmacy and version steps, and the partly filled object is still returned
            // rather than null.
            companyReference.setLocalizedContactInfo(parseLocalizedContactInfo(object.getJSONObject("contactInfo")));
            companyReference.setLocalizedEcomUrls(parseLocalizedEcomUrls(object.getJSONObject("ecomUrls")));
            companyReference.setPharmacyUrls(parseLocalizedPharmacyUrls(object.getJSONObject("pharmacyUrlMappings")));
            // Version is optional; when it is absent, getCRVersion stays null.
            if (object.has("version"))
            companyReference.setCRVersion(object.getString("version"));

        } catch (JSONException e) {
            Timber.tag(TAG).e(e, "Error parsing Company Reference");
        }

        return companyReference;
    }
}
