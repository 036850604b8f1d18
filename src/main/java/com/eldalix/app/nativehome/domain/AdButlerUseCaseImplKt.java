/*
 * Final class with no members, so it offers callers no behavior.
 */
package com.eldalix.app.nativehome.domain;

public final class AdButlerUseCaseImplKt {
}
