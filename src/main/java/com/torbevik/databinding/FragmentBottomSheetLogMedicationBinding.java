/*
 * Binds the log-medication bottom-sheet layout to its ConstraintLayout root and seven children: an
 * add-reminder card, an image, a RecyclerView of medications, cancel and save labels, a subtitle
 * and a title. Either inflate overload creates the view tree and passes it to bind. bind checks
 * the seven ids in a fixed order and throws on the first that cannot be found, so a binding object
 * exists only for a complete layout. The public final fields then give direct access to each view,
 * including the RecyclerView for attaching an adapter.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentBottomSheetLogMedicationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cvAddReminder;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RecyclerView rvMedications;

    @NonNull
    public final TytoTextView tvCancel;

    @NonNull
    public final TytoTextView tvSave;

    @NonNull
    public final TytoTextView tvSubtitle;

    @NonNull
    public final TytoTextView tvTitle;

    /**
     * Stores bind's seven lookup results; bind is the only caller, so none of them is null.
     */
    private FragmentBottomSheetLogMedicationBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cvAddReminder, @NonNull ImageView ivImage,
            @NonNull RecyclerView rvMedications, @NonNull TytoTextView tvCancel,
            @NonNull TytoTextView tvSave, @NonNull TytoTextView tvSubtitle,
            @NonNull TytoTextView tvTitle) {
        this.rootView = rootView;
        this.cvAddReminder = cvAddReminder;
        this.ivImage = ivImage;
        this.rvMedications = rvMedications;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetLogMedicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetLogMedicationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so the inflater returns the new root for bind; the parent is still
        // passed so the root gets layout params of the parent's type.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_log_medication, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetLogMedicationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is assigned before each lookup, so the throw reports the first missing view in check
        // order; a layout lacking both rvMedications and tv_save reports rvMedications.
        missingId: {
            id = R.id.cv_add_reminder;
            // A view with this id of a class other than MaterialCardView makes this assignment
            // throw a ClassCastException instead of returning null.
            MaterialCardView cvAddReminder = ViewBindings.findChildViewById(rootView, id);
            if (cvAddReminder == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.rvMedications;
            RecyclerView rvMedications = ViewBindings.findChildViewById(rootView, id);
            if (rvMedications == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TytoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TytoTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws a ClassCastException if rootView is any other
            // view type.
            return new FragmentBottomSheetLogMedicationBinding((ConstraintLayout) rootView,
                    cvAddReminder, ivImage, rvMedications, tvCancel, tvSave, tvSubtitle, tvTitle);
        }
        // Reached only through a break; the resource name, e.g. one ending in id/tv_title, is
        // added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
