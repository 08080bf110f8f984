/*
 * Insight kinds that Gson reads and writes using each constant's SerializedName.
 */
package com.torbevik.domain.insights

import com.google.gson.annotations.SerializedName

enum class InsightType {
    @SerializedName("WHEEZE")
    WHEEZE,
    @SerializedName("CRACKLES")
    CRACKLES,
    @SerializedName("RHONCHI")
    RHONCHI
}
