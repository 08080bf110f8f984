/*
 * Drives an attachment gallery: a horizontal strip of thumbnails that ends with an add button, a
 * large preview of the chosen entry, a delete button and, in multiple-attachment mode, a comment
 * row. Thumbnail taps, additions and most deletions end in selectItem, which records the current
 * item, loads the preview, refreshes the comment row and notifies ActionListener. Deletion changes
 * the adapter only after a yes/no dialog is confirmed. In single-attachment mode the strip and
 * comment row are hidden, and each addition first evicts the existing attachments.
 */
package com.torbevik.ui.external_exam.base

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.external_exam.cell.ImagesGalleryAdapter
import com.torbevik.ui.external_exam.cell.ImagesGalleryCell
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setEEGalleryItemIntoImageView
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

class ItemsGalleryHelper(val context: Context,
                         editCommentRequest: EditCommentRequest,
                         val recyclerView: RecyclerView,
                         val bigImage: ImageView,
                         deleteItemImageView: ImageView,
                         editCommentCLContainer: ConstraintLayout,
                         val editCommentTextView: TextView,
                         val editCommentImageView: ImageView,
                         val editCommentUnderlineView: View,
                         val isMultipleAttachmentMode: Boolean,
                         val listener: ActionListener,
                         val bigImageClickListener: BigImageClickListener) {
    /**
     * Item that big-image taps report; null at start and after the last attachment is deleted,
     * when such taps do nothing.
     */
    private var currentSelectedItem: EEGalleryItem? = null

    interface ActionListener {
        fun onItemAddClicked()
        fun onItemDeleteClick(item: EEGalleryItem, isLastItem: Boolean)
        fun onImageItemClicked(item: EEGalleryItem)

    }

    interface BigImageClickListener {
        fun onImageItemClicked(item: EEGalleryItem)
    }

    interface EditCommentRequest {
        fun showEditCommentUI(initialText: String)
    }

    private val adapter = ImagesGalleryAdapter()

    init {
        // Single mode hides the strip and comment row, and the comment row gets a click handler
        // only in multiple mode.
        if (!isMultipleAttachmentMode) {
            recyclerView.gone()
            editCommentCLContainer.gone()
        } else {
            // The selected item's comment, or an empty string, seeds the editor;
            // applyCommentToSelectedItem writes edited text back.
            editCommentCLContainer.onClick {
                editCommentRequest.showEditCommentUI(adapter.getSelectedItem().comment.orEmpty())
            }
        }

        adapter.registerCell(EEGalleryItem::class.java, ImagesGalleryCell::class.java, object : Cell.Listener<EEGalleryItem> {
            override fun onCellClicked(data: EEGalleryItem) {
                // 0 = add button, 1 = image, 2 = pdf, 3 = video
                when (data.type) {
                    0 -> listener.onItemAddClicked()
                    1 -> selectItem(data)
                    2 -> selectPdf(data)
                    3 -> selectVideo(data)
                    else -> {
                    }
                }
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false

        BrandingHelper.getInstance().checkRecyclerViews(recyclerView)

        // The add icon is converted to a bitmap and tinted with the branding or primary color.
        var addButtonImage = BrandingHelper.getBitmapFromVectorDrawable(context, R.drawable.ic_add_circle_48dp)
        addButtonImage = BrandingHelper.tintImage(addButtonImage, BrandingHelper.getInstance().getBrandingOrPrimaryColor())

        // The gallery starts with only the add-button item, selected and shown in the preview;
        // attachments are later inserted in front of it.
        var list = mutableListOf(
                EEGalleryItem(null, "", addButtonImage, EEGalleryItem.TYPE_ADD_ITEM, null)
        )
        adapter.items = list
        adapter.setSelectedItems(list.first())
        adapter.notifyDataSetChanged()
        setEEGalleryItemIntoImageView(list.first(), bigImage, true)

        bigImage.onClick {
            currentSelectedItem?.also {
                bigImageClickListener.onImageItemClicked(it)
            }
        }

        deleteItemImageView.onClick {
            onDeleteItemImageViewClick()
        }

    }

    /**
     * Item and position are captured before the dialog opens, so the confirmed removal acts on the
     * entry selected when delete was tapped.
     */
    private fun onDeleteItemImageViewClick() {
        val selectedItem = adapter.getSelectedItem()
        val selectedPosition = adapter.selectedPositions.first()
        showAreYouSureDialog {
            selectedPosition?.let {
                adapter.clearSelections(false)
                adapter.remove(selectedItem)
                adapter.notifyItemRemoved(it)
                listener.onItemDeleteClick(selectedItem, adapter.itemCount == 1)

                // Selects the entry that slid into the removed slot unless that slot is now the
                // add button, else the one before it. With [A, B, C, add] and C at 2 deleted,
                // itemCount is 3, 2 < 2 fails and index 1 (B) is chosen; deleting A at 0 selects
                // the new index 0 (B).
                if (adapter.itemCount > 1) {
                    val item = if (it < adapter.itemCount - 1) {
                        adapter.setSingleSelectionAndRebind(it, true)
                        adapter.getItem(it) as EEGalleryItem
                    } else {
                        adapter.setSingleSelectionAndRebind(adapter.itemCount - 2, true)
                        adapter.getItem(adapter.itemCount - 2) as EEGalleryItem
                    }
                    selectItem(item)
                } else {
                    // No attachments remain: the tracked selection is cleared and the add button
                    // is selected, previewed and used for the comment row.
                    currentSelectedItem = null
                    adapter.setSingleSelectionAndRebind(0, true)
                    val addButtonItem = adapter.getItem(0) as EEGalleryItem
                    setEEGalleryItemIntoImageView(addButtonItem, bigImage, true)
                    changeCommentUI(addButtonItem)
                }
            }
        }
    }

    /**
     * Asks yes/no through the application's dialog registry and runs the callback only on a
     * positive answer; any other outcome leaves the gallery untouched.
     */
    private fun showAreYouSureDialog(onPositiveBtnClicked: () -> Unit) {
        val builder = DialogUrlBuilder("tyto://general/status") {
            title(R.string.KEY_ARE_YOU_SURE_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ARE_YOU_SURE)
            analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
            analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
            negativeButton(R.string.KEY_NO)
            positiveButton(R.string.KEY_YES)
        }

        TorbeVikApplication.instance.dialogRegistry.show(builder) { dialogStepAction ->
            if (dialogStepAction == DialogStepAction.POSITIVE) {
                onPositiveBtnClicked()
            }
        }
    }

    /**
     * Inserts just before the add button, then selects the new item; in single mode earlier
     * attachments are evicted and reported as deleted first.
     */
    fun addItem(item: EEGalleryItem) {
        if (!isMultipleAttachmentMode) {
            removeOtherItemsForSingleItemMode()
        }

        adapter.addItem(adapter.items.size - 1, item)
        selectLastItem()
    }

    /**
     * Single mode keeps only the first of items, and an empty list only evicts the current
     * attachment; multiple mode inserts each in order ahead of the add button.
     */
    fun addItems(items: List<EEGalleryItem>) {
        if (!isMultipleAttachmentMode) {
            removeOtherItemsForSingleItemMode()
            if (items.isNotEmpty()) {
                adapter.addItem(adapter.items.size - 1, items.first())
            }
        } else {
            items.forEach { adapter.addItem(adapter.items.size - 1, it) }
        }
        selectLastItem()
    }

    /**
     * Removes every non-add entry from the adapter's list in place, reporting each with isLastItem
     * false; the add-button entry stays.
     */
    private fun removeOtherItemsForSingleItemMode() {
        adapter.getAllItems().removeAll { item ->
            val isAttachment = item.type != EEGalleryItem.TYPE_ADD_ITEM
            if (isAttachment) {
                listener.onItemDeleteClick(item, false)
            }
            isAttachment
        }
    }

    /**
     * Reports the entry at position 0 as deleted with isLastItem true without removing it from the
     * adapter; returns quietly if it is not an EEGalleryItem.
     */
    fun removeImages() {
        val item = (adapter.getItem(0) as? EEGalleryItem) ?: return
        listener.onItemDeleteClick(item, true)
    }

    /**
     * Entries whose localFileSrc is null or empty are left out, while itemsCount counts every
     * entry, add button included.
     */
    fun getAllItems(): List<EEGalleryItem> = adapter.getAllItems().filter { item -> !item.localFileSrc.isNullOrEmpty() }

    fun itemsCount(): Int = adapter.getAllItems().size

    fun applyCommentToSelectedItem(newComment: String) {
        adapter.getSelectedItem().comment = newComment
        changeCommentUI(adapter.getSelectedItem())
    }


    /**
     * The newest attachment sits at size - 2, just before the add button: with one attachment,
     * size is 2 and position 0 is selected; with only the add button nothing is selected.
     */
    private fun selectLastItem() {
        val size = adapter.items.size
        if (size >= 2) {
            val position = size - 2
            adapter.setSingleSelectionAndRebind(position, true)
            val item = adapter.getItem(position) as EEGalleryItem
            selectItem(item)
            recyclerView.smoothScrollToPosition(size)
        }
    }

    private fun selectPdf(item: EEGalleryItem) {
        selectItem(item)
    }

    private fun selectVideo(item: EEGalleryItem) {
        selectItem(item)
    }

    /**
     * Shared end of selection: stores the item for big-image taps, previews it, refreshes the
     * comment row and notifies ActionListener.
     */
    private fun selectItem(data: EEGalleryItem) {
        currentSelectedItem = data
        setEEGalleryItemIntoImageView(data, bigImage, true)
        changeCommentUI(data)
        listener.onImageItemClicked(data)
    }

    /**
     * No effect in single mode. An empty comment hides the edit icon and uses the divider color
     * for the underline; otherwise the icon shows and the underline takes the branding or primary
     * color.
     */
    private fun changeCommentUI(data: EEGalleryItem) {
        if (isMultipleAttachmentMode) {
            val comment = data.comment.orEmpty()
            editCommentTextView.text = comment
            editCommentImageView.visibility = when (comment.isNotEmpty()) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            if (comment.isEmpty()) {
                editCommentUnderlineView.setBackgroundColor(getColorCompat(R.color.view_divider))
            } else {
                editCommentUnderlineView.setBackgroundColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            }
        }

    }


}
