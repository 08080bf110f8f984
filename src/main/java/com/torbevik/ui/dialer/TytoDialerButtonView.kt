/*
 * Displays one dialer key from a TytoDialerButtonViewModel. setModel stores the model and redraws
 * the main and extra labels. A tap anywhere on the root passes the current model to the listener.
 */
package com.torbevik.ui.dialer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.torbevik.databinding.ViewTytoDialerButtonBinding
import com.torbevik.ui.helper.setVisibleAndGone

class TytoDialerButtonView : FrameLayout {

    private lateinit var binding: ViewTytoDialerButtonBinding
    private var listener: ((TytoDialerButtonViewModel) -> Unit)? = null
    private var currentModel: TytoDialerButtonViewModel? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = ViewTytoDialerButtonBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.setOnClickListener {
            // Taps before the first setModel call are ignored, since there is no model to report
            // yet.
            currentModel?.let {
                listener?.invoke(it)
            }
        }
        // Runs once at inflation, so both labels start empty and the extra label starts hidden
        // before any model arrives.
        render()
    }

    fun setModel(model: TytoDialerButtonViewModel) {
        currentModel = model
        render()
    }

    fun setListener(listener: ((TytoDialerButtonViewModel) -> Unit)?) {
        this.listener = listener
    }

    private fun render() = with(binding) {
        tvMain.text = currentModel?.main ?: ""
        tvExtra.text = currentModel?.extra ?: ""
        // Visibility depends only on whether extra is null, not on whether it holds any text.
        tvExtra.setVisibleAndGone(currentModel?.extra != null)
    }
}
