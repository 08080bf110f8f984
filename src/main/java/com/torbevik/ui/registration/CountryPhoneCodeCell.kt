/*
 * Binds one CountryPhoneCode into a toggleable list row showing its code, name and dial code. When
 * a search text is set, matching parts are highlighted through setHighlightedText, and the name is
 * highlighted only on a word-start match.
 */
package com.torbevik.ui.registration

import com.torbevik.databinding.ViewPhoneCodeByCountryItemBinding
import com.torbevik.ui.helper.setHighlightedText
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.toggle.ToggableCell
import java.util.Locale

class CountryPhoneCodeCell(private val binding: ViewPhoneCodeByCountryItemBinding) :
    ToggableCell<
        CountryPhoneCode,
        ViewPhoneCodeByCountryItemBinding,
        CountryPhoneCodeCell.CountryPhoneCodeCellListener
        >(binding) {

    override fun bindView() {
        val binding = this.binding
        if (item == null) return

        if (textToHighlight.isNullOrEmpty()) {
            binding.tvCellCountryCode.text = item!!.code
            binding.tvCellCountryName.text = item!!.name
            binding.tvCellPhoneCode.text = item!!.dialCode
        } else {
            setHighlightedText(
                item!!.code,
                textToHighlight,
                binding.tvCellCountryCode,
                false
            )

            val countryName = item!!.name.lowercase(Locale.US)

            // The lowercased name is split on spaces and slashes, and each word is checked against
            // the filter as given. For "Trinidad and Tobago", "tob" matches but "ago" does not.
            if (countryName.split(" ", "/").any { it.startsWith(textToHighlight!!) }) {
                setHighlightedText(
                    item!!.name,
                    textToHighlight,
                    binding.tvCellCountryName,
                    false
                )
            } else {
                binding.tvCellCountryName.text = item!!.name
            }

            setHighlightedText(
                item!!.dialCode,
                textToHighlight,
                binding.tvCellPhoneCode,
                false
            )
        }
        // New text can change the views' widths, so the text views and the row are asked to lay
        // out again.
        binding.tvCellPhoneCode.requestLayout()
        binding.tvCellCountryName.requestLayout()
        itemView.requestLayout()
    }

    interface CountryPhoneCodeCellListener : Cell.Listener<CountryPhoneCode>
}
