/*
 * Binds the seven views of the fragment_email_verification layout to final fields, mixing project
 * widgets with a plain EditText, an ImageView and a nested ConstraintLayout. Callers get an
 * instance from inflate, which creates the tree and passes it on, or from bind on an existing
 * tree. bind resolves the ids in a fixed order under the root and builds no binding while any of
 * them is missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentEmailVerificationBinding implements ViewBinding {
    /**
     * Root of the inflated tree, a ConstraintLayout; clCodeValidation is a separate view, looked
     * up by id below it rather than being the root itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TytoButton btnResendCode;

    @NonNull
    public final ConstraintLayout clCodeValidation;

    @NonNull
    public final ImageView ivXIcon;

    @NonNull
    public final TytoTextView tvCodeDescription;

    @NonNull
    public final TytoTextView tvTitle;

    /**
     * Declared as android.widget.EditText, unlike the other tv fields, which are TytoTextView.
     */
    @NonNull
    public final EditText tvVerifyCode;

    @NonNull
    public final TytoTextView tvVerifyDescription;

    private FragmentEmailVerificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TytoButton btnResendCode, @NonNull ConstraintLayout clCodeValidation,
            @NonNull ImageView ivXIcon, @NonNull TytoTextView tvCodeDescription,
            @NonNull TytoTextView tvTitle, @NonNull EditText tvVerifyCode,
            @NonNull TytoTextView tvVerifyDescription) {
        this.rootView = rootView;
        this.btnResendCode = btnResendCode;
        this.clCodeValidation = clCodeValidation;
        this.ivXIcon = ivXIcon;
        this.tvCodeDescription = tvCodeDescription;
        this.tvTitle = tvTitle;
        this.tvVerifyCode = tvVerifyCode;
        this.tvVerifyDescription = tvVerifyDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached variant: no parent is passed, so the caller must place getRoot() into a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root, which bind
        // needs; the optional attach below is a plain addView.
        View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException, so attachToParent true requires a
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmailVerificationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order is btn_ResendCode, cl_code_validation, iv_x_icon, tv_code_description,
        // tv_title, tv_verify_code, tv_verify_description. If iv_x_icon and tv_title are both
        // missing, id holds R.id.iv_x_icon at the break, and only that one is reported.
        missingId: {
            id = R.id.btn_ResendCode;
            TytoButton btnResendCode = ViewBindings.findChildViewById(rootView, id);
            if (btnResendCode == null) {
                break missingId;
            }

            id = R.id.cl_code_validation;
            ConstraintLayout clCodeValidation = ViewBindings.findChildViewById(rootView, id);
            if (clCodeValidation == null) {
                break missingId;
            }

            id = R.id.iv_x_icon;
            ImageView ivXIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivXIcon == null) {
                break missingId;
            }

            id = R.id.tv_code_description;
            TytoTextView tvCodeDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_verify_code;
            // The generic lookup assigns to EditText; a view with this id that is not an EditText
            // throws ClassCastException rather than being reported missing.
            EditText tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_verify_description;
            TytoTextView tvVerifyDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyDescription == null) {
                break missingId;
            }

            return new FragmentEmailVerificationBinding((ConstraintLayout) rootView, btnResendCode,
                    clCodeValidation, ivXIcon, tvCodeDescription, tvTitle, tvVerifyCode,
                    tvVerifyDescription);
        }
        // Resolves the stored id to a package:id/entry string, so a missing tv_verify_code yields
        // a message ending in id/tv_verify_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
