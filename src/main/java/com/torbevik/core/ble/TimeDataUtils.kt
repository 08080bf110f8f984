/*
 * Packs a Calendar into little-endian byte arrays: a 10-byte time record (year, month, day, hour,
 * minute, second, weekday, sub-second fraction and a zero adjust byte) and a 2-byte pair of zone
 * and daylight-saving offsets in 15-minute units. Every field is read from the given Calendar, so
 * its time zone decides the bytes.
 */
package com.torbevik.core.ble

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

fun exactTime256(time: Calendar): ByteArray {
    val day = time.get(Calendar.DAY_OF_MONTH).toByte()
    // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
    val month = (time.get(Calendar.MONTH) + 1).toByte()
    val year = time.get(Calendar.YEAR).toShort()
    val hours = time.get(Calendar.HOUR_OF_DAY).toByte()
    val minutes = time.get(Calendar.MINUTE).toByte()
    val seconds = time.get(Calendar.SECOND).toByte()
    val dayOfWeek = time.get(Calendar.DAY_OF_WEEK).let {
        // Calendar numbers Sunday 1 through Saturday 7; this maps Monday to 1 and Sunday to 7.
        if (it != Calendar.SUNDAY) it - 1 else 7
    }.toByte()
    // Scales 0 to 999 ms into 0 to 254; for example, 500 ms gives 127.
    val fractions256 = (time.get(Calendar.MILLISECOND) *
            0.255f).toInt().toByte()
    val adjustReason: Byte = 0

    return ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN)
        .putShort(year)
        .put(month)
        .put(day)
        .put(hours)
        .put(minutes)
        .put(seconds)
        .put(dayOfWeek)
        .put(fractions256)
        .put(adjustReason)
        .array()
}

fun timezoneWithDstOffset(time: Calendar): ByteArray {
    // For example, UTC+5:30 is 19,800,000 ms, which is 330 minutes, which is 22 units; integer
    // division truncates toward zero for negative zones.
    val zoneOffset =
        time.get(Calendar.ZONE_OFFSET) / (60 * 1000) / 15
    val savingOffset = time.get(Calendar.DST_OFFSET) / (60 * 1000) / 15

    return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
        .put(zoneOffset.toByte())
        .put(savingOffset.toByte())
        .array()
}
