/*
 * The selection lives in the attached adapter's selected positions, which this class reads and
 * writes. With no adapter attached, nothing counts as selected and every change is ignored.
 */
package com.torbevik.ui.widget.celladapter.select.mode;

/**
 * Any number of positions may be selected; each change rebinds only its own position.
 */
public class MultiSelectionManager extends SelectionManager {

    @Override
    public boolean isSelected(int itemPosition) {
        return selectableCellAdapter != null && selectableCellAdapter.getSelectedPositions().contains(itemPosition);
    }

    @Override
    public void toggleSelection(int itemPosition) {
        // Toggling reads the current state first, so a selected position becomes unselected and an
        // unselected one becomes selected.
        setSelection(itemPosition, !isSelected(itemPosition));
    }

    @Override
    public void setSelection(int itemPosition, boolean isSelected) {
        if (selectableCellAdapter == null) {
            return;
        }
        selectableCellAdapter.setSelection(itemPosition, isSelected);
        selectableCellAdapter.notifyItemChanged(itemPosition);
    }
}
