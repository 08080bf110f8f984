/*
 * Three network quality levels, declared in order from NON through BAD to GOOD.
 */
package com.torbevik.domain.models

enum class TdNetworkMode {
    NON, BAD, GOOD
}
