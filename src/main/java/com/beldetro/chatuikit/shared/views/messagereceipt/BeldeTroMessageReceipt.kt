package com.beldetro.chatuikit.shared.views.messagereceipt

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Shows whether a message was sent, delivered or read.
 */
class BeldeTroMessageReceipt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
