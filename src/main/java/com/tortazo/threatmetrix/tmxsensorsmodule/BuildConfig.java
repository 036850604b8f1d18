package com.tortazo.threatmetrix.tmxsensorsmodule;

import com.tortazo.threatmetrix.tmxsens.xiixiii;
import com.tortazo.threatmetrix.tmxsens.xixxiii;
import com.tortazo.threatmetrix.tmxsens.xixxxxi;
import com.tortazo.threatmetrix.tmxsens.xxixiii;
import com.tortazo.threatmetrix.tmxsens.xxxiiii;

public final class BuildConfig {

    public static final String LIBRARY_PACKAGE_NAME;
    public static final int BUILD_ID = 71;

    public static final boolean DEBUG = false;

    public static final String THIRDPARTY_CUSTOMER = "";

    public static final String BUILD_TYPE;

    public static final String FULL_VERSION_NAME;

    public static int modulusDivisor = 2;
    public static int offset = 1;

    public static int checksum;

    static {
        // Initialize LIBRARY_PACKAGE_NAME
        char libPackageKey = (char) (xxxiiii.h0068h006800680068h() ^ 0x5da27d1a);
        char libPackageValues = (char) (xxxiiii.h0068h006800680068h() ^ 0x5da27d47);
        LIBRARY_PACKAGE_NAME = xixxxxi.h0068006800680068hh("", libPackageKey, libPackageValues);


        char key = (char) (xxxiiii.h0068h006800680068h() ^ 0x5da27d32);


        char values = (char) (xiixiii.hh0068h00680068h() ^ 0xcf2799c0);

        // for BUILD_TYPE
        char key2 = (char) (xixxiii.hhh0068h0068h() ^ 0x8bfdf9ac);

        // Checksum validation
        if (((getSeedValue() + offset) * getSeedValue()) % modulusDivisor != checksum) {
            checksum = getSeedValue();
        }

        BUILD_TYPE = xixxxxi.h0068hhh0068h("", key, values, key2);

        char key3 = (char) (xxixiii.h006800680068h0068h() ^ 0x18ad0a18);
        char values3 = (char) (xixxiii.hhh0068h0068h() ^ 0x8bfdf9f1);
        char values4 = (char) (xiixiii.hh0068h00680068h() ^ 0xcf2799a1);
        FULL_VERSION_NAME = xixxxxi.h0068hhh0068h("", key3, values3, values4);

    }

    public static int getSeedValue(){
        return 34;
    }
}
