/*
 * Blanks the stored biometric username, token and IV; biometricEnabled is left untouched.
 */
@file:JvmName("StorageHelperKt")

package com.torbevik.domain.interfaces

fun StorageHelper.clearBiometricData() {
    this.biometricUsername = ""
    this.biometricMobileToken = ""
    this.biometricEncryptionIv = ""
}
