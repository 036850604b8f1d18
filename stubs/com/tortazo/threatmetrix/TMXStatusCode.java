// Stand-in (see TMXProfiling): how a profiling run ended.
package com.tortazo.threatmetrix;

public enum TMXStatusCode {
    TMX_OK,
    TMX_NotYet
}
