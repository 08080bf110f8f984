/*
 * Lists patient body types; Gson reads and writes each one by the same lowercase name that its
 * value holds.
 */
package com.torbevik.ui.device

import com.google.gson.annotations.SerializedName

enum class CheckupPatientBodyType(val value: String) {
    @SerializedName("man")
    MAN("man"),

    @SerializedName("woman")
    WOMAN("woman"),

    @SerializedName("boy")
    BOY("boy"),

    @SerializedName("girl")
    GIRL("girl")
}
