package com.eldalix.app.contentstack;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  public static final String LIBRARY_PACKAGE_NAME = "com.eldalix.app.contentstack";

  public static final String BUILD_TYPE = "release";

  // Fields from default config.
  public static final String CABC_BROWSER_STACK_LIVE_KEY = "YOUR_CABC_STACK_API_KEY";

  public static final String CABC_BROWSER_STACK_LIVE_TOKEN = "YOUR_CABC_LIVE_DELIVERY_TOKEN";

  public static final String CABC_BROWSER_STACK_MOBILE_PREVIEW_KEY = "YOUR_CABC_STACK_API_KEY";

  public static final String CABC_BROWSER_STACK_MOBILE_PREVIEW_TOKEN = "YOUR_CABC_PREVIEW_DELIVERY_TOKEN";

  public static final String TRAINING_STACK_LIVE_KEY = "YOUR_TRAINING_STACK_API_KEY";

  public static final String TRAINING_STACK_LIVE_TOKEN = "YOUR_TRAINING_LIVE_DELIVERY_TOKEN";

  public static final String TRAINING_STACK_MOBILE_PREVIEW_KEY = "YOUR_TRAINING_STACK_API_KEY";

  public static final String TRAINING_STACK_MOBILE_PREVIEW_TOKEN = "YOUR_TRAINING_PREVIEW_DELIVERY_TOKEN";

  public static final String USBC_BROWSER_STACK_LIVE_KEY = "YOUR_USBC_STACK_API_KEY";

  public static final String USBC_BROWSER_STACK_LIVE_TOKEN = "YOUR_USBC_LIVE_DELIVERY_TOKEN";

  public static final String USBC_BROWSER_STACK_MOBILE_PREVIEW_KEY = "YOUR_USBC_STACK_API_KEY";

  public static final String USBC_BROWSER_STACK_MOBILE_PREVIEW_TOKEN = "YOUR_USBC_PREVIEW_DELIVERY_TOKEN";

  public static final String WAREHOUSE_CONFIGURATION_KEY = "YOUR_WAREHOUSE_STACK_API_KEY";

  public static final String WAREHOUSE_CONFIGURATION_TOKEN = "YOUR_WAREHOUSE_DELIVERY_TOKEN";

  public static final String DEV_BROWSER_STACK_ANDROID_TEST_KEY = "YOUR_DEV_STACK_API_KEY";

  public static final String DEV_BROWSER_STACK_ANDROID_TEST_TOKEN = "YOUR_DEV_ANDROID_TEST_DELIVERY_TOKEN";

  public static final String DEV_BROWSER_STACK_LIVE_KEY = "YOUR_DEV_STACK_API_KEY";

  public static final String DEV_BROWSER_STACK_LIVE_TOKEN = "YOUR_DEV_LIVE_DELIVERY_TOKEN";

  public static final String DEV_BROWSER_STACK_MOBILE_PREVIEW_KEY = "YOUR_DEV_STACK_API_KEY";

  public static final String DEV_BROWSER_STACK_MOBILE_PREVIEW_TOKEN = "YOUR_DEV_PREVIEW_DELIVERY_TOKEN";
}
