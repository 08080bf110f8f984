/*
 * Gives typed access to every required view of the deep link login layout, checked once when the
 * binding is made. The inflate overloads build the view tree and hand its root to bind, and bind
 * also accepts a tree inflated elsewhere. bind finds each child by id in a fixed order and builds
 * the binding only when all are present; otherwise it throws, naming the first missing id. The
 * layout root is exposed twice, through getRoot and through the public root field, and both refer
 * to one object. Paired fields such as title and titleBiometric, or openBtn and openBtnBiometric,
 * are separate views, each found by its own id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoMaterialButton;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Only bind can create an instance, through the private constructor, so all twenty-two public
 * fields are non-null views taken from one inflated tree.
 */
public final class ActivityDeepLinkLoginBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final TytoMaterialButton btnBiometricLogin;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgLogoPoweredBy;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llContentBiometric;

    @NonNull
    public final LinearLayout llHelp;

    @NonNull
    public final LinearLayout llHelpInner;

    @NonNull
    public final LinearLayout llSendEmailLayoutLine;

    @NonNull
    public final TytoTextView loginTV;

    @NonNull
    public final TytoTextView message;

    @NonNull
    public final TytoMaterialButton openBtn;

    @NonNull
    public final TytoMaterialButton openBtnBiometric;

    @NonNull
    public final TextView poweredBytitle;

    /**
     * Holds the same object as rootView. It is taken from the cast in bind rather than from an id
     * lookup, so it can never be the view reported as missing.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as plain View, so any view class carrying this id satisfies bind; the same holds for
     * separatorTop.
     */
    @NonNull
    public final View separatorBottom;

    @NonNull
    public final View separatorTop;

    @NonNull
    public final TytoTextView title;

    @NonNull
    public final TytoTextView titleBiometric;

    @NonNull
    public final TytoTextView tvHelp;

    @NonNull
    public final TytoTextView tvInstructionsDescription;

    private ActivityDeepLinkLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrowRight,
            @NonNull TytoMaterialButton btnBiometricLogin,
            @NonNull ImageView imgInfo,
            @NonNull ImageView imgLogo,
            @NonNull ImageView imgLogoPoweredBy,
            @NonNull LinearLayout llContent,
            @NonNull LinearLayout llContentBiometric,
            @NonNull LinearLayout llHelp,
            @NonNull LinearLayout llHelpInner,
            @NonNull LinearLayout llSendEmailLayoutLine,
            @NonNull TytoTextView loginTV,
            @NonNull TytoTextView message,
            @NonNull TytoMaterialButton openBtn,
            @NonNull TytoMaterialButton openBtnBiometric,
            @NonNull TextView poweredBytitle,
            @NonNull ConstraintLayout root,
            @NonNull View separatorBottom,
            @NonNull View separatorTop,
            @NonNull TytoTextView title,
            @NonNull TytoTextView titleBiometric,
            @NonNull TytoTextView tvHelp,
            @NonNull TytoTextView tvInstructionsDescription) {
        this.rootView = rootView;
        this.arrowRight = arrowRight;
        this.btnBiometricLogin = btnBiometricLogin;
        this.imgInfo = imgInfo;
        this.imgLogo = imgLogo;
        this.imgLogoPoweredBy = imgLogoPoweredBy;
        this.llContent = llContent;
        this.llContentBiometric = llContentBiometric;
        this.llHelp = llHelp;
        this.llHelpInner = llHelpInner;
        this.llSendEmailLayoutLine = llSendEmailLayoutLine;
        this.loginTV = loginTV;
        this.message = message;
        this.openBtn = openBtn;
        this.openBtnBiometric = openBtnBiometric;
        this.poweredBytitle = poweredBytitle;
        this.root = root;
        this.separatorBottom = separatorBottom;
        this.separatorTop = separatorTop;
        this.title = title;
        this.titleBiometric = titleBiometric;
        this.tvHelp = tvHelp;
        this.tvInstructionsDescription = tvInstructionsDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeepLinkLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the result has no parent layout params
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeepLinkLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps inflate's return value as the layout's own root. With true and
        // a non-null parent, inflate would return the parent, and bind would search and cast that
        // view instead. Attaching afterwards gives the same final tree.
        View root = inflater.inflate(R.layout.activity_deep_link_login, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true, since it is
            // dereferenced without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeepLinkLoginBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Ids use the layout's resource names, such as ll_content and tv_instructions_description,
        // while the fields use camel case. The lookup order also sets which failure is reported:
        // if both ll_help and ll_help_inner are absent, only ll_help is named, because the block
        // is left before ll_help_inner is searched. A view found under the right id but of another
        // class fails with ClassCastException at its assignment.
        missingId: {
            id = R.id.arrowRight;
            ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
            if (arrowRight == null) {
                break missingId;
            }

            id = R.id.btnBiometricLogin;
            TytoMaterialButton btnBiometricLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnBiometricLogin == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgLogoPoweredBy;
            ImageView imgLogoPoweredBy = ViewBindings.findChildViewById(rootView, id);
            if (imgLogoPoweredBy == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_content_biometric;
            LinearLayout llContentBiometric = ViewBindings.findChildViewById(rootView, id);
            if (llContentBiometric == null) {
                break missingId;
            }

            id = R.id.ll_help;
            LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
            if (llHelp == null) {
                break missingId;
            }

            id = R.id.ll_help_inner;
            LinearLayout llHelpInner = ViewBindings.findChildViewById(rootView, id);
            if (llHelpInner == null) {
                break missingId;
            }

            id = R.id.ll_sendEmailLayoutLine;
            LinearLayout llSendEmailLayoutLine = ViewBindings.findChildViewById(rootView, id);
            if (llSendEmailLayoutLine == null) {
                break missingId;
            }

            id = R.id.loginTV;
            TytoTextView loginTV = ViewBindings.findChildViewById(rootView, id);
            if (loginTV == null) {
                break missingId;
            }

            id = R.id.message;
            TytoTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.openBtn;
            TytoMaterialButton openBtn = ViewBindings.findChildViewById(rootView, id);
            if (openBtn == null) {
                break missingId;
            }

            id = R.id.openBtnBiometric;
            TytoMaterialButton openBtnBiometric = ViewBindings.findChildViewById(rootView, id);
            if (openBtnBiometric == null) {
                break missingId;
            }

            id = R.id.poweredBytitle;
            TextView poweredBytitle = ViewBindings.findChildViewById(rootView, id);
            if (poweredBytitle == null) {
                break missingId;
            }

            // Unlike the lookups, this cast runs partway through. A root that is not a
            // ConstraintLayout therefore throws ClassCastException here, even if some later views
            // such as separatorBottom or title are also missing.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.separatorBottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = R.id.separatorTop;
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = R.id.title;
            TytoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleBiometric;
            TytoTextView titleBiometric = ViewBindings.findChildViewById(rootView, id);
            if (titleBiometric == null) {
                break missingId;
            }

            id = R.id.tvHelp;
            TytoTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tv_instructions_description;
            TytoTextView tvInstructionsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsDescription == null) {
                break missingId;
            }

            // rootView is cast a second time for the first argument, so the rootView and root
            // fields end up holding the same object.
            return new ActivityDeepLinkLoginBinding((ConstraintLayout) rootView, arrowRight,
                    btnBiometricLogin, imgInfo, imgLogo, imgLogoPoweredBy, llContent,
                    llContentBiometric, llHelp, llHelpInner, llSendEmailLayoutLine, loginTV, message,
                    openBtn, openBtnBiometric, poweredBytitle, root, separatorBottom, separatorTop,
                    title, titleBiometric, tvHelp, tvInstructionsDescription);
        }
        // For example, if ll_content is absent, id still holds R.id.ll_content, and the message
        // ends with the resource name id/ll_content rather than the field name llContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
