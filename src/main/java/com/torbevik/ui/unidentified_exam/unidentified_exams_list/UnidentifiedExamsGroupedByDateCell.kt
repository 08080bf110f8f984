/*
 * Renders one date header with a nested list of that day's unidentified exams, and handles
 * swipe-to-delete inside that list. Each bind sets the date and sets up the inner adapter once. It
 * then replaces the adapter's items and attaches a fresh swipe helper that knows the group date.
 * Taps and swipes on inner rows go to the outer listener. A swipe removes the row at once and
 * passes a callback that restores it if the deletion is cancelled.
 */
package com.torbevik.ui.unidentified_exam.unidentified_exams_list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.databinding.CellUnidentifiedExamsGroupedByDateBinding
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExamsGroupedByDate
import com.torbevik.ui.base.SwipeToDeleteCallback
import com.torbevik.ui.base.TytoDividerItemDecoration
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

class UnidentifiedExamsGroupedByDateCell(
    private val binding: CellUnidentifiedExamsGroupedByDateBinding,
) : Cell<UnidentifiedExamsGroupedByDate, CellUnidentifiedExamsGroupedByDateBinding, UnidentifiedExamsGroupedByDateCellListener<UnidentifiedExamsGroupedByDate>>(
    binding
) {
    /**
     * Inner adapter owned by this cell. It lives as long as the cell and is reused across binds of
     * different date groups.
     */
    private val adapter = CellAdapter()

    /**
     * Kept so the helper from the previous bind can be detached before a new one is attached for
     * the current group date.
     */
    private var swipeHelper: ItemTouchHelper? = null

    override fun bindView() {
        item?.let {
            binding.run {
                tvDate.text = it.date
                setupUnidentifiedExamsAdapter()
                setUnidentifiedExams(it.unidentifiedExams)
                enableSwipeToDelete(it.date)
            }
        }
    }

    private fun setupUnidentifiedExamsAdapter() {
        // Checking identity makes this setup run only on the first bind. Later binds skip it, so
        // cell types are not registered again and no extra divider decorations pile up.
        if (binding.rvUnidentifiedExams.adapter === adapter) return
        adapter.registerCell(
            UnidentifiedExam::class.java, UnidentifiedExamCell::class.java,
            object : UnidentifiedExamCellListener<UnidentifiedExam> {
                // Taps on an inner row are forwarded only when the row has an item.
                override fun onCellClicked(item: UnidentifiedExam?) {
                    item?.let {
                        listener?.onUnidentifiedExamSelected(it)
                    }
                }

                override fun onImageClicked(exam: UnidentifiedExam) {
                    listener?.onUnidentifiedExamImageClicked(exam)
                }
            }
        )

        binding.rvUnidentifiedExams.adapter = adapter
        binding.rvUnidentifiedExams.addItemDecoration(
            TytoDividerItemDecoration(
                binding.rvUnidentifiedExams.context,
                1,
                true
            )
        )
    }

    private fun setUnidentifiedExams(unidentifiedExams: List<UnidentifiedExam>) {
        adapter.items = unidentifiedExams
    }

    private fun enableSwipeToDelete(groupDate: String) {
        val cell = this
        // Detaching the old helper stops a second helper, holding an older group date, from
        // reacting to swipes on the same list.
        swipeHelper?.attachToRecyclerView(null)
        val itemTouchHelper = ItemTouchHelper(object :
            SwipeToDeleteCallback(binding.root.context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position is read before removal. The cancel action reuses it to put the exam
                // back where it was. For example, swiping position 2 out of 4 leaves 3 rows, and
                // cancelling puts the exam back at index 2.
                val position = viewHolder.bindingAdapterPosition
                val item = cell.adapter.getItem(position)
                cell.adapter.remove(position)
                if (item is UnidentifiedExam) {
                    // Restores the swiped exam when the deletion is cancelled
                    val cancel = { cell.adapter.addItem(position, item) }
                    cell.listener?.onUnidentifiedExamSwiped(
                        unidentifiedExam = item,
                        isLast = cell.adapter.items.isEmpty(),
                        groupDate = groupDate
                    ) {
                        cancel()
                        // Scrolls to the restored row so it is visible again after the cancel.
                        cell.binding.rvUnidentifiedExams.scrollToPosition(position)
                    }
                }
            }
        })

        itemTouchHelper.attachToRecyclerView(binding.rvUnidentifiedExams)
        swipeHelper = itemTouchHelper
    }
}
