/*
 * Shows a numeric dialer made of a key grid from TytoDialerViewGridAdapter, an input line and a
 * hide label. Each key press appends the key's main text to the input and plays a tone for it
 * through the injected TytoSoundPlayer. It then notifies dialerButtonListener. Tapping the hide
 * label calls hideListener.
 */
package com.torbevik.ui.dialer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewTytoDialerBinding
import com.torbevik.domain.sound.TytoSoundPlayer

import javax.inject.Inject

class TytoDialerView : FrameLayout {

    private lateinit var binding: ViewTytoDialerBinding

    @Inject
    lateinit var tytoSoundPlayer: TytoSoundPlayer

    var dialerButtonListener: ((TytoDialerButtonViewModel) -> Unit)? = null
    var hideListener: (() -> Unit)? = null
    var currentContext: Any? = null

    /**
     * The callback uses binding and tytoSoundPlayer, which are only set in init. A key press can
     * only arrive after init has attached this adapter to the grid.
     */
    private val adapter = TytoDialerViewGridAdapter(context) {
        binding.tvInput.text = (binding.tvInput.text?.toString() ?: "") + it.main
        tytoSoundPlayer.playTone(it.main)
        dialerButtonListener?.invoke(it)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun resetCurrentInput() {
        binding.tvInput.setText("")
    }

    fun setHideLabelText(text: String) {
        binding.tvHide.text = text
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Injection comes first, so tytoSoundPlayer is set before the grid can deliver any key
        // press.
        TorbeVikApplication.appComponent.view().inject(this)
        binding = ViewTytoDialerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.gridNumbers.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.gridNumbers.invalidate()
        binding.tvHide.setOnClickListener { hideListener?.invoke() }
    }
}
