/*
 * Why a flow ended. FlowExt counts only COMPLETED as success.
 */
package com.torbevik.flows.core.flow

enum class FlowEndReason {

    COMPLETED,

    DISMISSED,

    DISCARDED,

    SKIPPED;
}
