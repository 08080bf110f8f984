/*
 * A list-cell base that carries three view-state values, a checked flag, text to highlight and a
 * professional-mode flag; they stay false or null until something sets them.
 */
package com.torbevik.ui.widget.celladapter.toggle;

import androidx.viewbinding.ViewBinding;

import com.torbevik.ui.widget.celladapter.Cell;

public abstract class ToggableCell<T, VB extends ViewBinding, R extends Cell.Listener<T>> extends Cell<T, VB, R> {

    private boolean isChecked;
    private String textToHighlight;
    private boolean isProfessionalMode;

    public ToggableCell(VB binding) {
        super(binding);
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * This setter is package-private, so only code in this package can change the checked flag,
     * such as ToggleCellAdapter while binding.
     */
    void setChecked(boolean checked) {
        isChecked = checked;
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
