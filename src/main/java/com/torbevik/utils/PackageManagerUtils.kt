/*
 * Reports whether a package is installed: a successful info lookup means yes,
 * NameNotFoundException means no.
 */
package com.torbevik.utils

import android.content.Context
import android.content.pm.PackageManager

fun isPackageExist(context: Context, targetPackage: String): Boolean {
    val pm = context.packageManager

    return try {
        pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
