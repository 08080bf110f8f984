/*
 * A Parcelable record that ties a program's id and name to a patient id.
 */
package com.torbevik.data.api.tasks.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProgramResponse(
    val id: Int,
    val name: String,
    val patientId: Int
) : Parcelable
