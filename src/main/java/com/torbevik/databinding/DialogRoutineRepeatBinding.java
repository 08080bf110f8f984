/*
 * Binds the dialog_routine_repeat layout, whose root is a MaterialCardView holding a cancel text,
 * a row of days in a LinearLayout, a dialog title and a set text. The inflate overloads build the
 * views and always finish in bind. bind resolves the four children in order: cancel, days row,
 * title, set. It returns a full binding or throws naming the first id not found.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogRoutineRepeatBinding implements ViewBinding {
    /**
     * Declared as MaterialCardView, and getRoot returns that type, narrowing the View type the
     * ViewBinding interface declares.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TytoTextView routineRepeatCancel;

    /**
     * Only the row container is bound; anything inside it is not a field here and has to be
     * reached through this LinearLayout.
     */
    @NonNull
    public final LinearLayout routineRepeatDaysRow;

    @NonNull
    public final TytoTextView routineRepeatDialogTitle;

    @NonNull
    public final TytoTextView routineRepeatSet;

    private DialogRoutineRepeatBinding(@NonNull MaterialCardView rootView,
                                       @NonNull TytoTextView routineRepeatCancel, @NonNull LinearLayout routineRepeatDaysRow,
                                       @NonNull TytoTextView routineRepeatDialogTitle,
                                       @NonNull TytoTextView routineRepeatSet) {
        this.rootView = rootView;
        this.routineRepeatCancel = routineRepeatCancel;
        this.routineRepeatDaysRow = routineRepeatDaysRow;
        this.routineRepeatDialogTitle = routineRepeatDialogTitle;
        this.routineRepeatSet = routineRepeatSet;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Returns the card detached and without container layout params.
     */
    @NonNull
    public static DialogRoutineRepeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoutineRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater never attaches, so root is the card itself and can be cast in bind. The
        // parent only shapes the layout params.
        View root = inflater.inflate(R.layout.dialog_routine_repeat, parent, false);
        // True requires a non-null parent for the direct addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoutineRepeatBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on a break it names the child that was not found. If the
        // days row and the set text were both missing, the error would name
        // routine_repeat_days_row, because it is checked first.
        int id;
        missingId: {
            id = R.id.routine_repeat_cancel;
            TytoTextView routineRepeatCancel = ViewBindings.findChildViewById(rootView, id);
            if (routineRepeatCancel == null) {
                break missingId;
            }

            id = R.id.routine_repeat_days_row;
            LinearLayout routineRepeatDaysRow = ViewBindings.findChildViewById(rootView, id);
            if (routineRepeatDaysRow == null) {
                break missingId;
            }

            id = R.id.routine_repeat_dialog_title;
            TytoTextView routineRepeatDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (routineRepeatDialogTitle == null) {
                break missingId;
            }

            id = R.id.routine_repeat_set;
            TytoTextView routineRepeatSet = ViewBindings.findChildViewById(rootView, id);
            if (routineRepeatSet == null) {
                break missingId;
            }

            // Casting to MaterialCardView fails with a ClassCastException if the layout's root is
            // another view type.
            return new DialogRoutineRepeatBinding((MaterialCardView) rootView, routineRepeatCancel,
                    routineRepeatDaysRow, routineRepeatDialogTitle, routineRepeatSet);
        }
        // Runs only after a failed lookup; the numeric id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
