/*
 * Options for what to do, each bound to a Gson wire name.
 */
package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName

enum class WhatToDoOption {
    @SerializedName("ONLINE")
    ONLINE,

    /**
     * Serialized as EXTERNAL_INTAKE rather than its own name.
     */
    @SerializedName("EXTERNAL_INTAKE")
    EXTERNAL_ONLINE,

    @SerializedName("OFFLINE")
    OFFLINE,

    @SerializedName("AMWELL")
    AMWELL
}
