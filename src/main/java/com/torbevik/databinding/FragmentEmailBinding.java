/*
 * Maps the fragment_email layout, whose root is a ScrollView, onto six final view fields: a
 * ButtonHolder, two TytoEditTexts and three TytoTextViews. Inflating and binding are split, so the
 * same bind step works on a freshly inflated tree or on one the caller already holds. bind fails
 * fast with a NullPointerException naming the first absent id rather than returning a partial
 * binding.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentEmailBinding implements ViewBinding {
    /**
     * Typed as ScrollView, so getRoot returns a ScrollView and bind casts the passed root to it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final TytoEditText edtConfirmEmail;

    @NonNull
    public final TytoEditText edtEmail;

    /**
     * Bound from R.id.email_dont_match_error_message; this is the only field whose id is not
     * spelled like the field.
     */
    @NonNull
    public final TytoTextView emailDontMatchErrorMessage;

    @NonNull
    public final TytoTextView textView10;

    @NonNull
    public final TytoTextView tvEmailDescription;

    private FragmentEmailBinding(@NonNull ScrollView rootView, @NonNull ButtonHolder buttonHolder,
            @NonNull TytoEditText edtConfirmEmail, @NonNull TytoEditText edtEmail,
            @NonNull TytoTextView emailDontMatchErrorMessage, @NonNull TytoTextView textView10,
            @NonNull TytoTextView tvEmailDescription) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.edtConfirmEmail = edtConfirmEmail;
        this.edtEmail = edtEmail;
        this.emailDontMatchErrorMessage = emailDontMatchErrorMessage;
        this.textView10 = textView10;
        this.tvEmailDescription = tvEmailDescription;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the returned root is unattached and
        // carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false, so inflate hands back the ScrollView itself, which bind
        // needs; a true value would return parent instead.
        View root = inflater.inflate(R.layout.fragment_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The checks run edtConfirmEmail before edtEmail, so a layout lacking both reports
        // edtConfirmEmail.
        missingId: {
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.edtConfirmEmail;
            TytoEditText edtConfirmEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtConfirmEmail == null) {
                break missingId;
            }

            id = R.id.edtEmail;
            TytoEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.email_dont_match_error_message;
            TytoTextView emailDontMatchErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (emailDontMatchErrorMessage == null) {
                break missingId;
            }

            id = R.id.textView10;
            TytoTextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.tvEmailDescription;
            TytoTextView tvEmailDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailDescription == null) {
                break missingId;
            }

            // The ScrollView cast happens only after all six lookups pass, so a root that is not a
            // ScrollView but has every child present still throws ClassCastException here.
            return new FragmentEmailBinding((ScrollView) rootView, buttonHolder, edtConfirmEmail,
                    edtEmail, emailDontMatchErrorMessage, textView10, tvEmailDescription);
        }
        // id still holds the value set just before the failing lookup; getResourceName turns it
        // into package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
