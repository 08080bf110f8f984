/*
 * Binds the billing pre-payment layout to typed references for its ConstraintLayout root and six
 * required children: a button holder, a logo image, a price layout, a pre-billing message, a price
 * text and a title. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each child by id
 * and builds the instance through the private constructor. The references are final and set once,
 * so the owner of a binding reaches each view without repeating lookups.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.BillingPriceConstraintLayout;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentBillingPrePaymentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the same object that bind cast from
     * its argument.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final BillingPriceConstraintLayout priceLayout;

    @NonNull
    public final TytoTextView tvPreBillingMessage;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TytoTextView tvTitle;

    /**
     * Only bind calls this constructor, and only after every lookup returned a non-null view, so
     * none of the fields holds null.
     */
    private FragmentBillingPrePaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonHolder buttonHolder, @NonNull ImageView ivLogo,
            @NonNull BillingPriceConstraintLayout priceLayout,
            @NonNull TytoTextView tvPreBillingMessage, @NonNull TextView tvPrice,
            @NonNull TytoTextView tvTitle) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.ivLogo = ivLogo;
        this.priceLayout = priceLayout;
        this.tvPreBillingMessage = tvPreBillingMessage;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillingPrePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillingPrePaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params of the parent's type, but
        // attaching is left to the addView below; when attachToParent is true the parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_billing_pre_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBillingPrePaymentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The lookups run in a fixed order and id is set before each one, so when several views
        // are missing the message names the first, e.g. a layout lacking both ivLogo and tvTitle
        // reports ivLogo.
        missingId: {
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.priceLayout;
            BillingPriceConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.tvPreBillingMessage;
            TytoTextView tvPreBillingMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvPreBillingMessage == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentBillingPrePaymentBinding((ConstraintLayout) rootView, buttonHolder,
                    ivLogo, priceLayout, tvPreBillingMessage, tvPrice, tvTitle);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry, e.g.
        // ending in id/tvPrice, for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
