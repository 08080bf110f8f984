/*
 * Binds a plain text message cell whose avatar visibility follows the model until onRecycled
 * unsubscribes.
 */
package com.torbevik.ui.onboarding.experience.cells

import com.torbevik.databinding.CellTextMessageBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.widget.celladapter.Cell

class TextMessageCell(private val binding: CellTextMessageBinding) :
    Cell<TextMessageModel, CellTextMessageBinding, Cell.Listener<TextMessageModel>>(binding) {

    override fun bindView() {
        with(binding) {
            // The text goes through getTytoString, and the raw text is shown when the result is
            // empty.
            messageTextView.text = item?.text?.let { text -> getTytoString(text).ifEmpty { text } }
            item?.subscribeOnAvatarChanged {
                avatarImageView.setVisible(it)
            }
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        item?.unsubscribeOnAvatarChanged()
    }
}
