package com.torbevik.ui.widget.celladapter.select.mode;

/**
 * At most one position is selected: selecting a position clears the others. Every position whose
 * state changes is rebound.
 */
public class SingleSelectionManager extends MultiSelectionManager {

    @Override
    public void setSelection(int itemPosition, boolean isSelected) {
        if (isSelected && selectableCellAdapter != null) {
            selectableCellAdapter.clearSelections(true);
        }
        super.setSelection(itemPosition, isSelected);
    }
}
