/*
 * Wraps the view_sound_library layout in a typed holder. inflate builds the view tree and hands it
 * to bind. bind looks up the back button, back frame, owl image, filter tabs, list and title by
 * ID, and the constructor stores them as final fields. soundLibraryRoot is the root LinearLayout
 * itself rather than a child, so it and getRoot() return the same object. bind either returns a
 * complete binding or throws.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewSoundLibraryBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private, so callers reach it only through getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ConstraintLayout backFrame;

    @NonNull
    public final ImageView owl;

    @NonNull
    public final TabLayout soundLibraryFilterTabs;

    @NonNull
    public final RecyclerView soundLibraryRecyclerView;

    @NonNull
    public final LinearLayout soundLibraryRoot;

    @NonNull
    public final TytoTextView soundLibraryTitle;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each field is non-null.
     */
    private ViewSoundLibraryBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull ConstraintLayout backFrame, @NonNull ImageView owl,
            @NonNull TabLayout soundLibraryFilterTabs, @NonNull RecyclerView soundLibraryRecyclerView,
            @NonNull LinearLayout soundLibraryRoot, @NonNull TytoTextView soundLibraryTitle) {
        this.rootView = rootView;
        this.back = back;
        this.backFrame = backFrame;
        this.owl = owl;
        this.soundLibraryFilterTabs = soundLibraryFilterTabs;
        this.soundLibraryRecyclerView = soundLibraryRecyclerView;
        this.soundLibraryRoot = soundLibraryRoot;
        this.soundLibraryTitle = soundLibraryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static ViewSoundLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSoundLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from the parent while
        // adding the root only below, when asked. attachToParent true needs a non-null parent, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_sound_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSoundLibraryBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // Lookups run in a fixed order and id always holds the one being tried, so the error names
        // the first missing view. For example, if back is found but back_frame is not, the break
        // leaves id at R.id.back_frame.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.back_frame;
            ConstraintLayout backFrame = ViewBindings.findChildViewById(rootView, id);
            if (backFrame == null) {
                break missingId;
            }

            id = R.id.owl;
            ImageView owl = ViewBindings.findChildViewById(rootView, id);
            if (owl == null) {
                break missingId;
            }

            id = R.id.sound_library_filter_tabs;
            TabLayout soundLibraryFilterTabs = ViewBindings.findChildViewById(rootView, id);
            if (soundLibraryFilterTabs == null) {
                break missingId;
            }

            id = R.id.sound_library_recycler_view;
            RecyclerView soundLibraryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (soundLibraryRecyclerView == null) {
                break missingId;
            }

            // No search is needed because this field is the root itself. The cast throws
            // ClassCastException if the view passed in is not a LinearLayout.
            LinearLayout soundLibraryRoot = (LinearLayout) rootView;

            id = R.id.sound_library_title;
            TytoTextView soundLibraryTitle = ViewBindings.findChildViewById(rootView, id);
            if (soundLibraryTitle == null) {
                break missingId;
            }

            return new ViewSoundLibraryBinding((LinearLayout) rootView, back, backFrame, owl,
                    soundLibraryFilterTabs, soundLibraryRecyclerView, soundLibraryRoot,
                    soundLibraryTitle);
        }
        // Reached only by a break; getResourceName turns the numeric ID into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
