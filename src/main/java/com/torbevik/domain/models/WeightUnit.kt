package com.torbevik.domain.models

/**
 * Weight units enum
 * */
enum class WeightUnit {
    /**
     * Gson reads and writes these by constant name, so renaming changes JSON.
     */
    KG, LBS
}
