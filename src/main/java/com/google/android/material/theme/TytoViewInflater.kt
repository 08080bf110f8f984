/*
 * Subclasses the Material components inflater so that text widgets created from layout XML get
 * their text, and for editable fields their hint, set again after construction. Each create method
 * builds the widget, mostly through the parent inflater, then uses apply to overwrite its text
 * with the value obtainStringAttr reads for android:text from the same attribute set. Hints go
 * through obtainStringAttr with android:hint. Both helpers take the view itself, so the lookup
 * runs against that widget's own context.
 */
package com.google.android.material.theme

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import com.torbevik.ui.helper.obtainStringAttr

internal class TytoViewInflater : MaterialComponentsViewInflater() {

    override fun createTextView(context: Context, attrs: AttributeSet?): AppCompatTextView {
        return super.createTextView(context, attrs).apply {
            text = obtainText(this, attrs)
        }
    }

    /**
     * Builds a plain AppCompatButton directly rather than calling super, so buttons skip the
     * parent inflater's MaterialButton and lose its Material styling.
     */
    override fun createButton(context: Context, attrs: AttributeSet): AppCompatButton {
        return AppCompatButton(
            context,
            attrs
        ).apply { text = obtainText(this, attrs) }
    }

    override fun createEditText(context: Context, attrs: AttributeSet?): AppCompatEditText {
        // setText is called because the Kotlin text property of an EditText is typed Editable, so
        // a String cannot be assigned to it.
        return super.createEditText(context, attrs).apply {
            setText(obtainText(this, attrs))
            hint = obtainHint(this, attrs)
        }
    }

    override fun createAutoCompleteTextView(
        context: Context,
        attrs: AttributeSet?
    ): AppCompatAutoCompleteTextView {
        return super.createAutoCompleteTextView(context, attrs).apply {
            setText(obtainText(this, attrs))
            hint = obtainHint(this, attrs)
        }
    }

    override fun createCheckBox(context: Context?, attrs: AttributeSet?): AppCompatCheckBox {
        return super.createCheckBox(context, attrs).apply {
            text = obtainText(this, attrs)
        }
    }

    override fun createRadioButton(context: Context?, attrs: AttributeSet?): AppCompatRadioButton {
        return super.createRadioButton(context, attrs).apply {
            text = obtainText(this, attrs)
        }
    }

    private fun obtainHint(view: View, attrs: AttributeSet?) = view.obtainStringAttr(attrs, android.R.attr.hint)

    private fun obtainText(view: View, attrs: AttributeSet?) = view.obtainStringAttr(attrs, android.R.attr.text)
}
