package com.torbevik.ui.widget.celladapter

import androidx.recyclerview.widget.DiffUtil

/**
 * [CellAdapter] whose [setItems] dispatches only the differences between the old and the new
 * list. By default two items are the same item, with the same contents, when they are equal.
 */
open class DiffUtilCellAdapter(
    private val diffCallback: (oldItems: List<Any>, newItems: List<Any>) -> DiffUtil.Callback = ::EqualityDiffCallback
) : CellAdapter() {

    override fun setItems(items: List<Any>) {
        val oldItems = ArrayList(getItems())
        val newItems = ArrayList(items)
        val result = DiffUtil.calculateDiff(diffCallback(oldItems, newItems))
        getItems().clear()
        getItems().addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    /**
     * Kotlin form of registerCell; a [viewClickListener] is used when no [listener] is given.
     */
    fun registerCell(
        cellModelClass: Class<*>,
        cellClass: Class<out Cell<*, *, *>>,
        listener: Cell.Listener<*>? = null,
        viewClickListener: ((Any?) -> Unit)? = null
    ) {
        super.registerCell(
            cellModelClass,
            cellClass,
            listener ?: viewClickListener?.let { click -> Cell.Listener<Any?> { click(it) } }
        )
    }

    inline fun <reified M : Any, reified C : Cell<*, *, *>> registerCell(listener: Cell.Listener<Any?>? = null) {
        registerCell(M::class.java, C::class.java, listener)
    }

    private class EqualityDiffCallback(
        private val oldItems: List<Any>,
        private val newItems: List<Any>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
