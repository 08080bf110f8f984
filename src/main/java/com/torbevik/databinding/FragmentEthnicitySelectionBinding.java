/*
 * Binds the fragment_ethnicity_selection layout, rooted at a LinearLayout, to four final view
 * fields, one of them a RecyclerView. inflate builds the tree and defers to bind. bind finds each
 * view by id below the root and either returns a complete binding or throws, naming the first
 * missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentEthnicitySelectionBinding implements ViewBinding {
    /**
     * A LinearLayout; getRoot returns it with that type, and bind casts the passed root to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    /**
     * Only the view reference is held; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView ethnicityRecyclerView;

    @NonNull
    public final TytoTextView subtitleTextView;

    @NonNull
    public final TytoTextView titleTextView;

    private FragmentEthnicitySelectionBinding(@NonNull LinearLayout rootView,
            @NonNull ButtonHolder buttonHolder, @NonNull RecyclerView ethnicityRecyclerView,
            @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView titleTextView) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.ethnicityRecyclerView = ethnicityRecyclerView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEthnicitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEthnicitySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attachment, if requested, is a
        // separate addView, so bind receives the LinearLayout root.
        View root = inflater.inflate(R.layout.fragment_ethnicity_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEthnicitySelectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // There are four lookups in order; a tree containing only buttonHolder breaks at
        // ethnicityRecyclerView, so that is the id reported.
        missingId: {
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.ethnicityRecyclerView;
            RecyclerView ethnicityRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (ethnicityRecyclerView == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after every child
            // lookup has succeeded.
            return new FragmentEthnicitySelectionBinding((LinearLayout) rootView, buttonHolder,
                    ethnicityRecyclerView, subtitleTextView, titleTextView);
        }
        // Reached only through break; the message ends with the resource entry of the missing
        // view, for example id/subtitleTextView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
