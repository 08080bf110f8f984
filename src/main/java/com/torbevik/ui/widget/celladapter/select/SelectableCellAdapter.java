/*
 * Keeps the set of selected positions for a list adapter and pushes shared display state into
 * selectable cells. Building the adapter registers it with the given selection manager, so the
 * manager can reach back to it. Selection changes go into an observable set whose listeners
 * callers add and remove here. Cells get the manager once on creation, then the manager, highlight
 * text and professional-mode flag on every bind, before the base class binds the item.
 */
package com.torbevik.ui.widget.celladapter.select;

import android.view.ViewGroup;

import com.torbevik.domain.collection.ObservableSet;
import com.torbevik.domain.collection.ObservableSetKt;
import com.torbevik.domain.collection.OnSetChangedListener;
import com.torbevik.ui.widget.celladapter.Cell;
import com.torbevik.ui.widget.celladapter.CellAdapter;
import com.torbevik.ui.widget.celladapter.select.mode.SelectionManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Adapter specifically for dealing with {@link SelectableCell}s and managing the
 * selection state etc of the cell objects itself. For the actual selectable logic,
 * refer to {@link SelectionManager}.
 */
public class SelectableCellAdapter extends CellAdapter {
    private SelectionManager selectionManager;
    /**
     * Wrapped as an observable set so listeners registered through this adapter can follow
     * selection changes.
     */
    private ObservableSet<Integer> selectedPositions;
    private String textToHighlight;
    private boolean isProfessionalMode;

    public SelectableCellAdapter(SelectionManager selectionManager) {
        this(new HashSet<>(), selectionManager);
    }

    /**
     * selectionManager must be non-null, since setAdapter is called on it right away.
     */
    public SelectableCellAdapter(Set<Integer> selectedPositions, SelectionManager selectionManager) {
        this.selectedPositions = ObservableSetKt.toObservableSet(selectedPositions);
        this.selectionManager = selectionManager;
        selectionManager.setAdapter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Cell holder, int position) {
        // The cell fields are filled before super binds, so any bind logic in the cell sees the
        // current manager, text and flag.
        if(holder instanceof SelectableCell) {
            ((SelectableCell) holder).setSelectionManager(selectionManager);
            ((SelectableCell) holder).setTextToHighlight(textToHighlight);
            ((SelectableCell) holder).setProfessionalMode(isProfessionalMode);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        Cell cell = super.onCreateViewHolder(parent, viewType);
        // Set here too, so a cell has a manager even before its first bind.
        if(cell instanceof SelectableCell) {
            ((SelectableCell) cell).setSelectionManager(selectionManager);
        }
        return cell;
    }

    /**
     * Example: with {2, 5} selected, toggling 5 leaves {2}, and toggling 7 then gives {2, 7}.
     */
    public void toggleSelection(Integer position) {
        if(selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }
    }

    /**
     * Adding a position already selected, or removing one that is absent, leaves the set
     * unchanged.
     */
    public void setSelection(Integer position, boolean isSelected) {
        if(isSelected) {
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(position);
        }
    }

    /**
     * Updates the selected positions and then sets the same selection state for the position
     * in the {@link SelectionManager}.
     */
    public void setSingleSelectionAndRebind(Integer position, boolean isSelected) {
        // The manager is given the same selection state as the adapter.
        setSelection(position, isSelected);
        selectionManager.setSelection(position, isSelected);
    }

    /**
     * Notifications go out before the clear because the loop needs the positions about to be
     * dropped; with shouldNotify false, rows keep their old look until they are next rebound.
     */
    public void clearSelections(boolean shouldNotify) {
        if(shouldNotify) {
            for(Integer position : selectedPositions) {
                notifyItemChanged(position);
            }
        }
        selectedPositions.clear();
    }

    public int getSelectedItemCount() {
        return selectedPositions.size();
    }

    public Collection<Integer> getSelectedPositions() {
        // Returns the set itself rather than a copy, so later selection changes show up in the
        // returned collection.
        return selectedPositions;
    }

    public boolean isProfessionalMode() {
        return isProfessionalMode;
    }

    /**
     * Unlike setTextToHighlight this does not notify, so cells pick up the new flag only on their
     * next bind.
     */
    public void setProfessionalMode(boolean professionalMode) {
        isProfessionalMode = professionalMode;
    }

    public void addOnSelectedItemsSetChangedListener(OnSetChangedListener<Integer> selectedItemSetChangedListener) {
        selectedPositions.addOnSetChangedListener(selectedItemSetChangedListener);
    }

    public void removeOnSelectedItemsSetChangedListener(OnSetChangedListener<Integer> selectedItemSetChangedListener) {
        selectedPositions.removeOnSetChangedListener(selectedItemSetChangedListener);
    }

    public void clearOnSelectedItemsSetChangedListeners() {
        selectedPositions.clearOnSetChangedListeners();
    }

    public String getTextToHighlight() {
        return textToHighlight;
    }

    public void setTextToHighlight(String textToHighlight) {
        this.textToHighlight = textToHighlight;
        // Rebinds every row so each SelectableCell receives the new text through onBindViewHolder.
        notifyDataSetChanged();
    }
}
