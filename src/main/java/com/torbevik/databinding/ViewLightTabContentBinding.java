/*
 * Binds the view_light_tab_content layout. Its ScrollView root is exposed both as the root and as
 * the tab root field, and it holds one required NightLightMbzLightSelectionView child. inflate
 * passes the root to bind. bind casts the root, then looks up the selection view and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.feature.night_light.uielements.NightLightMbzLightSelectionView;

public final class ViewLightTabContentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * The same instance as rootView. bind takes it by casting the root, so it needs no id lookup
     * and no null check.
     */
    @NonNull
    public final ScrollView lightTabRoot;

    @NonNull
    public final NightLightMbzLightSelectionView mbzLightSelection;

    private ViewLightTabContentBinding(@NonNull ScrollView rootView,
            @NonNull ScrollView lightTabRoot,
            @NonNull NightLightMbzLightSelectionView mbzLightSelection) {
        this.rootView = rootView;
        this.lightTabRoot = lightTabRoot;
        this.mbzLightSelection = mbzLightSelection;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLightTabContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLightTabContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the ScrollView root as the return value, which the cast in bind relies on.
        // When attaching is requested, addView below does it.
        View root = inflater.inflate(R.layout.view_light_tab_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLightTabContentBinding bind(@NonNull View rootView) {
        // The root view itself is the light tab root.
        ScrollView lightTabRoot = (ScrollView) rootView;

        // The root is cast before this lookup, so a root that is not a ScrollView fails with
        // ClassCastException before the missing-view check runs.
        int id = R.id.mbz_light_selection;
        NightLightMbzLightSelectionView mbzLightSelection = ViewBindings.findChildViewById(rootView, id);
        if (mbzLightSelection == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and lightTabRoot are two arguments that refer to the same view.
        return new ViewLightTabContentBinding((ScrollView) rootView, lightTabRoot,
            mbzLightSelection);
    }
}
