/*
 * A Parcelable request record; Parcelize can write the nested program because ProgramResponse is
 * itself Parcelable.
 */
package com.torbevik.data.api.tasks.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestResponse(
    val id: Int,
    val instructions: String?,
    val program: ProgramResponse?,
    val requestType: String?,
    val comment: String?,
    val details: String?,
    val dosage: String?,
    val title: String?,
    val clinicianName: String? = null,
    val recurrenceRules: String? = null,
    val editRemindersTimesOnly: Boolean? = null,
    val preventEditByPatient: Boolean? = null
) : Parcelable
