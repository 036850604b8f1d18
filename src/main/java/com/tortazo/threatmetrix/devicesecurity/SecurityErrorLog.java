/*
 * Keeps a process-wide set of filtered SecurityException messages. recordSecurityError passes the
 * exception text through MessageFilter and stores it when the result is valid, and getRecords
 * returns a copy. Both methods hold one lock object while touching the set, so recording and
 * reading can run on different threads.
 */
package com.tortazo.threatmetrix.devicesecurity;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects filtered messages of security exceptions.
 */
public final class SecurityErrorLog {
    public static int modulus = 2;
    public static int bias;
    private static final String decodedText;
    public static int offset;
    public static int checkValue;
    /**
     * Duplicates collapse, so a message is kept once however often it is recorded.
     */
    private static Set<String> records;
    private static final Object lock;

    static {
        SecurityErrorLog.offset = 92;
        bias = 1;
        decodedText = StringDecoder.decodeThreeKeys("",
                (char) (ConstantProviderThree.seed() ^ 0xce2595d6), (char) (ConstantProviderOne.seed() ^ 0x7f2f6209),
                (char) (ConstantProviderFour.seed() ^ 0x7b87bd1b));
        HashSet<String> set = new HashSet<>();
        int currentOffset = SecurityErrorLog.offset;
        // (1 + 92) * 92 = 8556, which is even, so the remainder is 0. That matches checkValue's
        // default of 0 and leaves offset at 92.
        if ((bias + currentOffset) * currentOffset % modulus
                != checkValue) {
            SecurityErrorLog.offset = 87;
            checkValue = 55;
        }
        records = set;
        lock = new Object();
    }

    private SecurityErrorLog() {
    }

    /**
     * The copy is made under the lock and returned as a new HashSet. Callers may change it freely,
     * and later recordings do not show up in it. With no records, it is empty.
     */
    public static Set<String> getRecords() {
        Set<String> hashSet = new HashSet<>();
        synchronized (lock) {
            if (!records.isEmpty()) {
                hashSet.addAll(records);
            }
        }
        return hashSet;
    }

    public static void recordSecurityError(Exception exc) {
        // Only SecurityException and its subclasses are kept; any other exception, and null, is
        // ignored.
        if (exc instanceof SecurityException) {
            String message = MessageFilter.filter(exc.toString(),
                    StringDecoder.decodeThreeKeys("", (char) (ConstantProviderOne.seed() ^ 0x7f2f6278),
                    (char) (ConstantProviderOne.seed() ^ 0x7f2f6290), (char) (ConstantProviderThree.seed() ^ 0xce2595ef)),
                    StringDecoder.decodeThreeKeys("", (char) (ConstantProviderOne.seed() ^ 0x7f2f627c),
                    (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe7d), (char) (ConstantProviderTwo.seed() ^ 0x1e0ffe0e)),
                    true);
            // Messages that fail isValid are dropped without being stored.
            if (MessageFilter.isValid(message)) {
                synchronized (lock) {
                    records.add(message);
                    return;
                }
            }
        }
    }
}
