package com.torbevik.core.layout_manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical linear layout that never scrolls, for lists shown in full inside a scrolling parent.
 */
class NoScrollLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean = false
}
