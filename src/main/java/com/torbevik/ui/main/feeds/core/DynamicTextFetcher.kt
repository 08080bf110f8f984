/*
 * Contract for one dynamic text source: it claims a text URL, then fills a TextView from an entry.
 */
package com.torbevik.ui.main.feeds.core

import android.widget.TextView
import com.torbevik.domain.models.DynamicTextEntry

interface DynamicTextFetcher {
    fun shouldHandle(url: String?): Boolean
    fun handleDynamicText(textView: TextView, dynamicText: DynamicTextEntry)
}
