package com.torbevik.ui.widget.celladapter.select.mode;

/**
 * At most one position is selected: selecting a position clears the others. Every position whose
 * state changes is rebound.
 */
public class SingleSelectionManager extends SelectionManager {

    @Override
    public boolean isSelected(int itemPosition) {
        return selectableCellAdapter != null && selectableCellAdapter.getSelectedPositions().contains(itemPosition);
    }

    @Override
    public void toggleSelection(int itemPosition) {
        setSelection(itemPosition, !isSelected(itemPosition));
    }

    @Override
    public void setSelection(int itemPosition, boolean isSelected) {
        if (selectableCellAdapter == null) {
            return;
        }
        if (isSelected) {
            selectableCellAdapter.clearSelections(true);
        }
        selectableCellAdapter.setSelection(itemPosition, isSelected);
        selectableCellAdapter.notifyItemChanged(itemPosition);
    }
}
