/*
 * Turns a RecyclerView into a horizontal strip of academy progress cells and lets callers replace
 * its contents. The CellAdapter maps each AcademyProgressItem to an AcademyProgressCell, and
 * setProgress swaps in a new list and redraws every cell.
 */
package com.torbevik.ui.academy.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.domain.models.AcademyProgressItem
import com.torbevik.ui.widget.celladapter.CellAdapter

class AcademyProgressHelper(val context: Context, recyclerView: RecyclerView) {

    private val adapter = CellAdapter()

    init {
        adapter.registerCell(AcademyProgressItem::class.java, AcademyProgressCell::class.java)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    fun setProgress(academyProgress: List<AcademyProgressItem>) {
        adapter.setItems(academyProgress)
        // The whole data set is invalidated, so every cell is rebound even if only one item's
        // state changed.
        adapter.notifyDataSetChanged()
    }
}
