/*
 * Base for list cells that can be selected: the adapter hands each cell a selection manager, a
 * highlight string and a professional-mode flag, which subclasses can read when they bind their
 * item.
 */
package com.torbevik.ui.widget.celladapter.select;

import androidx.viewbinding.ViewBinding;

import com.torbevik.ui.widget.celladapter.Cell;
import com.torbevik.ui.widget.celladapter.select.mode.SelectionManager;

public abstract class SelectableCell<ITEM, VIEW_BINDING extends ViewBinding, LISTENER extends Cell.Listener<ITEM>> extends Cell<ITEM,VIEW_BINDING,LISTENER> {
    /**
     * Set by the adapter when the cell is created and again on each bind; stays null until
     * setSelectionManager is called.
     */
    protected SelectionManager selectionManager;
    private String textToHighlight;
    private boolean isProfessionalMode;

    public SelectableCell(VIEW_BINDING viewBinding) {
        super(viewBinding);
    }

    public void setSelectionManager(SelectionManager selectionManager){
        this.selectionManager = selectionManager;
    }

    public String getTextToHighlight() {
        return textToHighlight;
    }

    public void setTextToHighlight(String textToHighlight) {
        this.textToHighlight = textToHighlight;
    }

    public boolean isProfessionalMode() {
        return isProfessionalMode;
    }

    public void setProfessionalMode(boolean professionalMode) {
        isProfessionalMode = professionalMode;
    }
}
