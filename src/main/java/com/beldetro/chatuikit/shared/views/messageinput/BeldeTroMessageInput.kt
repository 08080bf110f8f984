/*
 * Composer made of an inflated text field and a send button inflated into the layout's auxiliary
 * view. On a click, the field's text is trimmed and passed to the listener set by setOnSendClick.
 * Sending does not empty the field; callers do that with clearText.
 */
package com.beldetro.chatuikit.shared.views.messageinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.beldetro.chatuikit.databinding.BeldetroMessageInputLayoutBinding
import com.beldetro.chatuikit.databinding.BeldetroSendButtonLayoutBinding

/**
 * Text field of the composer with its send button. Send passes on the trimmed text; blank text is
 * not sent.
 */
class BeldeTroMessageInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BeldetroMessageInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val sendButton = BeldetroSendButtonLayoutBinding.inflate(LayoutInflater.from(context), binding.auxiliaryView, true)
    private var onSend: ((String) -> Unit)? = null

    init {
        sendButton.sendButton.setOnClickListener {
            val text = binding.beldetroComposeBox.text?.toString()?.trim().orEmpty()
            // Empty or whitespace-only text is not passed on. Until a listener is set, clicks do
            // nothing.
            if (text.isNotEmpty()) onSend?.invoke(text)
        }
    }

    fun setOnSendClick(listener: (String) -> Unit) {
        onSend = listener
    }

    fun clearText() {
        binding.beldetroComposeBox.setText("")
    }
}
