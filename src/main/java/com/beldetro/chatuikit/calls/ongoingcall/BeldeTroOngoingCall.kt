package com.beldetro.chatuikit.calls.ongoingcall

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the screen of a call in progress.
 */
class BeldeTroOngoingCall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
