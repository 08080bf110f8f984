/*
 * Defines the selection policy a SelectableCellAdapter consults; the adapter's constructor links
 * itself in through setAdapter, and subclasses decide how positions are checked and changed. Stub
 * reports nothing as selected and ignores every change.
 */
package com.torbevik.ui.widget.celladapter.select.mode;

import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter;

public abstract class SelectionManager {
    protected SelectableCellAdapter selectableCellAdapter;

    /**
     * Final so subclasses cannot change how the link is stored; a later call replaces the earlier
     * adapter.
     */
    public final void setAdapter(SelectableCellAdapter selectableCellAdapter) {
        this.selectableCellAdapter = selectableCellAdapter;
    }

    public abstract boolean isSelected(int itemPosition);
    public abstract void toggleSelection(int itemPosition);
    public abstract void setSelection(int itemPosition, boolean isSelected);

    public static class Stub extends SelectionManager {
        @Override
        public boolean isSelected(int itemPosition) {
            return false;
        }

        @Override
        public void toggleSelection(int itemPosition) {
        }

        @Override
        public void setSelection(int itemPosition, boolean isSelected) {
        }
    }
}
