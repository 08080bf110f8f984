package com.beldetro.chatuikit.shared.views.date

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Date or time label of a message or a list item.
 */
class BeldeTroDate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
