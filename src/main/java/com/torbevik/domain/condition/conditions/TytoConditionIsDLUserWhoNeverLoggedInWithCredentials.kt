/*
 * Combines two flags fixed at construction: it passes when password login is enabled for SSO users
 * and no manual login has happened.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition

open class TytoConditionIsDLUserWhoNeverLoggedInWithCredentials(
    private val enableSSOUserToLoginWithPassword: Boolean,
    private val hasManuallyLoggedIn: Boolean
) : TytoCondition {
    override fun invoke(payload: Map<String, String>): Boolean {
        return enableSSOUserToLoginWithPassword && !hasManuallyLoggedIn
    }
}
