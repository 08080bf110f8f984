/*
 * File names that AcademyNewAbTestingUtils appends to the academy assets directory URL, plus the
 * separator used to join them.
 */
@file:JvmName("AcademyNewAbTestingUtilsKt")

package com.torbevik.utils

/**
 * This is compared against the directory's last character turned into a String, so it must stay
 * exactly one character long.
 */
internal const val URL_SLASH = "/"

internal const val CHECKUP_IMAGE_NAME_HEART_RATE = "lobby-heart_rate.png"
internal const val CHECKUP_IMAGE_NAME_TEMP = "lobby-temperature.png"
internal const val CHECKUP_IMAGE_NAME_OXIMETER = "lobby-oximeter.png"
internal const val CHECKUP_IMAGE_NAME_THROAT = "lobby-throat.png"
internal const val CHECKUP_IMAGE_NAME_SKIN = "lobby-skin.png"
/**
 * Used only for the continue image, never for a checkup.
 */
internal const val CHECKUP_IMAGE_NAME_INTRO = "lobby-intro.png"
internal const val CHECKUP_IMAGE_NAME_EAR = "lobby-ear.png"
internal const val CHECKUP_IMAGE_NAME_HEART = "lobby-heart.png"
internal const val CHECKUP_IMAGE_NAME_LUNGS = "lobby-lungs.png"

private const val TESTING_GROUP_A = "a"
private const val TESTING_GROUP_B = "b"
private const val TESTING_GROUP_C = "c"
