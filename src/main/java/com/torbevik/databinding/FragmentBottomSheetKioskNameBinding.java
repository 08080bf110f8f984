/*
 * Binds the kiosk-name bottom-sheet layout to typed fields: a button holder, an editable name
 * field of type TytoEditText, a cancel label and a title. Both inflate overloads pass the inflated
 * view to bind, which finds the four children by id in a fixed order. Only when all four are found
 * does it build the object through the private constructor; otherwise it throws with the resource
 * name of the first absent id.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentBottomSheetKioskNameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final TytoEditText edtKioskName;

    @NonNull
    public final TytoTextView tvCancel;

    @NonNull
    public final TytoTextView tvTitle;

    /**
     * bind is the only caller and passes only views that passed its null checks, so the fields are
     * never null.
     */
    private FragmentBottomSheetKioskNameBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonHolder buttonHolder, @NonNull TytoEditText edtKioskName,
            @NonNull TytoTextView tvCancel, @NonNull TytoTextView tvTitle) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.edtKioskName = edtKioskName;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetKioskNameBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetKioskNameBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root matching layout params while attach false makes the
        // inflater return the root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_kiosk_name, parent, false);
        // addView runs only on request and needs a non-null parent, otherwise it throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetKioskNameBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The id of each lookup is stored before it runs, so a break carries the failed id to the
        // throw; with both edtKioskName and tvTitle missing, edtKioskName is reported.
        missingId: {
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.edtKioskName;
            // If the view with this id is not a TytoEditText, the generic result makes this
            // assignment throw a ClassCastException.
            TytoEditText edtKioskName = ViewBindings.findChildViewById(rootView, id);
            if (edtKioskName == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TytoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout or this cast throws a ClassCastException.
            return new FragmentBottomSheetKioskNameBinding((ConstraintLayout) rootView, buttonHolder,
                    edtKioskName, tvCancel, tvTitle);
        }
        // The resource name of the missing id, e.g. one ending in id/tv_cancel, is put in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
