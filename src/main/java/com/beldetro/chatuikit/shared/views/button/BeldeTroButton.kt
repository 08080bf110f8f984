package com.beldetro.chatuikit.shared.views.button

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Icon button with a label.
 */
class BeldeTroButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
