/*
 * Combines an integer visit id, a status string and a consent date string that may be null.
 */
package com.torbevik.data.api.visit.model

data class UpdatePatientVisitStatusPayload(val visitId: Int,val status:String,val consentDate:String?)
