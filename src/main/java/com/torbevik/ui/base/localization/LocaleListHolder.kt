/*
 * Lazily caches the system default LocaleList on the first call to either method; every later call
 * returns that same cached list.
 */
package com.torbevik.ui.base.localization

import android.os.LocaleList

object LocaleListHolder {

    private var localeListInstance: LocaleList? = null

    fun reloadLocaleList() {
        if (localeListInstance == null) {
            localeListInstance = LocaleList.getDefault()
        }
    }

    fun getLocaleList(): LocaleList? {
        if (localeListInstance == null) {
            localeListInstance = LocaleList.getDefault()
        }
        return localeListInstance
    }
}
