/*
 * Holds one checked flag, one highlight text and one professional-mode flag for the whole list,
 * and copies them onto every ToggableCell at bind time, so all toggle cells share the same values.
 */
package com.torbevik.ui.widget.celladapter.toggle;

import com.torbevik.ui.widget.celladapter.Cell;
import com.torbevik.ui.widget.celladapter.CellAdapter;

public class ToggleCellAdapter extends CellAdapter {

    private boolean isChecked;
    private String textToHighlight;
    private boolean isProfessionalMode;

    @Override
    public void onBindViewHolder(Cell holder, int position) {
        // Cells of other types are bound unchanged. The values are set before super binds, so that
        // binding already sees them.
        if (holder instanceof ToggableCell) {
            ((ToggableCell) holder).setChecked(isChecked);
            ((ToggableCell) holder).setTextToHighlight(textToHighlight);
            ((ToggableCell) holder).setProfessionalMode(isProfessionalMode);
        }
        super.onBindViewHolder(holder, position);
    }

    //region getters and setters

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        notifyDataSetChanged();
    }

    public boolean isProfessionalMode() {
        return isProfessionalMode;
    }

    /**
     * No refresh is requested here, so cells pick up the new value only when they are next bound.
     */
    public void setProfessionalMode(boolean professionalMode) {
        isProfessionalMode = professionalMode;
    }

    public String getTextToHighlight() {
        return textToHighlight;
    }

    public void setTextToHighlight(String textToHighlight) {
        this.textToHighlight = textToHighlight;
        notifyDataSetChanged();
    }

    //endregion
}
