/*
 * Holds the three views of the fragment_exam_reflection layout, each of a class from
 * com.torbevik.ui.device, as final fields under a ConstraintLayout root. inflate creates the tree
 * and passes it to bind, which finds the views by id. bind builds the binding only when all three
 * are present; otherwise it throws with the resource name of the first missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.device.DeviceExamFullScreenView;
import com.torbevik.ui.device.DeviceExamInstructionReflectionView;
import com.torbevik.ui.device.DeviceExamStatusReflectionView;

public final class FragmentExamReflectionBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout; the three fields are views found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DeviceExamFullScreenView deviceExamFullscreen;

    @NonNull
    public final DeviceExamInstructionReflectionView deviceExamInstruction;

    @NonNull
    public final DeviceExamStatusReflectionView deviceExamStatus;

    private FragmentExamReflectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull DeviceExamFullScreenView deviceExamFullscreen,
            @NonNull DeviceExamInstructionReflectionView deviceExamInstruction,
            @NonNull DeviceExamStatusReflectionView deviceExamStatus) {
        this.rootView = rootView;
        this.deviceExamFullscreen = deviceExamFullscreen;
        this.deviceExamInstruction = deviceExamInstruction;
        this.deviceExamStatus = deviceExamStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExamReflectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is returned detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExamReflectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root for bind; parent, if
        // non-null, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_exam_reflection, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExamReflectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups go deviceExamFullscreen, deviceExamInstruction, deviceExamStatus; a tree lacking
        // the last two reports deviceExamInstruction.
        missingId: {
            id = R.id.deviceExamFullscreen;
            // The assignment casts to DeviceExamFullScreenView, so a view of another class with
            // this id throws ClassCastException instead of being reported missing.
            DeviceExamFullScreenView deviceExamFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (deviceExamFullscreen == null) {
                break missingId;
            }

            id = R.id.deviceExamInstruction;
            DeviceExamInstructionReflectionView deviceExamInstruction = ViewBindings.findChildViewById(rootView, id);
            if (deviceExamInstruction == null) {
                break missingId;
            }

            id = R.id.deviceExamStatus;
            DeviceExamStatusReflectionView deviceExamStatus = ViewBindings.findChildViewById(rootView, id);
            if (deviceExamStatus == null) {
                break missingId;
            }

            return new FragmentExamReflectionBinding((ConstraintLayout) rootView,
                    deviceExamFullscreen, deviceExamInstruction, deviceExamStatus);
        }
        // Resolves id, still set from the failed step, to its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
