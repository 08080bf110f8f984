/*
 * Holds an app's name together with its Android and iOS URLs as mutable strings.
 */
package com.torbevik.domain.models

data class AppEntry(
    var appName: String,
    var androidAppUrl: String,
    var iosAppUrl: String
)
