/*
 * Contract for looking up account navigation URLs and a list of ecommerce config URL entries. Each
 * navigation getter is declared non-null, so implementations must return a string even when no URL
 * is configured. Only the config list may be null.
 */
package com.eldalix.app.account.config;

import com.eldalix.app.model.ecomconfig.EcomConfigUrlData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountConfigRepository {
  @NotNull
  String getNavigationItemUrlFromMyAccount();


  @NotNull
  String getNavigationItemUrlFromEmailOptIn();


  @NotNull
  String getNavigationItemUrlFromCookieSettings();


  @NotNull
    String getNavigationItemUrlFromDoNotSell();

    @NotNull
    String getNavigationItemUrlFromCaNotice();


  @NotNull
  String getNavigationItemUrlFromDeleteMyAccount();

  @NotNull
  String getNavigationItemUrlFromPrivacy();

  @NotNull
  String getNavigationItemUrlFromTermsAndConditions();

  @Nullable
  List<EcomConfigUrlData> getEcommConfigUrlInfo();
}
