/*
 * Text message bubble whose inflated layout holds one text view, which setText writes to directly.
 */
package com.beldetro.chatuikit.shared.views.textbubble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.beldetro.chatuikit.databinding.BeldetroTextBubbleBinding

/**
 * Message bubble for a text message.
 */
class BeldeTroTextBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BeldetroTextBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: CharSequence?) {
        // Null shows no text, which lets a reused row drop its previous message's text.
        binding.beldetroTextBubbleTextView.text = text
    }
}
