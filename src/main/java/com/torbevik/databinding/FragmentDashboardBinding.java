/*
 * Holds direct references to the views of the fragment_dashboard layout, so callers need not look
 * them up by id again. Either inflate overload creates the view tree and hands it to bind. bind
 * looks up six children by id under the root and reuses the root itself as dashboardLayout. It
 * builds the instance only when every lookup succeeds, and the fields never change afterwards, so
 * the binding stays valid as long as that view tree is.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.fab.TytoDoubleFloatingButton;
import com.torbevik.ui.widget.patient_picker.PatientPickerLayout;

public final class FragmentDashboardBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, whose return type is narrowed to
     * ConstraintLayout; it is the same object as dashboardLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View buttonHolderSeparator;

    @NonNull
    public final ConstraintLayout dashboardLayout;

    @NonNull
    public final TytoDoubleFloatingButton doubleFab;

    @NonNull
    public final PatientPickerLayout patientPicker;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final RecyclerView rvCells;

    private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull View buttonHolderSeparator, @NonNull ConstraintLayout dashboardLayout,
            @NonNull TytoDoubleFloatingButton doubleFab, @NonNull PatientPickerLayout patientPicker,
            @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressLayout,
            @NonNull RecyclerView rvCells) {
        this.rootView = rootView;
        this.buttonHolderSeparator = buttonHolderSeparator;
        this.dashboardLayout = dashboardLayout;
        this.doubleFab = doubleFab;
        this.patientPicker = patientPicker;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.rvCells = rvCells;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not applied and the tree is
        // left detached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it. Attachment is
        // always done separately below, so bind receives the layout's root rather than the parent
        // that inflate would return when attaching.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException before
            // any binding is made.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id before its lookup, so a break carries that exact id out. Lookups
        // run in field order, so if both progressBar and rvCells are absent, the error names
        // progressBar.
        missingId: {
            id = R.id.buttonHolderSeparator;
            View buttonHolderSeparator = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolderSeparator == null) {
                break missingId;
            }

            // Not found by id: the root itself is cast, so rootView must be a ConstraintLayout or
            // this throws ClassCastException before the remaining lookups.
            ConstraintLayout dashboardLayout = (ConstraintLayout) rootView;

            id = R.id.doubleFab;
            // findChildViewById is generic, so the assignment casts the found view to the declared
            // type; a view of another class under this id throws ClassCastException.
            TytoDoubleFloatingButton doubleFab = ViewBindings.findChildViewById(rootView, id);
            if (doubleFab == null) {
                break missingId;
            }

            id = R.id.patientPicker;
            PatientPickerLayout patientPicker = ViewBindings.findChildViewById(rootView, id);
            if (patientPicker == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.rvCells;
            RecyclerView rvCells = ViewBindings.findChildViewById(rootView, id);
            if (rvCells == null) {
                break missingId;
            }

            return new FragmentDashboardBinding((ConstraintLayout) rootView,
                    buttonHolderSeparator, dashboardLayout, doubleFab, patientPicker, progressBar,
                    progressLayout, rvCells);
        }
        // Turns the int id into its full resource name, for example one ending in id/rvCells, so
        // the message reads "Missing required view with ID: ...:id/rvCells".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
