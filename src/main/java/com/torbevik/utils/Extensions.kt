/*
 * Small standalone helpers cover null and empty fallbacks, a permission-name lookup, millisecond
 * differences, ISO date parsing, decimal rounding and membership tests. They share no state.
 */
package com.torbevik.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The block runs only when the receiver is null.
 */
infix fun <R> R?.orElse(block: () -> R): R {
    return this ?: block()
}

inline infix fun <C : Collection<*>> C?.ifNullOrEmpty(defaultValue: () -> C): C =
    if (this.isNullOrEmpty()) defaultValue() else this

/**
 * Removes whichever element the set's iterator yields last, and leaves an empty set unchanged.
 */
fun <T> MutableSet<T>.removeLastSafe() {
    if (this.isNotEmpty()) this.remove(last())
}

fun platformConstToAndroidPermission(platformConst: String) : String {
    // Unknown constants map to an empty string.
    return when (platformConst){
        "permission_bluetooth" -> android.Manifest.permission.BLUETOOTH
        "permission_bluetooth_admin" -> android.Manifest.permission.BLUETOOTH_ADMIN
        "permission_bluetooth_advertise" -> "android.permission.BLUETOOTH_ADVERTISE"
        "permission_bluetooth_connect" -> "android.permission.BLUETOOTH_CONNECT"
        "permission_bluetooth_scan" -> "android.permission.BLUETOOTH_SCAN"
        "permission_read_phone_state" -> android.Manifest.permission.READ_PHONE_STATE
        "permission_fine_location" -> android.Manifest.permission.ACCESS_FINE_LOCATION
        "permission_coarse_location" -> android.Manifest.permission.ACCESS_COARSE_LOCATION
        "permission_microphone" -> android.Manifest.permission.RECORD_AUDIO
        "permission_camera" -> android.Manifest.permission.CAMERA
        else -> ""
    }
}

//util functions , between start and end
fun getDiffInSeconds(start : Long, end:Long) : Long{
    // Integer division truncates, so 1999 ms gives 1 and 2500 ms gives 2.
    return (end - start)/1000
}
/**
 * This function creates an extension on null able boolean
 * A null value is treated as false
 */
fun Boolean?.toBool():Boolean{
    return this.orElse { false }
}

fun String.toDateFromIso8601(): Date? {
    // Z expects a numeric offset such as +0100, and parse throws ParseException when the text does
    // not fit.
    val iso8601DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    return iso8601DateFormat.parse(this)
}

fun Float.round(decimalPlace: Int): Float {
    // Scales by 10^n, rounds to the nearest Int and scales back, so 1.236 with 2 places gives
    // 123.6, then 124, then 1.24.
    return (((this).toDouble()*(10.0.pow(decimalPlace))).roundToInt() /(10.0.pow(decimalPlace))).toFloat()
}

fun Double.round(decimalPlace: Int): Double{
    return (this*(10.0.pow(decimalPlace))).roundToInt() /(10.0.pow(decimalPlace))
}
//check that an item is also one of a list of items
fun <T> T.isOneOf(vararg items: T): Boolean = items.find { it == this } != null
