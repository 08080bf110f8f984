/*
 * Builds a labelled numeric field from an inflated layout, checks its value against optional
 * bounds and shows the result by swapping the background of the value container. One internal
 * watcher on the field revalidates on every change before forwarding the event to caller watchers;
 * setValue, setRangeValues and setValid also revalidate. A result forced through setValid
 * overrides the range check until it is cleared with null.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.ui.helper.CommonTextWatcher

class TytoNumberInput : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private var min: Int? = null
    private var max: Int? = null

    /**
     * When set, validate renders it and returns early, leaving isValid at its last computed value.
     */
    private var isForceValid: Boolean? = null
    private var isValid: Boolean = true

    private val watchers: MutableList<TextWatcher> = mutableListOf()
    /**
     * Initialized before the constructor bodies call init, so it exists when attached to the
     * field.
     */
    private val textWatcher = object : CommonTextWatcher() {
        override fun afterTextChanged(textEditable: Editable) {
            validate()
            watchers.forEach { it.afterTextChanged(textEditable) }
        }
        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
            watchers.forEach { it.beforeTextChanged(text, start, count, after) }
        }
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            watchers.forEach { it.onTextChanged(text, start, before, count) }
        }
    }

    fun isValid() = isForceValid ?: isValid

    fun setValue(value: Double?) {
        // Double.toString writes 3 as 3.0, and setText already fires the watcher, so validate runs
        // twice here with the same result.
        value?.let { findViewById<EditText>(R.id.et_value)!!.setText(it.toString()) } ?: findViewById<EditText>(R.id.et_value)!!.setText("")
        validate()
    }
    fun setValid(isValid: Boolean? = null) {
        isForceValid = isValid
        validate()
    }
    /**
     * Empty or non-numeric text such as "-" yields null.
     */
    fun getValue() = findViewById<EditText>(R.id.et_value)!!.text.toString().toDoubleOrNull()
    fun setLabel(label: String) {
        findViewById<TextView>(R.id.tv_label)!!.text = label
    }
    fun setRangeValues(min: Int?, max: Int?) {
        this.min = min
        this.max = max
        validate()
    }
    fun addTextWatcher(watcher: TextWatcher) {
        watchers += watcher
    }
    fun removeTextWatcher(watcher: TextWatcher) {
        watchers -= watcher
    }

    private fun init() {
        inflate(context, R.layout.view_tyto_number_input, this)

        val text = findViewById<EditText>(R.id.et_value)!!
        text.hint = "0"
        text.addTextChangedListener(textWatcher)
        text.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                text.hint = ""
            }
            else {
                text.hint = "0"
            }
        }
    }

    private fun validate() {
        isForceValid?.let { renderIsValid(isValid = it); return }

        val min = min
        val max = max
        val value = getValue()

        // An empty field fails any bound that is set: with min 1 and max 10, empty fails the
        // minimum and 10.5 fails the maximum, while with both bounds null any text passes.
        val isAboveMinimum = min == null || (value != null && value >= min)
        val isBelowMaximum = max == null || (value != null && value <= max)

        isValid = isAboveMinimum && isBelowMaximum

        renderIsValid(isValid = isValid())
    }

    private fun renderIsValid(isValid: Boolean) {
        if (isValid) {
            findViewById<ConstraintLayout>(R.id.et_value_container)!!.setBackgroundResource(R.drawable.slightly_rounded_background_lightgray)
        } else {
            findViewById<ConstraintLayout>(R.id.et_value_container)!!.setBackgroundResource(R.drawable.rounded_background_lightgray_error)
        }
    }
}
