package com.beldetro.chatuikit.shared.views.messagepreview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Preview of the message being replied to or edited.
 */
class BeldeTroMessagePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
