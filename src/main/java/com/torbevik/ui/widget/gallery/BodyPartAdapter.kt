/*
 * Supplies the dropdown rows for a body-part search field, showing not ArrayAdapter's own list but
 * fullList, which only BodyPartFilter replaces. On the filter's worker thread, performFiltering
 * builds BodyItem rows from BODY_PARTS and the typed text. publishResults then swaps them into
 * fullList and notifies the view, and getView draws each row from it. An empty query yields at
 * most one row offering previousTag, which setPreviousTag changes before the next filtering.
 * typedText and previousTag are adapter fields that the inner filter reads and writes.
 */
package com.torbevik.ui.widget.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.helper.getHighlightedText
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible

/**
 * The ArrayList handed to ArrayAdapter stays empty, and getCount and getItem read fullList
 * instead, so adding to or clearing the adapter's own list does not change what is shown. The
 * default empty tag means no previous-tag row until setPreviousTag is called.
 */
class BodyPartAdapter(context: Context, resource: Int, tag: String = "") : ArrayAdapter<BodyItem>(context,
    resource, ArrayList()), Filterable {

    /**
     * Rows from the last published filter result; null until the first publishResults, during
     * which time getCount reports 0.
     */
    private var fullList: ArrayList<BodyItem>? = null

    var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Last non-null constraint seen by the filter, used as the span to highlight inside matching
     * names.
     */
    private var typedText: String = ""
    /**
     * Value offered as the single row when the query is empty; an empty string means no row at
     * all.
     */
    private var previousTag: String = tag

    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private var bodyPartFilter: BodyPartFilter? = null


    companion object {

        /**
         * Search source, scanned in this order, so matches keep it. Each entry is what
         * getTytoString returned for its resource when the companion was initialized, not a fresh
         * lookup on each filtering.
         */
        private val BODY_PARTS: ArrayList<String> = arrayListOf(
            getTytoString(R.string.KEY_ABDOMEN),
            getTytoString(R.string.KEY_ANKLE),
            getTytoString(R.string.KEY_ARM),
            getTytoString(R.string.KEY_ARMPIT),
            getTytoString(R.string.KEY_BACK),
            getTytoString(R.string.KEY_BACK_OF_KNEE),
            getTytoString(R.string.KEY_BELLY),
            getTytoString(R.string.KEY_BELLY_BUTTON),
            getTytoString(R.string.KEY_BICEP),
            getTytoString(R.string.KEY_BIG_TOE),
            getTytoString(R.string.KEY_BOTTOM),
            getTytoString(R.string.KEY_BREAST),
            getTytoString(R.string.KEY_BUTTOCK),
            getTytoString(R.string.KEY_CALF),
            getTytoString(R.string.KEY_CARPAL),
            getTytoString(R.string.KEY_CHEEK),
            getTytoString(R.string.KEY_CHEST),
            getTytoString(R.string.KEY_CHIN),
            getTytoString(R.string.KEY_CLAVICLE),
            getTytoString(R.string.KEY_COCCYX),
            getTytoString(R.string.KEY_COLLAR_BONE),
            getTytoString(R.string.KEY_EAR),
            getTytoString(R.string.KEY_ELBOW),
            getTytoString(R.string.KEY_EYE),
            getTytoString(R.string.KEY_EYELID),
            getTytoString(R.string.KEY_FACE),
            getTytoString(R.string.KEY_FEET),
            getTytoString(R.string.KEY_FEMUR),
            getTytoString(R.string.KEY_FINGER),
            getTytoString(R.string.KEY_FINGERNAIL),
            getTytoString(R.string.KEY_FLEXOR),
            getTytoString(R.string.KEY_FOOT),
            getTytoString(R.string.KEY_FOREARM),
            getTytoString(R.string.KEY_FOREHEAD),
            getTytoString(R.string.KEY_GENITALS),
            getTytoString(R.string.KEY_GROIN),
            getTytoString(R.string.KEY_GUMS),
            getTytoString(R.string.KEY_HAIR),
            getTytoString(R.string.KEY_HAMSTRING),
            getTytoString(R.string.KEY_HAND),
            getTytoString(R.string.KEY_HEAD),
            getTytoString(R.string.KEY_HEEL),
            getTytoString(R.string.KEY_HIP),
            getTytoString(R.string.KEY_JAW),
            getTytoString(R.string.KEY_KNEE),
            getTytoString(R.string.KEY_KNUCKLE),
            getTytoString(R.string.KEY_LEFT_ANKLE),
            getTytoString(R.string.KEY_LEFT_ARM),
            getTytoString(R.string.KEY_LEFT_ARMPIT),
            getTytoString(R.string.KEY_LEFT_CALF),
            getTytoString(R.string.KEY_LEFT_EAR),
            getTytoString(R.string.KEY_LEFT_ELBOW),
            getTytoString(R.string.KEY_LEFT_EYE),
            getTytoString(R.string.KEY_LEFT_FOOT),
            getTytoString(R.string.KEY_LEFT_HAND),
            getTytoString(R.string.KEY_LEFT_KNEE),
            getTytoString(R.string.KEY_LEFT_LEG),
            getTytoString(R.string.KEY_LEFT_PALM),
            getTytoString(R.string.KEY_LEFT_SHIN),
            getTytoString(R.string.KEY_LEFT_SHOULDER),
            getTytoString(R.string.KEY_LEFT_SOLE),
            getTytoString(R.string.KEY_LEFT_THIGH),
            getTytoString(R.string.KEY_LEFT_TOES),
            getTytoString(R.string.KEY_LEGS),
            getTytoString(R.string.KEY_LIP),
            getTytoString(R.string.KEY_LOWER_SPINE),
            getTytoString(R.string.KEY_MOUTH),
            getTytoString(R.string.KEY_NAIL),
            getTytoString(R.string.KEY_NAVEL),
            getTytoString(R.string.KEY_NECK),
            getTytoString(R.string.KEY_NIPPLE),
            getTytoString(R.string.KEY_NOSE),
            getTytoString(R.string.KEY_NOSTRILS),
            getTytoString(R.string.KEY_PALM),
            getTytoString(R.string.KEY_PELVIS),
            getTytoString(R.string.KEY_PENIS),
            getTytoString(R.string.KEY_RECTUM),
            getTytoString(R.string.KEY_RIBS),
            getTytoString(R.string.KEY_RIGHT_ANKLE),
            getTytoString(R.string.KEY_RIGHT_ARM),
            getTytoString(R.string.KEY_RIGHT_ARMPIT),
            getTytoString(R.string.KEY_RIGHT_CALF),
            getTytoString(R.string.KEY_RIGHT_EAR),
            getTytoString(R.string.KEY_RIGHT_ELBOW),
            getTytoString(R.string.KEY_RIGHT_EYE),
            getTytoString(R.string.KEY_RIGHT_FOOT),
            getTytoString(R.string.KEY_RIGHT_HAND),
            getTytoString(R.string.KEY_RIGHT_KNEE),
            getTytoString(R.string.KEY_RIGHT_LEG),
            getTytoString(R.string.KEY_RIGHT_SHIN),
            getTytoString(R.string.KEY_RIGHT_SHOULDER),
            getTytoString(R.string.KEY_RIGHT_SOLE),
            getTytoString(R.string.KEY_RIGHT_THIGH),
            getTytoString(R.string.KEY_RIGHT_TOES),
            getTytoString(R.string.KEY_SCALP),
            getTytoString(R.string.KEY_SCROTUM),
            getTytoString(R.string.KEY_SHIN),
            getTytoString(R.string.KEY_SHOULDER),
            getTytoString(R.string.KEY_SKULL),
            getTytoString(R.string.KEY_SOLE),
            getTytoString(R.string.KEY_SPINE),
            getTytoString(R.string.KEY_STERNUM),
            getTytoString(R.string.KEY_STOMACH),
            getTytoString(R.string.KEY_TEETH),
            getTytoString(R.string.KEY_TESTES),
            getTytoString(R.string.KEY_TESTICLES),
            getTytoString(R.string.KEY_THIGH),
            getTytoString(R.string.KEY_THORAX),
            getTytoString(R.string.KEY_THROAT),
            getTytoString(R.string.KEY_TOES),
            getTytoString(R.string.KEY_TRICEP),
            getTytoString(R.string.KEY_UPPER_ARM),
            getTytoString(R.string.KEY_UPPER_SPINE),
            getTytoString(R.string.KEY_VAGINA),
            getTytoString(R.string.KEY_WAIST),
            getTytoString(R.string.KEY_WRIST)
        )
    }

    /**
     * Takes effect only on the next filtering with an empty query, for instance one started by the
     * text view's filterPreviousTag.
     */
    fun setPreviousTag(tag: String) {
        previousTag = tag
    }

    override fun getCount(): Int {
        return fullList?.size ?: 0

    }

    /**
     * Indexes fullList directly; the result is null only while no result has been published.
     */
    override fun getItem(position: Int): BodyItem? {
        return fullList?.get(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val currentItem = getItem(position)
        // Reuses a recycled row when given one; otherwise inflates the row layout without
        // attaching it to parent.
        val returnView = convertView ?: inflater.inflate(R.layout.body_part_dropdown_item, null)
        val separator = returnView?.findViewById<View>(R.id.separator1)
        // Both branches are needed because a recycled row keeps the visibility its previous item
        // left: a row whose last is true hides its separator, and every other row shows it.
        if (currentItem?.last == true) {
            separator?.gone()
        } else {
            separator?.visible()
        }
        val text = returnView?.findViewById<View>(R.id.text1) as TextView
        // Shows the prepared CharSequence as is, so highlighting done during filtering survives.
        text.text = currentItem?.text ?: ""
        return returnView!!
    }

    override fun getFilter(): Filter {
        if (bodyPartFilter == null) {
            bodyPartFilter = BodyPartFilter()
        }
        return bodyPartFilter!!
    }

    inner class BodyPartFilter : Filter() {
        /**
         * Android calls this on a worker thread. Example: if the list held 'Arm' and 'Forearm' and
         * the query were 'arm', the result would be both names highlighted on 'arm', followed by a
         * 'Select arm' row; with an empty query and previousTag 'Knee', it would be only 'Select
         * Knee'.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = ArrayList<BodyItem>()

            // A null constraint leaves typedText as it was.
            constraint?.let {
                typedText = it.toString()
            }

            if (constraint == null || constraint.isEmpty()) {

                if (previousTag.isNotEmpty()) {
                    // Built with a true flag, marking it as the closing row.
                    filterResults.add(BodyItem(previousTag, getSelectedItemText(previousTag), true))
                }

            } else {

                BODY_PARTS.forEach {
                    // Case-insensitive substring match, so a query can hit inside a name, not only
                    // at its start.
                    if (it.contains(constraint, ignoreCase = true)) {
                        filterResults.add(BodyItem(it, getHighlightedText(it, typedText)))
                    }
                }
                // The query itself is appended after the matches, so a non-empty query never gives
                // an empty result and the user can pick text that is not in the list.
                filterResults.add(BodyItem(constraint.toString(), getSelectedItemText(constraint.toString()), true))
            }

            val returnValues = Filter.FilterResults()
            returnValues.values = filterResults
            returnValues.count = filterResults.size
            return returnValues
        }

        /**
         * Highlights text inside 'Select <text>', e.g. 'Knee' within 'Select Knee'.
         */
        private fun getSelectedItemText(text: String): CharSequence {
            val fullText = "Select $text"
            return getHighlightedText(fullText, text)
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Runs on the UI thread. A missing value list becomes an empty one, so getCount reads
            // 0.
            fullList = if (results?.values != null) results.values as ArrayList<BodyItem> else ArrayList()
            // Zero rows invalidate the data set, which happens only for an empty query with no
            // previousTag; any other result reports a change so the dropdown redraws.
            if (results != null && results.count == 0) {
                notifyDataSetInvalidated()
            } else {
                notifyDataSetChanged()
            }
        }
    }
}
