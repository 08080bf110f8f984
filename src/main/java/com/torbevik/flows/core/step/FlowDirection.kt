/*
 * Which way a flow is travelling when a step runs: back or forward.
 */
package com.torbevik.flows.core.step

enum class FlowDirection {
    BACK, FORWARD
}
