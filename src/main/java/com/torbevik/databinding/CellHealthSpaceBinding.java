/*
 * Gives typed access to the views of the cell_health_space layout under a ConstraintLayout root.
 * inflate creates the tree and then calls bind. bind resolves five child ids in order and throws
 * on the first one missing. Unlike the other fields, clContent is not looked up: it is the root
 * view itself, so clContent and getRoot() always refer to the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellHealthSpaceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TytoTextView btnText;

    @NonNull
    public final CardView button;

    /**
     * Same object as rootView; changes made through either reference affect the whole cell.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TytoUniversalVisual ivImage;

    @NonNull
    public final TytoTextView tvSubTitle;

    @NonNull
    public final TytoTextView tvTitle;

    private CellHealthSpaceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TytoTextView btnText, @NonNull CardView button,
            @NonNull ConstraintLayout clContent, @NonNull TytoUniversalVisual ivImage,
            @NonNull TytoTextView tvSubTitle, @NonNull TytoTextView tvTitle) {
        this.rootView = rootView;
        this.btnText = btnText;
        this.button = button;
        this.clContent = clContent;
        this.ivImage = ivImage;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellHealthSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellHealthSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; addView below does the attaching, so bind
        // always gets the inflated root.
        View root = inflater.inflate(R.layout.cell_health_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellHealthSpaceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each miss breaks out with id set to the failing lookup. If btnText is found and
            // button is not, the message names button and the three later ids are never checked.
            id = R.id.btnText;
            TytoTextView btnText = ViewBindings.findChildViewById(rootView, id);
            if (btnText == null) {
                break missingId;
            }

            id = R.id.button;
            CardView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // No lookup here: the root itself serves as clContent. A root that is not a
            // ConstraintLayout throws ClassCastException at this step, before ivImage is searched.
            ConstraintLayout clContent = (ConstraintLayout) rootView;

            id = R.id.ivImage;
            TytoUniversalVisual ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TytoTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The same root is passed twice, once as the private rootView and once as the public
            // clContent.
            return new CellHealthSpaceBinding((ConstraintLayout) rootView, btnText, button,
                    clContent, ivImage, tvSubTitle, tvTitle);
        }
        // Converts the failing numeric id to its resource name so the exception identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
