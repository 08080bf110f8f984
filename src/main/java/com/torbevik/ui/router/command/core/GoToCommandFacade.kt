/*
 * Gathers the dialog, login, decoding, user-matching and state-holder operations that GoToCommand
 * calls, plus video URL, user manual and add-patient lookups, behind one interface.
 */
package com.torbevik.ui.router.command.core

import android.net.Uri
import com.torbevik.flows.steps.DialogStepAction

/**
 * @suppress
 */
interface GoToCommandFacade {

    fun showAlertDialog(title: String, message: String, listener: (DialogStepAction) -> Unit)

    fun isUserLoggedIn(): Boolean

    fun decodeToString(str: String): String

    fun isUserInImportantFlow(): Boolean

    fun resetStateHolder()

    fun getVideoUrlByName(name: String): String

    fun clearAppNavigationExternalLink()

    fun isExternalUrlRefersToCurrentUser(params: Map<String, String>): Boolean

    fun getUserManualUri(): Uri

    fun canAddPatient(): Boolean
}
