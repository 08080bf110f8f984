/*
 * Converts a DeepLinkInfoResult into a DeepLinkInfo, so fields missing from the result keep the
 * defaults DeepLinkInfo sets. The JvmName annotation fixes the Java-facing class name for this
 * top-level function.
 */
@file:JvmName("DeepLinkInfoResultKt")

package com.torbevik.domain.models

// Copies only the non-null values onto a default DeepLinkInfo.
fun DeepLinkInfoResult.toDeepLinkInfo(): DeepLinkInfo =
    DeepLinkInfo().apply {
        this@toDeepLinkInfo.patientId?.also { patientId = it }
        this@toDeepLinkInfo.visitId?.also { visitId = it }
        // The nested patient is converted through toPatient, not assigned as is.
        this@toDeepLinkInfo.patient?.also { patient = it.toPatient() }

        this@toDeepLinkInfo.flow?.also { flow = it }
        this@toDeepLinkInfo.useTytoDevice?.also { useTytoDevice = it }

        // The upper-case flags map onto the camel-case isEpic and isDeeplink.
        this@toDeepLinkInfo.IS_EPIC?.also { isEpic = it }
        this@toDeepLinkInfo.IS_DEEPLINK?.also { isDeeplink = it }
        this@toDeepLinkInfo.patientIdentifier?.also { patientIdentifier = it }
        this@toDeepLinkInfo.visitIdentifier?.also { visitIdentifier = it }
        this@toDeepLinkInfo.accountIdentifier?.also { accountIdentifier = it }
        this@toDeepLinkInfo.logoutUrl?.also { logoutUrl = it }
        this@toDeepLinkInfo.patientFirstName?.also { patientFirstName = it }
        this@toDeepLinkInfo.patientLastName?.also { patientLastName = it }
        this@toDeepLinkInfo.patientDateOfBirth?.also { patientDateOfBirth = it }
        // Gender arrives as a string and is mapped with toGender.
        this@toDeepLinkInfo.patientGender?.also { patientGender = it.toGender() }
    }
