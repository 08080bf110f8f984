/*
 * Attachments step whose initInsights is empty, so insights stay NoInsights.
 */
package com.torbevik.domain.offline

class SmartCheckupAttachmentsStep :
    AttachmentsStep() {
    override fun initInsights() {}
}
