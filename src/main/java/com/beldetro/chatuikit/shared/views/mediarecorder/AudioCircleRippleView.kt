package com.beldetro.chatuikit.shared.views.mediarecorder

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Ripple drawn around the record button while recording.
 */
class AudioCircleRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
