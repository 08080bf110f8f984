/*
 * Shows a titled date row with an edit icon. The title comes from an XML attribute. The date is
 * stored and read back through setDate and getDate. Taps on the edit icon go to the onEdit
 * callback.
 */
package com.torbevik.ui.widget.diary

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.databinding.ViewDateSelectionBinding
import com.torbevik.ui.helper.onClick
import java.util.Date
import java.util.Locale

class DateSelectionView: ConstraintLayout {

    lateinit var binding: ViewDateSelectionBinding
    /**
     * Read when the click happens, so it can be set or replaced after construction; while it is
     * null, taps on the edit icon do nothing.
     */
    var onEdit: (() -> Unit)? = null
    /**
     * Stays null until setDate is first called, so getDate can return null.
     */
    private var selectedDate: Date? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Every constructor calls init, which inflates the layout and attaches it to this view, so
        // binding is ready once construction ends.
        binding = ViewDateSelectionBinding.inflate(LayoutInflater.from(context), this, true)

        binding.ivEdit.onClick {
            onEdit?.invoke()
        }

        // Code-only construction passes no attributes, so the title is left untouched here.
        attrs ?: return

        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DateSelectionView)

        // Title attribute of the DateSelectionView styleable
        val title = attributes.getString(0)

        binding.tvTitle.text = title

        attributes.recycle()
    }

    fun setDate(date: Date) {
        selectedDate = date
        binding.tvDate.text = date.toFormat("MMM dd, yyyy", Locale.getDefault())
    }

    fun getDate(): Date? = selectedDate
}
