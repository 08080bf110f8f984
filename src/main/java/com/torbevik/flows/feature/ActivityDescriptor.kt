/*
 * Enum giving each listed activity a readable descriptor string through its descriptor property.
 */
package com.torbevik.flows.feature

enum class ActivityDescriptor(val descriptor: String) {
    GI_START_GENERAL_IMPRESSION("Start General Impression"),
    GI_RECORD_VIDEO("Record Video"),
    GI_REVIEW_AND_UPLOAD_VIDEO("Review And Upload Video"),
}
