/*
 * String keys and a restart flag key, matched by exact value.
 */
package com.torbevik.domain

object Consts {
    const val KEY_NONE = "NONE"
    const val KEY_PERSON = "PERSON"
    const val KEY_ACCOUNT = "ACCOUNT"
    const val BOOL_WAS_APP_RESTARTED = "BOOL_WAS_APP_RESTARTED"
}
