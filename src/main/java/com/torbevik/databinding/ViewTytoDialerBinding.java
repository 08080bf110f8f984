/*
 * Binds the view_tyto_dialer layout: a MaterialCardView root that contains a GridView and two
 * TytoTextViews. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up grid_numbers, tv_hide and tv_input in that order and throws for the first one that is
 * missing. Otherwise it passes all three to the private constructor.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

/**
 * View binding for view_tyto_dialer
 */
@SuppressWarnings("deprecation")
public final class ViewTytoDialerBinding implements ViewBinding {

    /**
     * Returned by getRoot as a MaterialCardView. bind casts the passed view, so a root of any
     * other type throws ClassCastException.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final GridView gridNumbers;

    @NonNull
    public final TytoTextView tvHide;

    @NonNull
    public final TytoTextView tvInput;

    private ViewTytoDialerBinding(@NonNull MaterialCardView rootView,
            @NonNull GridView gridNumbers, @NonNull TytoTextView tvHide,
            @NonNull TytoTextView tvInput) {
        this.rootView = rootView;
        this.gridNumbers = gridNumbers;
        this.tvHide = tvHide;
        this.tvInput = tvInput;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTytoDialerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTytoDialerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that bind receives the card root and not the parent; the
        // root is added afterwards when asked. If attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.view_tyto_dialer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTytoDialerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Each failure breaks out of this block with id left at the failed lookup. For example, if
        // grid_numbers is present but tv_hide is not, id is R.id.tv_hide, tv_input is skipped, and
        // the message names tv_hide even if tv_input is also missing.
        missingId: {
            id = R.id.grid_numbers;
            GridView gridNumbers = ViewBindings.findChildViewById(rootView, id);
            if (gridNumbers == null) {
                break missingId;
            }

            id = R.id.tv_hide;
            TytoTextView tvHide = ViewBindings.findChildViewById(rootView, id);
            if (tvHide == null) {
                break missingId;
            }

            id = R.id.tv_input;
            TytoTextView tvInput = ViewBindings.findChildViewById(rootView, id);
            if (tvInput == null) {
                break missingId;
            }

            // Only this return leaves the block normally, so a returned binding has all three
            // child views non-null.
            return new ViewTytoDialerBinding((MaterialCardView) rootView, gridNumbers, tvHide,
                    tvInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
