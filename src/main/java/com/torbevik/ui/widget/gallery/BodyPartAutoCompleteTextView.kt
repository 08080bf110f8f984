/*
 * Auto-complete field with a tappable clear icon placed in the start or end compound-drawable
 * slot. A text watcher shows the icon only while there is text. A touch listener treats a release
 * inside the icon's strip as a clear request, emptying the text and calling Listener.didClearText.
 * The icon is taken from whatever drawable sits in the chosen slot, else a default, and is re-read
 * whenever the slot's drawables or the location change. Filtering is allowed at any text length,
 * so an empty field can still show suggestions.
 */
package com.torbevik.ui.widget.gallery

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R
import com.torbevik.ui.helper.isRtl

class BodyPartAutoCompleteTextView : AppCompatAutoCompleteTextView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    interface Listener {
        fun didClearText()
    }
    /**
     * idx indexes compoundDrawablesRelative, whose four slots are start, top, end and bottom.
     */
    enum class Location(internal val idx: Int) { START(0), END(2) }

    private var listener: Listener? = null
    private var clearIcon: Drawable? = null
    private var loc: Location = Location.END

    private fun init() {

        addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //Don't care about this event
            }

            override fun afterTextChanged(s: Editable?) {
                setClearIconVisible(s?.isNotEmpty() == true)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //Don't care about this event
            }
        })

        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // A non-null displayedDrawable means the icon is showing; with no icon, every
                // touch falls through to normal handling.
                if (displayedDrawable != null && event != null) {
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // The hit area is the icon's strip at the left edge for START in LTR or END in RTL,
                    // otherwise at the right edge. Example: width 400, paddingRight 16 and an icon
                    // 24 wide give x from 360 to 400.
                    val left = (if ((loc == Location.START) != this@BodyPartAutoCompleteTextView.isRtl())
                        0 else width - paddingRight - clearIcon!!.intrinsicWidth)
                    val right = if ((loc == Location.START) != this@BodyPartAutoCompleteTextView.isRtl())
                        paddingLeft + clearIcon!!.intrinsicWidth else width
                    // Touches inside the strip, over the view's full height, are consumed so the
                    // field does not also handle them; only the release clears the text.
                    if (x in left..right && y >= 0 && y <= bottom - top) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            setText("")
                            listener?.didClearText()
                        }
                        return true
                    }
                }
                return false
            }
        })
        initIcon()
        // Hides the icon at start, which also removes any drawable found in the slot, until text
        // is entered.
        setClearIconVisible(false)

    }

    /**
     * Always true, so filtering starts even for empty text and the adapter can offer its
     * empty-query row.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }

    fun filterPreviousTag(){
        // Runs the adapter's filter with an empty query, yielding its previousTag row if one is
        // set.
        performFiltering("", 0)
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawables(left, top, right, bottom)
        // Re-reads the icon slot, so a newly set drawable there becomes the clear icon. TextView's
        // constructor calls this before this class's fields are set: init() reads the slot then.
        @Suppress("SENSELESS_COMPARISON")
        if (loc != null) initIcon()
    }

    fun setIconLocation(loc: Location) {
        this.loc = loc
        initIcon()
    }

    /**
     * Falls back to the default icon when the slot is empty. Bounds are set because
     * setCompoundDrawablesRelative draws with the drawable's own bounds.
     */
    private fun initIcon() {
        clearIcon = null
        val tempIcon = compoundDrawablesRelative[loc.idx]
        clearIcon =
                tempIcon ?: ResourcesCompat.getDrawable(resources, R.drawable.ic_clear_field_black, null)
        clearIcon!!.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
        // Example: padding of 8 above and below and an icon 24 high require a minimum height of
        // 40.
        val minTextViewHeight = paddingTop + clearIcon!!.intrinsicHeight + paddingBottom
        if (suggestedMinimumHeight < minTextViewHeight) {
            minimumHeight = minTextViewHeight
        }
    }

    /**
     * Acts only on a change of state; it rebuilds the four slots, replacing the chosen one and
     * keeping the other three.
     */
    private fun setClearIconVisible(visible: Boolean) {
        val wasVisible = displayedDrawable != null
        if (visible != wasVisible) {
            val x = if (visible) clearIcon else null
            val icons = compoundDrawablesRelative
            super.setCompoundDrawablesRelative(
                    if (loc == Location.START) x else icons[0],
                    icons[1],
                    if (loc == Location.END) x else icons[2],
                    icons[3])
        }
    }


    fun setTextClearListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The drawable now in the chosen slot; non-null is how the class tells that the icon is shown.
     */
    private val displayedDrawable: Drawable?
        get() {
            val icons = compoundDrawablesRelative
            return icons[loc.idx]
        }
}
