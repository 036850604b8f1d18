/*
 * Keeps a process-wide set of sanitized security-exception texts. recordSecurityError accepts only
 * SecurityException, sanitizes its toString through CryptoUtils, and adds the text if
 * CryptoUtils.isUsable accepts it. snapshotErrors copies the set for readers, and both take the
 * same lock, so a snapshot never sees a half-updated set.
 */
package com.tortazo.threatmetrix.tmxauth;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects sanitized messages of security exceptions.
 */
public final class SecurityReporter {
    public static int modeA;
    public static int modeB;
    public static int modeC;
    private static final String tag;
    // Shared error buffer
    private static Set<String> reportedErrors;
    private static final Object lock;

    static {
        modeC = 1;
        SecurityReporter.modeB = 25;
        modeA = 2;
        String decoded = StringDecoder.decodeString("",
                (char) (SplitMix64.getCachedSeed() ^ 0x1a884c7d), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c96));
        int currentModeB = SecurityReporter.modeB;
        // With the initial values, (1 + 25) * 25 % 2 = 0 equals getZero(), so modeB and modeC keep
        // 25 and 1.
        if ((modeC + currentModeB) * currentModeB % modeA != getZero()) {
            SecurityReporter.modeB = 81;
            modeC = 22;
        }
        tag = decoded;
        // HashSet drops duplicates, so each distinct sanitized text is kept once, and nothing here
        // ever removes entries.
        reportedErrors = new HashSet<>();
        lock = new Object();
    }

    // Prevent instantiation
    private SecurityReporter() { }

    public static int getZero() {
        return 0;
    }

    /**
     * Snapshot current error buffer for diagnostics.
     *
     * @return The set of error strings.
     */
    public static Set<String> snapshotErrors() {
        // Returns a fresh copy that callers may change without touching the shared buffer; an
        // empty buffer yields an empty set.
        Set<String> snapshot = new HashSet<>();
        synchronized( lock ) {
	        if( !reportedErrors.isEmpty() ) {
	            snapshot.addAll(reportedErrors);
	        }
        }
        
        return snapshot;
    }

    /**
     * Record a sanitized message of a security exception.
     *
     * @param e The exception.
     */
    public static void recordSecurityError(Exception e) {
        // Any exception that is not a SecurityException or one of its subclasses is ignored.
        if (e instanceof SecurityException) {
	    	String sanitized = CryptoUtils.sanitize(e.toString(),
	    			StringDecoder.decodeString("", (char) (XorShiftRandom.nextValue() ^ 0x33625978), (char) (SplitMix64.getCachedSeed() ^ 0x1a884c9e)),
	    			StringDecoder.decodeLongString("", (char) (SeedStateMixer.getSeed() ^ 0x9ebb53fa), (char) (XorShiftRandom.nextValue() ^ 0x3362593b), (char) (SeedGenerator.getSeed() ^ 0x52d6be9e)),
	    			true);
    		
    		if(CryptoUtils.isUsable(sanitized)) {
    			synchronized( lock ) {
    				reportedErrors.add( sanitized );
    				return;
    			}
    		}
        }
    }
}
