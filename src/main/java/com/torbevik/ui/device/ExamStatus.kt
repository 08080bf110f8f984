/*
 * Lists exam states, and each SerializedName matches the constant's own name, so Gson maps JSON
 * strings one to one and turns an unknown string into null.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

enum class ExamStatus {
    @SerializedName("SUBMITTED") SUBMITTED,
    @SerializedName("FINISHED") FINISHED,
    @SerializedName("CANCELLED") CANCELLED,
    @SerializedName("RUNNING") RUNNING,
    @SerializedName("READY_FOR_REVIEW") READY_FOR_REVIEW,
    @SerializedName("PENDING") PENDING,
    @SerializedName("IN_PREPARATION") IN_PREPARATION
}
