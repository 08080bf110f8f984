/*
 * Compares dotted numeric version names and extracts the leading version part from a longer
 * string. compareVersionNames returns one of the three constants, and sameOrBiggerThan builds on
 * it.
 */
package com.torbevik.utils

const val VERSIONS_SAME = 0
const val VERSION_1_BIGGER = 1
const val VERSION_2_BIGGER = -1
private const val VERSION_NAME_SEPARATOR = "."

/**
 * Shared positions compare numerically, so "1.10" beats "1.9". When all shared parts match, the
 * name with more parts wins, e.g. "1.2.0" over "1.2". Any non-numeric part, such as "1.2b", throws
 * NumberFormatException.
 */
@Throws(NumberFormatException::class)
fun compareVersionNames(version1: String, version2: String): Int {
    val v1List = version1.split(VERSION_NAME_SEPARATOR)
    val v2List = version2.split(VERSION_NAME_SEPARATOR)
    val max = minOf(v1List.size, v2List.size)
    var result = 0
    for (i in 0 until max) {
        val v1 = v1List[i].toInt()
        val v2 = v2List[i].toInt()
        result = when {
            v1 < v2 -> VERSION_2_BIGGER
            v1 > v2 -> VERSION_1_BIGGER
            else -> VERSIONS_SAME
        }
        if (result != VERSIONS_SAME)  break
    }
    // same major minor
    if ((result == VERSIONS_SAME) && (v1List.size != v2List.size)) {
        result = if (v1List.size > v2List.size) VERSION_1_BIGGER else VERSION_2_BIGGER
    }
    return result
}

/**
 * True when this version is equal to or greater than versionName under compareVersionNames.
 */
@Throws(NumberFormatException::class)
fun VersionName.sameOrBiggerThan(versionName: String): Boolean {
    val compare = compareVersionNames(this.version, versionName)
    return (compare == VERSION_1_BIGGER) || (compare == VERSIONS_SAME)
}

/**
 * Keeps the leading run of digits and dots, e.g. "2.5.1-beta" gives "2.5.1" and "3.0." gives
 * "3.0". A string that starts with any other character leaves ans empty, and ans.last() then
 * throws NoSuchElementException.
 */
fun extractVersionNameFromString(version: String): String {
    val ans: StringBuilder = StringBuilder("")
    for (c in version) {
        if ((!c.isDigit() && (c.toString() != VERSION_NAME_SEPARATOR))) break
        ans.append(c)
    }
    if (ans.last().toString() == VERSION_NAME_SEPARATOR) ans.deleteCharAt(ans.length - 1)
    return ans.toString()
}
