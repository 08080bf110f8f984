/*
 * Supplies the auto-complete field's rows: all insurer names followed by footer entries, narrowed
 * by a case-insensitive word-prefix filter. filteredItems is the single list that getCount,
 * getItem and getView read. The inner filter builds a new list off the UI thread in
 * performFiltering, and publishResults swaps it in. Footer entries are never filtered, so they
 * always stay at the end.
 */
package com.torbevik.ui.registration.choose_insurer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import java.util.Locale

class InsurersAdapter(
    context: Context,
    private val items: ArrayList<String>,
    private val footerItems: ArrayList<String>
) : BaseAdapter(), Filterable {

    private var insurersFilter: InsurersFilter
    private var filteredItems: List<String>
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        filteredItems = initialData()
        insurersFilter = InsurersFilter()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call; convertView is not reused.
        val view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        view.text = getItem(position).toString()

        return view
    }

    override fun getItem(position: Int): Any {
        // Positions refer to the current filtered list, so the same position can mean a different
        // name after each filter run.
        return filteredItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return filteredItems.size
    }

    override fun getFilter(): Filter {
        return insurersFilter
    }

    /**
     * @return All items followed by the footer items
     */
    private fun initialData(): List<String> {
        // A fresh list is built on each call, so the filter's results never share storage with
        // items or footerItems.
        return arrayListOf<String>().apply {
            addAll(items)
            addAll(footerItems)
        }
    }

    inner class InsurersFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val result = FilterResults()

            // Null or empty input restores every name plus the footers.
            if (constraint == null || constraint.isEmpty()) {
                val initial = initialData()
                result.values = initial
                result.count = initial.size
                return result

            } else {
                // Both sides are lowercased with Locale.ROOT, so matching does not depend on the
                // device language.
                val filterString = constraint.toString().lowercase(Locale.ROOT)
                val filterList = ArrayList<String>(items)
                val count = filterList.size
                val nMatchList = ArrayList<String>()
                var filteredItem: String

                for (i in 0..<count) {
                    filteredItem = filterList[i]

                    // Example: with input "ca", "Alpha Care" fails this whole-name test but
                    // matches through its second word below, and "Castle" matches here.
                    if (filteredItem.lowercase(Locale.ROOT).startsWith(filterString)) {
                        nMatchList.add(filteredItem)
                    } else {
                        // Splitting on single spaces can leave empty words, which never match a
                        // non-empty input; break stops a name from being added twice.
                        val wordArray = filteredItem.lowercase(Locale.ROOT).split(" ".toRegex())
                            .dropLastWhile { it.isEmpty() }
                        for (word in wordArray) {
                            if (word.startsWith(filterString)) {
                                nMatchList.add(filteredItem)
                                break
                            }
                        }
                    }
                }

                // Footers are added without filtering, so with input "zz" and no name matching,
                // the list still holds the footer entries.
                nMatchList.addAll(footerItems)
                result.values = nMatchList
                result.count = nMatchList.size
                return result
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

            // Null results or values that are not an ArrayList leave an empty list.
            filteredItems = results?.values as? ArrayList<String> ?: arrayListOf()

            // An empty result invalidates the data set instead of just notifying a change.
            if ((results?.count ?: 0) > 0)
                notifyDataSetChanged()
            else
                notifyDataSetInvalidated()
        }
    }
}
