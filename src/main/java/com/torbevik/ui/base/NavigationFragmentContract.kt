/*
 * Contract for navigation fragments covering back handling, disposal, soft input mode and a
 * secure-view flag.
 */
package com.torbevik.ui.base

interface NavigationFragmentContract {
    fun onBackpressed(): Boolean
    fun dispose()
    fun getSoftInputMode(): Int
    fun isSecureView(): Boolean
}
