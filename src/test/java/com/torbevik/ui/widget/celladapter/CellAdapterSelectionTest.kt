/*
 * Drives the cell adapters that turn model objects into RecyclerView cells. CellAdapter maps each
 * model class to a registered cell class and optional listener. DiffUtilCellAdapter reports only
 * the differences between successive item lists to its observers. SelectableCellAdapter shares its
 * selection state with a single- or multi-selection manager, so calls on the manager show up in
 * the adapter. Each test builds its adapter directly, and Robolectric supplies the Android views.
 */
package com.torbevik.ui.widget.celladapter

import android.app.Application
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.domain.collection.OnSetChangedListener
import com.torbevik.ui.widget.celladapter.common.SelectableCellModel
import com.torbevik.ui.widget.celladapter.common.SimpleSelectableCell
import com.torbevik.ui.widget.celladapter.common.SimpleSelectableCellModel
import com.torbevik.ui.widget.celladapter.common.SpacingCell
import com.torbevik.ui.widget.celladapter.common.SpacingCellModel
import com.torbevik.ui.widget.celladapter.common.TextCell
import com.torbevik.ui.widget.celladapter.common.TextCellModel
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.MultiSelectionManager
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CellAdapterSelectionTest {

    @Test
    fun modelsMapToTheirRegisteredCells() {
        val listener = Cell.Listener<SpacingCellModel> { }
        val adapter = CellAdapter()
        adapter.registerCell(TextCellModel::class.java, TextCell::class.java)
        adapter.registerCell(SpacingCellModel::class.java, SpacingCell::class.java, listener)
        adapter.registerCell(SelectableCellModel::class.java, SimpleSelectableCell::class.java)
        adapter.setItems(listOf(SpacingCellModel(4), TextCellModel("a", 10f, 0), SimpleSelectableCellModel(1, "b")))

        // The view type is the registration index; a subclass falls back to its registered parent.
        assertEquals(listOf(1, 0, 2), (0..2).map { adapter.getItemViewType(it) })
        // A class with no registration anywhere in its hierarchy gets no default view type; the
        // lookup throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { adapter.getClassItemViewType(String::class.java) }

        // The cell is built from its binding, carries the registered listener and binds its item.
        val cell = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        assertTrue(cell is SpacingCell)
        // assertSame requires the very listener instance passed to registerCell, not an equal one.
        assertSame(listener, cell.listener)
        adapter.onBindViewHolder(cell, 0)
        assertEquals(SpacingCellModel(4), cell.item)
        // The bound model's value of 4 appears as the top margin of the cell's view.
        assertEquals(4, (cell.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin)

        // Registering a model again replaces its cell and listener but keeps its view type.
        adapter.registerCell(SpacingCellModel::class.java, SpacingCell::class.java, null)
        // The view type stays 1, so view types already handed out keep pointing at the right cell.
        assertEquals(1, adapter.getItemViewType(0))
        // A new cell of type 1 now carries the null listener from the latest registration.
        assertNull(adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 1).listener)
    }

    @Test
    fun diffAdapterDispatchesOnlyTheChanges() {
        val a = SpacingCellModel(1)
        val b = SpacingCellModel(2)
        val c = SpacingCellModel(3)
        val d = SpacingCellModel(4)
        val adapter = DiffUtilCellAdapter()
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events += "all" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { events += "changed $itemCount" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $itemCount" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $itemCount" }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "moved" }
        })

        adapter.setItems(listOf(a, b, c))
        // Going from an empty list to three items arrives as one insertion of 3, not as a
        // whole-list onChanged.
        assertEquals(listOf("inserted 3"), events)

        events.clear()
        adapter.setItems(listOf(a, c, d))
        assertEquals(listOf<Any>(a, c, d), adapter.items)
        // From a, b, c to a, c, d, b is removed and d is inserted, one item each. The events are
        // sorted so the check does not depend on the order of the two notifications.
        assertEquals(listOf("inserted 1", "removed 1"), events.sorted())

        // The same items again dispatch nothing.
        events.clear()
        adapter.setItems(listOf(a, c, d))
        assertTrue(events.isEmpty())
    }

    @Test
    fun singleSelectionKeepsAtMostOnePosition() {
        val manager = SingleSelectionManager()
        val adapter = SelectableCellAdapter(manager)
        adapter.setItems(listOf(SimpleSelectableCellModel(0, "a"), SimpleSelectableCellModel(1, "b"), SimpleSelectableCellModel(2, "c")))

        // Selecting 2 while 0 is selected drops 0, which keeps the single selection to one
        // position.
        manager.setSelection(0, true)
        manager.setSelection(2, true)
        assertFalse(manager.isSelected(0))
        assertTrue(manager.isSelected(2))
        assertEquals(setOf(2), adapter.selectedPositions.toSet())

        // Toggling the one selected position clears it, which leaves zero selected items.
        manager.toggleSelection(2)
        assertEquals(0, adapter.selectedItemCount)
    }

    @Test
    fun multiSelectionTogglesEachPositionAndNotifiesListeners() {
        val manager = MultiSelectionManager()
        val adapter = SelectableCellAdapter(manager)
        adapter.setItems(listOf(SimpleSelectableCellModel(0, "a"), SimpleSelectableCellModel(1, "b"), SimpleSelectableCellModel(2, "c")))
        val seen = mutableListOf<Set<Int>>()
        adapter.addOnSelectedItemsSetChangedListener(object : OnSetChangedListener<Int> {
            override fun invoke(set: Set<Int>) {
                // Each notification is copied with toSet, so the recorded list keeps each set as
                // it was at that call.
                seen += set.toSet()
            }
        })

        manager.toggleSelection(0)
        manager.toggleSelection(2)
        manager.toggleSelection(0)

        assertFalse(manager.isSelected(0))
        assertTrue(manager.isSelected(2))
        // There are three toggles and three notifications: {0}, then {0, 2}, then {2} once 0 is
        // toggled off.
        assertEquals(listOf(setOf(0), setOf(0, 2), setOf(2)), seen)
    }
}
