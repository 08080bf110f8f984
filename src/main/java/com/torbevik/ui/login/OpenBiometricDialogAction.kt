/*
 * A function object that opens the login activity's biometric dialog whenever it is invoked.
 */
package com.torbevik.ui.login

internal class OpenBiometricDialogAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.openBiometricDialog()
    }
}
