/*
 * Turns a company-reference JSON object into a CompanyReference. parseInputStream reads three
 * sections in order: contact info, e-commerce URLs and pharmacy URL mappings. Each section is
 * keyed by locale strings that LocaleUtil parses, and keys it can't parse are skipped. Contact
 * info becomes ContactInfo objects built from typed links, e-commerce URLs become EcomUrls with
 * one EcomUrl per known key, and pharmacy mappings are merged into one string map. JSON errors are
 * logged through Logger and either drop the smaller unit being parsed or leave the later sections
 * unset.
 */
package com.eldalix.app.android.customerservice.model;

import com.eldalix.app.android.ui.customerservice.model.EcomUrl;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.raizlabs.android.coreutils.json.JSONArrayParserDelegate;
import com.raizlabs.android.coreutils.json.JSONHelper;
import com.raizlabs.android.coreutils.logging.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyReferenceParser {

    /**
     * Returns null only for a null input. getJSONObject throws when a section is missing or isn't
     * an object, so the first failure skips the remaining sections. For example, if "ecomUrls" is
     * missing, the result still carries contact info, but getEcomUrls and getPharmacyUrls return
     * null.
     */
    public static CompanyReference parseInputStream(JSONObject jsonObject) {
        CompanyReference companyReference = null;

        if (jsonObject != null) {
            companyReference = new CompanyReference();
            try {
                companyReference.setLocalizedContactInfo(
                        parseLocalizedContactInfo(jsonObject.getJSONObject("contactInfo")));

                companyReference.setLocalizedEcomUrls(
                        parseLocalizedEcomUrls(jsonObject.getJSONObject("ecomUrls")));

                companyReference.setPharmacyUrls(
                        parseLocalizedPharmacyUrls(jsonObject.getJSONObject("pharmacyUrlMappings")));
            } catch (JSONException e) {
                Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing Company Reference", e);
            }
        }

        return companyReference;
    }

    private static LocalizedContactInfo parseLocalizedContactInfo(JSONObject jsonObject) throws JSONException {
        // The callers above pass getJSONObject results, which throw rather than return null, so
        // this guard only matters for other callers.
        if(jsonObject == null) {
            throw new JSONException("Empty Localized Contact Info JSON");
        }

        final LocalizedContactInfo localizedInfo = new LocalizedContactInfo();

        JSONHelper.runOverKeys(jsonObject, new JSONHelper.JSONKeyDelegate() {
            @Override
            public void execute(JSONObject jsonObject, String key) {
                // Keys that parseLocale turns into null are skipped, so non-locale keys in the
                // section are ignored.
                Locale locale = new LocaleUtil().parseLocale(key);

                if(locale == null) {
                    return;
                }

                // optJSONObject yields null for a value that isn't an object. parseContactInfo
                // then returns null, and the locale is left out rather than stored as null.
                ContactInfo contactInfo = parseContactInfo(jsonObject.optJSONObject(key));

                if (contactInfo != null) {
                    localizedInfo.putContactInfo(locale, contactInfo);
                }
            }
        });

        return localizedInfo;
    }

    private static LocalizedEcomUrls parseLocalizedEcomUrls(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) {
            throw new JSONException("Empty Localized Ecom URLs JSON");
        }

        final LocalizedEcomUrls localizedEcomUrls = new LocalizedEcomUrls();

        JSONHelper.runOverKeys(jsonObject, new JSONHelper.JSONKeyDelegate() {
            @Override
            public void execute(JSONObject jsonObject, String key) {
                Locale locale = new LocaleUtil().parseLocale(key);

                if(locale == null) {
                    return;
                }

                // An EcomUrls is stored even if every entry in it failed, because parseEcomUrls
                // returns null only for a null object.
                EcomUrls urls = parseEcomUrls(jsonObject.optJSONObject(key));
                if (urls != null) {
                    localizedEcomUrls.putEcomUrls(locale, urls);
                }
            }
        });

        return localizedEcomUrls;
    }

    private static LocalizedPharmacyUrls parseLocalizedPharmacyUrls(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) {
            throw new JSONException("Empty Localized Ecom URLs JSON");
        }

        final LocalizedPharmacyUrls localizedPharmacyUrls = new LocalizedPharmacyUrls();

        JSONHelper.runOverKeys(jsonObject, new JSONHelper.JSONKeyDelegate() {
            @Override
            public void execute(JSONObject jsonObject, String key) {
                Locale locale = new LocaleUtil().parseLocale(key);

                if(locale == null) {
                    return;
                }

                // The locale key only filters here: the inner pairs of every accepted locale go
                // into one shared map. A key present under two locales keeps the value from
                // whichever locale is visited later.
                JSONObject obj = jsonObject.optJSONObject(key);
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    localizedPharmacyUrls.putPharmacyUrls(k, obj.optString(k));
                }
            }
        });

        return localizedPharmacyUrls;
    }

    private static ContactInfo parseContactInfo(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }

        ContactInfo contactInfo = new ContactInfo();
        try {
            // "contactUs" and "eldalix.com" are required; failing either drops the whole
            // ContactInfo, even links already added.
            JSONArray contactUsJson = jsonObject.getJSONArray("contactUs");
            contactInfo.getContactUsLinks().addAll(parseCompanyReferenceLinks(contactUsJson));

            JSONArray costcoComJson = jsonObject.getJSONArray("eldalix.com");
            contactInfo.getCostcoComLinks().addAll(parseCompanyReferenceLinks(costcoComJson));

            // The optional array is checked with has(), so its absence is fine. A value that is
            // present but isn't an array throws and discards the whole ContactInfo.
            if(jsonObject.has("androidOpinionLab")){
                JSONArray opinionLabJson = jsonObject.getJSONArray("androidOpinionLab");
                contactInfo.getOpinionLabLinks().addAll(parseCompanyReferenceLinks(opinionLabJson));
            }
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing Contact Info JSON", e);
            return null;
        }

        return contactInfo;
    }

    private static EcomUrls parseEcomUrls(JSONObject jsonObject) {

        if (jsonObject == null) {
            return null;
        }

        EcomUrls ecomUrls = new EcomUrls();

        // Each key has its own try, so a missing or malformed entry only leaves that one field
        // null (its setter is never called) while the rest are still read. For example, an object
        // holding only "privacy" and "logout" gives an EcomUrls with getPrivacy and getSignOut set
        // and the other nine getters returning null.
        try {
            ecomUrls.setTermsAndConditions(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.TERMS_AND_CONDITIONS)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error terms and conditions", e);
        }

        try {
            ecomUrls.setPrivacy(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.PRIVACY)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing privacy", e);
        }

        try {
            ecomUrls.setMyAccount(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.MY_ACCOUNT)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing my account", e);
        }

        try {
            ecomUrls.setShoppingCart(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.SHOPPING_CART)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing shopping cart", e);
        }

        try {
            ecomUrls.setWhatsNew(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.WHATS_NEW)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing whats new", e);
        }

        try {
            ecomUrls.setSeeAllEvents(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.SEE_ALL_EVENTS)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing see all events", e);
        }

        try {
            ecomUrls.setMailersSavings(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.MAILERS_SAVINGS)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing mailer savings", e);
        }

        try {
            ecomUrls.setPharmacyAuthentication(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.PHARMACY_AUTHENTICATION)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing pharmacy authentication", e);
        }

        try {
            ecomUrls.setDoNotSell(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.DO_NOT_SELL)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing do not sell", e);
        }

        try {
            ecomUrls.setSignOut(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.SIGN_OUT)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing sign out", e);
        }

        try {
            ecomUrls.setDigitalMembershipValidation(parseEcomUrl(jsonObject.getJSONObject(EcomUrls.KEYS.DIGITAL_MEMBERSHIP_VALIDATION)));
        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Error parsing digital membership validation", e);
        }

        return ecomUrls;
    }

    /**
     * Each array element is tried against the type keys in a fixed order. An element holding both
     * "phone" and "email" objects becomes a PHONE link. If its phone object lacks a title or
     * number, the element falls through to link and then email. An element matching none of the
     * types yields null from parseObject.
     */
    private static List<CompanyReferenceLink> parseCompanyReferenceLinks(JSONArray jsonArray) {
        return JSONHelper.parseJSONArray(jsonArray, new JSONArrayParserDelegate<CompanyReferenceLink>() {
            @Override
            public CompanyReferenceLink parseObject(JSONObject jsonObject) {
                // First matching type wins: phone, then link, then email
                CompanyReferenceLink link = tryParseLinkType(jsonObject, CompanyReferenceLink.Type.PHONE.toName());
                if (link == null) {
                    link = tryParseLinkType(jsonObject, CompanyReferenceLink.Type.LINK.toName());
                }
                if (link == null) {
                    link = tryParseLinkType(jsonObject, CompanyReferenceLink.Type.EMAIL.toName());
                }
                return link;
            }
        });
    }

    /**
     * Reads only "url", and optString doesn't throw when the key is missing, so an entry object
     * without "url" still produces an EcomUrl.
     */
    private static EcomUrl parseEcomUrl(JSONObject jsonObject) {

        if (jsonObject == null) {
            return new EcomUrl(null);
        }

        String url = jsonObject.optString("url");

        return new EcomUrl(url);
    }

    /**
     * Returns null when the element has no object under this type key, whether absent or of
     * another kind, so the caller can move on to the next type.
     */
    private static CompanyReferenceLink tryParseLinkType(JSONObject jsonObject, String type) {
        if (jsonObject == null) {
            return null;
        }

        JSONObject linkJson = jsonObject.optJSONObject(type);
        if (linkJson != null) {
            return parseCompanyReferenceLink(linkJson, type);
        }
        return null;
    }

    private static CompanyReferenceLink parseCompanyReferenceLink(JSONObject jsonObject, String type) {

        if (jsonObject == null) {
            return null;
        }

        CompanyReferenceLink link = new CompanyReferenceLink();
        // The only caller passes a toName value, so upper-casing with Locale.ROOT maps back to the
        // constant, e.g. "link" becomes LINK. Any other string would make valueOf throw
        // IllegalArgumentException, which the JSONException catch does not handle.
        link.setType(CompanyReferenceLink.Type.valueOf(type.toUpperCase(Locale.ROOT)));

        try {
            // Every type requires a title and reads its value from its own key: "email", "number"
            // or "url". A missing title or value logs and returns null.
            link.setTitle(jsonObject.getString("title"));

            switch (link.getType()) {
                case EMAIL:
                    link.setValue(jsonObject.getString("email"));
                    break;
                case PHONE:
                    link.setValue(jsonObject.getString("number"));
                    break;
                case LINK:
                    link.setValue(jsonObject.getString("url"));
                    break;
                // Reached only if Type gains a constant that has no case here.
                default:
                    throw new JSONException("Unrecognized type: " + link.getType());
            }

        } catch (JSONException e) {
            Logger.e(CompanyReferenceParser.class.getSimpleName(), "Failed to parse Company Reference Link", e);
            return null;
        }

        return link;
    }

    public static CompanyReference parseCompanyReference(JSONObject jsonObject) {
        return null;
    }
}
