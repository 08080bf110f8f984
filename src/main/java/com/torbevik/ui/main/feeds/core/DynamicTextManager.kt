/*
 * Applies a dynamic text entry to a TextView; a non-null CompositeDisposable collects any update
 * subscriptions it creates, so the caller can dispose of them.
 */
package com.torbevik.ui.main.feeds.core

import android.widget.TextView
import com.torbevik.domain.models.DynamicTextEntry
import io.reactivex.disposables.CompositeDisposable

interface DynamicTextManager {
    fun handleDynamicText(textView: TextView, dynamicText: DynamicTextEntry, compositeDisposable: CompositeDisposable?)
}
