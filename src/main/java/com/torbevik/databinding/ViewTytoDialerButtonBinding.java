/*
 * Binds the view_tyto_dialer_button layout: a MaterialCardView root holding two TytoTextViews,
 * tvExtra and tvMain. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up tv_extra and then tv_main, throws an exception naming the first one missing, and
 * otherwise returns a binding with both views.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

/**
 * View binding for view_tyto_dialer_button
 */
@SuppressWarnings("deprecation")
public final class ViewTytoDialerButtonBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the passed view to MaterialCardView, so a root of any other
     * type throws ClassCastException.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TytoTextView tvExtra;

    @NonNull
    public final TytoTextView tvMain;

    private ViewTytoDialerButtonBinding(@NonNull MaterialCardView rootView,
            @NonNull TytoTextView tvExtra, @NonNull TytoTextView tvMain) {
        this.rootView = rootView;
        this.tvExtra = tvExtra;
        this.tvMain = tvMain;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTytoDialerButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTytoDialerButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that bind gets the card root, then adds it to parent only
        // when asked. If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_tyto_dialer_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTytoDialerButtonBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // If tv_extra is absent, the break leaves id as R.id.tv_extra and tv_main is never looked
        // up. If only tv_main is absent, id is R.id.tv_main at the throw.
        missingId: {
            id = R.id.tv_extra;
            TytoTextView tvExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvExtra == null) {
                break missingId;
            }

            id = R.id.tv_main;
            TytoTextView tvMain = ViewBindings.findChildViewById(rootView, id);
            if (tvMain == null) {
                break missingId;
            }

            // The cast happens only after both lookups succeed, so a root of the wrong type that
            // also lacks a child reports the missing id rather than ClassCastException.
            return new ViewTytoDialerButtonBinding((MaterialCardView) rootView, tvExtra, tvMain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
