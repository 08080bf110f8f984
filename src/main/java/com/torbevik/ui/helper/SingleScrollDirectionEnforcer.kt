package com.torbevik.ui.helper

import androidx.recyclerview.widget.RecyclerView

internal fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}
