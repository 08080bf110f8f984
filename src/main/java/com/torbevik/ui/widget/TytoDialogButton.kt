/*
 * Inflates a layout into a vertical LinearLayout and forwards text, color and click handlers to
 * the TytoButton with id btn inside it.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.torbevik.R
import com.torbevik.utils.setSafeOnClickListener

class TytoDialogButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    init {
        orientation = VERTICAL
        // Passing true attaches the inflated children to this layout so findViewById finds them;
        // each setter looks the button up again and does nothing if it is absent.
        LayoutInflater.from(context).inflate(R.layout.view_tyto_dialog_button, this, true)
    }

    fun setTextColor(color: Int) {
        findViewById<TytoButton>(R.id.btn)?.setTextColor(color)
    }

    fun setText(text: String?) {
        findViewById<TytoButton>(R.id.btn)?.text = text
    }

    fun setAction(listener: OnClickListener) {
        findViewById<TytoButton>(R.id.btn)?.setOnClickListener(listener)
    }

    fun setSafeAction(interval: Int, listener: OnClickListener) {
        findViewById<TytoButton>(R.id.btn)?.run { setSafeOnClickListener(interval) { listener.onClick(it) } }
    }
}
