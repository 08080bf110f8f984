/*
 * A two-tile picker in which tapping a tile selects it, clears the other tile and runs that tile's
 * callback. The callbacks are stored through the setters and may be set at any time. Until then, a
 * tap only changes the selection state.
 */
package com.torbevik.ui.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.torbevik.R
import com.torbevik.ui.helper.onClick

class LoginModeSelectionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onMedicalPressedCallback: (() -> Unit)? = null
    private var onWhiteNoisePressedCallback: (() -> Unit)? = null

    // This block must stay above the tile properties. Kotlin runs initializers in declaration
    // order, and findViewById would find nothing if the layout were not inflated yet.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_login_mode_selection, this, true)
    }

    private val tileMedical: View = findViewById(R.id.tile_medical)
    private val tileWhiteNoise: View = findViewById(R.id.tile_white_noise)

    init {
        // Both flags are set on every tap, so at most one tile stays selected. Before the first
        // tap, neither tile is selected here.
        tileMedical.onClick {
            tileMedical.isSelected = true
            tileWhiteNoise.isSelected = false
            onMedicalPressedCallback?.invoke()
        }
        tileWhiteNoise.onClick {
            tileMedical.isSelected = false
            tileWhiteNoise.isSelected = true
            onWhiteNoisePressedCallback?.invoke()
        }
    }

    fun setOnMedicalPressed(callback: () -> Unit) {
        this.onMedicalPressedCallback = callback
    }

    fun setOnWhiteNoisePressed(callback: () -> Unit) {
        this.onWhiteNoisePressedCallback = callback
    }
}
