/*
 * Parses raw BLE scan records into beacon specs. identifyIfDetectedRecordIsIBeacon searches a few
 * byte offsets for the 0x02 0x15 marker, then extractBeaconSpecFromDetectedIBeacon reads the
 * 16-byte UUID, major and minor at fixed offsets from that point and names the beacon from its
 * minor value. The class keeps no state beyond a constant hex table.
 */
package com.eldalix.app.android.ui.beacon

import android.bluetooth.le.ScanRecord
import com.eldalix.app.android.ui.beacon.model.BeaconName
import com.eldalix.app.android.ui.beacon.model.BeaconSpec
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BeaconProcessor @Inject constructor() {

    /**
     * Each byte is masked to 0..255 and split into two nibbles, so byte 0xA7 becomes "A7" and the
     * output is twice the input length.
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (item in bytes.indices) {
            val v: Int = bytes[item].toInt() and 0xFF
            hexChars[item * 2] = hexArray[v ushr 4]
            hexChars[item * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    private fun extractBeaconSpecFromDetectedIBeacon(
        scanRecordBytes: ByteArray,
        startByte: Int
    ): BeaconSpec {
        val proximityUuidBytes = ByteArray(16)
        System.arraycopy(scanRecordBytes, startByte + 4, proximityUuidBytes, 0, 16)
        val hexString: String = bytesToHex(proximityUuidBytes)
        // Inserts dashes in the 8-4-4-4-12 grouping of the 32 hex digits.
        val proximityUUIDValue = hexString.substring(0, 8) +
            "-" +
            hexString.substring(8, 12) +
            "-" +
            hexString.substring(12, 16) +
            "-" +
            hexString.substring(16, 20) +
            "-" +
            hexString.substring(20, 32)
        // Big-endian 16-bit value: bytes 0x12 and 0x34 give 0x12*256+0x34 = 4660.
        val majorVal =
            ((scanRecordBytes[startByte + 20].toInt() and 0xff) * 0x100) + (scanRecordBytes[startByte + 21].toInt() and 0xff)
        val minorVal =
            ((scanRecordBytes[startByte + 22].toInt() and 0xff) * 0x100) + (scanRecordBytes[startByte + 23].toInt() and 0xff)

        return BeaconSpec(
            name = when (minorVal) {
                BeaconConstants.MINOR_VAL_ENTRANCE -> BeaconName.ENTRANCE
                BeaconConstants.MINOR_VAL_CASHIER -> BeaconName.CASHIER
                BeaconConstants.MINOR_VAL_EMAIL_OFFERS -> BeaconName.EMAIL_OFFERS
                else -> BeaconName.UNIDENTIFIED
            },
            uuid = proximityUUIDValue,
            major = majorVal,
            minor = minorVal
        )
    }

    fun identifyIfDetectedRecordIsIBeacon(scanRecord: ScanRecord): BeaconSpec? {
        val scanRecordBytes: ByteArray = scanRecord.bytes
        // Marker candidates sit at bytes 4 to 7 (startByte 2 to 5, plus 2); on a match the loop
        // breaks, leaving startByte at that offset for extraction.
        var startByte = 2
        var patternFound = false
        while (startByte <= 5) {
            if (scanRecordBytes[startByte + 2].toInt() and 0xff == 0x02 && // Identifies an iBeacon
                scanRecordBytes[startByte + 3].toInt() and 0xff == 0x15
            ) {
                patternFound = true
                break
            }
            startByte++
        }

        // If this is an iBeacon, extract beacon specs
        return if (patternFound) {
            extractBeaconSpecFromDetectedIBeacon(scanRecordBytes, startByte)
        } else {
            null
        }
    }

    companion object {
        private val hexArray = "0123456789ABCDEF".toCharArray()
    }
}
