/*
 * Binds the dialog_skip_hub layout, a ScrollView holding a button holder, a title and subtitle, a
 * radio group and four radio buttons, and exposes each as a typed field. Callers inflate, which
 * creates the view tree and hands it to bind, or call bind on a tree they already have. bind looks
 * up all eight children one after another and builds the binding only if every lookup succeeds.
 * The first missing child stops the process with an exception naming its id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoRadioButton;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogSkipHubBinding implements ViewBinding {
    /**
     * Typed as ScrollView so that getRoot returns the scroll container directly.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    /**
     * The four radio buttons are stored apart from radioGroup. bind checks only that each id
     * exists somewhere under the root, not that the buttons sit inside the group.
     */
    @NonNull
    public final TytoRadioButton continueLaterRadioButton;

    @NonNull
    public final TytoRadioButton otherRadioButton;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TytoTextView subtitleTextView;

    @NonNull
    public final TytoTextView titleTextView;

    @NonNull
    public final TytoRadioButton tooComplicatedRadioButton;

    @NonNull
    public final TytoRadioButton wantToSeeDoctorNowRadioButton;

    /**
     * Private; the only caller is bind, after all eight views have been found.
     */
    private DialogSkipHubBinding(@NonNull ScrollView rootView, @NonNull ButtonHolder buttonHolder,
                                 @NonNull TytoRadioButton continueLaterRadioButton,
                                 @NonNull TytoRadioButton otherRadioButton, @NonNull RadioGroup radioGroup,
                                 @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView titleTextView,
                                 @NonNull TytoRadioButton tooComplicatedRadioButton,
                                 @NonNull TytoRadioButton wantToSeeDoctorNowRadioButton) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.continueLaterRadioButton = continueLaterRadioButton;
        this.otherRadioButton = otherRadioButton;
        this.radioGroup = radioGroup;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.tooComplicatedRadioButton = tooComplicatedRadioButton;
        this.wantToSeeDoctorNowRadioButton = wantToSeeDoctorNowRadioButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached: there is no parent, so there are no container layout params and no
     * attaching.
     */
    @NonNull
    public static DialogSkipHubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSkipHubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing false keeps root equal to the layout's ScrollView, which bind casts. The parent,
        // if any, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_skip_hub, parent, false);
        // Passing true needs a non-null parent, because addView is called on it with no null
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSkipHubBinding bind(@NonNull View rootView) {
        // Each lookup writes its id here first, so the break leaves the failing one. For example,
        // if only wantToSeeDoctorNowRadioButton is absent, seven lookups succeed, then this holds
        // R.id.wantToSeeDoctorNowRadioButton and the message names it.
        int id;
        // The label and the String declared after the block share the name missingId; Java keeps
        // statement labels apart from variable names, so the two do not clash.
        missingId: {
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.continueLaterRadioButton;
            TytoRadioButton continueLaterRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (continueLaterRadioButton == null) {
                break missingId;
            }

            id = R.id.otherRadioButton;
            TytoRadioButton otherRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (otherRadioButton == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.tooComplicatedRadioButton;
            TytoRadioButton tooComplicatedRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (tooComplicatedRadioButton == null) {
                break missingId;
            }

            id = R.id.wantToSeeDoctorNowRadioButton;
            TytoRadioButton wantToSeeDoctorNowRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (wantToSeeDoctorNowRadioButton == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ScrollView; any other type throws a
            // ClassCastException here.
            return new DialogSkipHubBinding((ScrollView) rootView, buttonHolder, continueLaterRadioButton,
                    otherRadioButton, radioGroup, subtitleTextView, titleTextView, tooComplicatedRadioButton,
                    wantToSeeDoctorNowRadioButton);
        }
        // Only a break lands here; the id is resolved to its resource name so that the message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
