/*
 * Holds the string key for the review and upload video step.
 */
package com.torbevik.flows.feature

object StepKeys {
    const val REVIEW_AND_UPLOAD_VIDEO_STEP = "REVIEW_AND_UPLOAD_VIDEO_STEP"
}
