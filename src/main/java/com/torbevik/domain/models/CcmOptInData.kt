/*
 * Pairs a patient id with a program id to describe one opt-in.
 */
package com.torbevik.domain.models

data class CcmOptInData(val patientId: Int, val programId: Int)
