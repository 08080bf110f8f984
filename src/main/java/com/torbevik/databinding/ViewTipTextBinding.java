/*
 * Binds the view_tip_text layout, a ConstraintLayout root that holds one required TytoTextView.
 * Both inflate overloads inflate the layout and hand its root to bind. bind finds tv_tip_text_data
 * and either returns a binding holding it or throws an exception naming the missing id.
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
import com.torbevik.ui.widget.TytoTextView;

/**
 * View binding for view_tip_text
 */
@SuppressWarnings("deprecation")
public final class ViewTipTextBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of any other
     * type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TytoTextView tvTipTextData;

    private ViewTipTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull TytoTextView tvTipTextData) {
        this.rootView = rootView;
        this.tvTipTextData = tvTipTextData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTipTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTipTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root afterwards, so bind receives the layout
        // root and not the parent. If attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.view_tip_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTipTextBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // With one lookup, the throw below is reached only when tv_tip_text_data is absent;
        // getResourceName puts its resource name into the message.
        missingId: {
            id = R.id.tv_tip_text_data;
            TytoTextView tvTipTextData = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTextData == null) {
                break missingId;
            }

            return new ViewTipTextBinding((ConstraintLayout) rootView, tvTipTextData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
