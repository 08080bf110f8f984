/*
 * Supplies a grid of day-number cells numbered 1 up to the item count, which is 31 unless
 * setItemsCount changes it. Cells whose number is in the selected set get the branding colour and
 * white text, and the rest get a transparent tint and black text. A tap reports the 1-based number
 * to onClickAction. The owner changes the selection or the count through the two setters, and each
 * setter redraws the grid.
 */
package com.torbevik.ui.ccm.reminders.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.utils.getColorCompat

class TytoCcmReminderFrequencySelectDayNumberAdapter(
    private val context: Context,
    private val onClickAction: (Int) -> Unit
) : BaseAdapter() {

    /**
     * The field keeps the set the caller passes, by reference. The dialog passes its own mutable
     * set, so its later edits show after notifyDataSetChanged without calling the setter again.
     */
    private var selectedItems: Set<Int> = setOf()
    private var count: Int = 31

    fun setSelectedItemSet(selectedItems: Set<Int>) {
        this.selectedItems = selectedItems
        notifyDataSetChanged()
    }

    fun setItemsCount(count: Int) {
        this.count = count
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return count
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView keeps its old text, listener and tint, so each of these is set
        // again below.
        val currentView = convertView ?: createView(position, parent)
        val tvNumber = currentView.findViewById<TextView>(R.id.tv_number)
        // Positions are 0-based and days are 1-based, so position 0 shows 1 and position 30 shows
        // 31.
        val number = position + 1
        tvNumber.text = number.toString()
        // This replaces the listener set in createView, so a recycled cell reports the number for
        // its current position.
        currentView.setOnClickListener { onClickAction.invoke(number) }

        if (selectedItems.contains(number)) {
            val primaryColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            BrandingHelper.getInstance().setBackgroundTint(currentView, primaryColor)
            tvNumber.setTextColor(getColorCompat(R.color.white_100))
        } else {
            // The transparent tint is needed here, or a recycled cell that was selected would keep
            // the brand colour.
            BrandingHelper.getInstance().setBackgroundTint(currentView, getColorCompat(R.color.transparent))
            tvNumber.setTextColor(getColorCompat(R.color.primary_tyto_black))
        }

        return currentView
    }

    private fun createView(position: Int, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(
            R.layout.item_ccm_reminder_frequency_select_day_number,
            parent,
            false
        )
        view.setOnClickListener { onClickAction.invoke(position + 1) }
        return view
    }

}
