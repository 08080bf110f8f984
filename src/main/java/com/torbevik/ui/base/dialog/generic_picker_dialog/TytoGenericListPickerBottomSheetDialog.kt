/*
 * Shows a bottom sheet with a list of text rows and reports the user's choice through onSelected,
 * or a dismissal through onCancel. The mode fixes how a choice is made: with confirmation, tapping
 * only marks a row and the Done button reads the adapter's first selected position; without
 * confirmation, a tap on a row reports that row's item and closes the sheet. The items field and
 * the adapter's models are kept in the same order, so an adapter position is also an index into
 * items. updateItems replaces both and keeps the chosen row by id.
 */
package com.torbevik.ui.base.dialog.generic_picker_dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torbevik.R
import com.torbevik.databinding.DialogGenericListPickerBottomSheetBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.visibleOrGoneIfTextNotBlank
import com.torbevik.ui.widget.celladapter.common.SimpleSelectableCell
import com.torbevik.ui.widget.celladapter.common.SimpleSelectableCellModel
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SelectionManager
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.AccessibilityUtils

class TytoGenericListPickerBottomSheetDialog(
    context: Context,
    mode: TytoGenericListPickerBottomSheetDialogMode,
    private val title: String,
    private val doneButtonText: String?,
    private val cancelButtonText: String?,
    private var items: List<TytoGenericListPickerBottomSheetDialogItem>,
    private val selectedItem: TytoGenericListPickerBottomSheetDialogItem?,
    private val onSelected: (TytoGenericListPickerBottomSheetDialogItem?) -> Unit,
    private val onCancel: () -> Unit
) : BottomSheetDialog(context, R.style.RoundedCornersBottomBottomSheetDialog) {

    private val binding = DialogGenericListPickerBottomSheetBinding.inflate(LayoutInflater.from(context))
    /**
     * The selection manager is picked once from mode here; mode is not stored, so it cannot be
     * changed after construction.
     */
    private val adapter = SelectableCellAdapter(when (mode) {
        TytoGenericListPickerBottomSheetDialogMode.SINGLE_SELECTION_WITH_CONFIRMATION -> SingleSelectionManager()
        TytoGenericListPickerBottomSheetDialogMode.SINGLE_SELECTION_WITHOUT_CONFIRMATION -> SelectionManager.Stub()
    })

    init {
        BrandingHelper.getInstance().applyBranding(binding.root)
        setContentView(binding.root)

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)

        binding.tvTitle.text = title
        binding.tvCancel.text = cancelButtonText
        binding.tvDone.text = doneButtonText
        // The texts are assigned first because the visibility helper works from the button's
        // current text.
        binding.tvCancel.visibleOrGoneIfTextNotBlank()
        binding.tvDone.visibleOrGoneIfTextNotBlank()

        // onCancel runs before the sheet is dismissed.
        binding.tvCancel.setOnClickListener {
            onCancel()
            dismiss()
        }
        binding.tvDone.setOnClickListener {
            // With nothing selected the index is -1, and getOrNull(-1) returns null, so onSelected
            // receives null rather than throwing.
            val selectedIndex = adapter.selectedPositions?.firstOrNull() ?: -1
            // Reads this.items, not the constructor list, so the index matches whatever
            // updateItems last installed.
            onSelected(this.items.getOrNull(selectedIndex))
            dismiss()
        }

        // A tapped row is reported only in the mode without confirmation, matched to the first
        // item with the same id; a model with a null id reports nothing and leaves the sheet open.
        adapter.registerCell(SimpleSelectableCellModel::class.java, SimpleSelectableCell::class.java) {
            model ->
            if (mode == TytoGenericListPickerBottomSheetDialogMode.SINGLE_SELECTION_WITHOUT_CONFIRMATION) {
                (model as? SimpleSelectableCellModel)?.id?.let { id ->
                    onSelected(this.items.firstOrNull { it.id == id })
                    dismiss()
                }
            }
        }

        binding.rvItems.adapter = adapter
        binding.rvItems.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Each item gives exactly one model in the same order, which is what lets positions double
        // as indices into items.
        adapter.items = items.map { item ->
            SimpleSelectableCellModel(
                id = item.id,
                text = item.text
            )
        }

        // indexOf uses data class equality, so selectedItem must match both id and text; with no
        // match it gives -1 and no row starts selected.
        val selectedIndex = items.indexOf(selectedItem)
        if (selectedIndex >= 0){
            adapter.setSelection(selectedIndex, true)
        }
    }

    fun updateItems(items: List<TytoGenericListPickerBottomSheetDialogItem>) {

        // The selected id is read from the old models before they are replaced, since positions
        // change with the new list.
        val selectedItemID = adapter.selectedPositions
            ?.mapNotNull {
                adapter.items.getOrNull(it) as? SimpleSelectableCellModel
            }
            ?.firstOrNull()
            ?.id

        // Assigned before the adapter is refreshed so the click callbacks look up ids in the new
        // list.
        this.items = items

        adapter.items = items.map { item ->
            SimpleSelectableCellModel(
                id = item.id,
                text = item.text
            )
        }

        // Restore the previous selection by matching item ids
        val selectedIndex = if (selectedItemID == null) -1 else items.indexOfFirst { it.id == selectedItemID }
        // For example, if id 7 was at position 0 and now sits at position 2, position 2 is
        // selected; if id 7 is gone, the selection is cleared.
        if (selectedIndex >= 0) {
            adapter.setSelection(selectedIndex, true)
        } else {
            adapter.clearSelections(true)
        }
    }
}
