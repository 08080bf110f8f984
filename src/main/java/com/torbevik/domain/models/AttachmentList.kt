/*
 * Creates empty mutable attachment lists and counts the attachments whose checkupType exactly
 * equals a given string.
 */
package com.torbevik.domain.models

internal fun emptyAttachmentList() = mutableListOf<Attachment>()

internal fun List<Attachment>.countCheckupAttachments(checkupType: String) =
    this.count { it.checkupType == checkupType }
