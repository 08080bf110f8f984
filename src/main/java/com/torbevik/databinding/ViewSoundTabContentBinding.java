/*
 * Binds the sound tab body from view_sound_tab_content: a more-options button, a list, and a
 * speaker-mode row holding a label and a NightLightToggleView switch. inflate feeds the new tree
 * to bind. bind finds five children by ID in order, then reuses the root LinearLayout as
 * soundTabRoot, so that field and getRoot() are the same object. Any absent child stops the
 * binding with an exception that names it.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.feature.night_light.uielements.NightLightToggleView;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewSoundTabContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TytoButton soundMoreOptionsBtn;

    @NonNull
    public final RecyclerView soundRecyclerView;

    @NonNull
    public final TytoTextView soundSpeakerModeLabel;

    @NonNull
    public final LinearLayout soundSpeakerModeRow;

    @NonNull
    public final NightLightToggleView soundSpeakerModeSwitch;

    /**
     * Same view as rootView, exposed as a public field while rootView stays behind getRoot().
     */
    @NonNull
    public final LinearLayout soundTabRoot;

    /**
     * Fields are set once here and cannot change afterward; bind is the only caller.
     */
    private ViewSoundTabContentBinding(@NonNull LinearLayout rootView,
            @NonNull TytoButton soundMoreOptionsBtn, @NonNull RecyclerView soundRecyclerView,
            @NonNull TytoTextView soundSpeakerModeLabel,
            @NonNull LinearLayout soundSpeakerModeRow,
            @NonNull NightLightToggleView soundSpeakerModeSwitch,
            @NonNull LinearLayout soundTabRoot) {
        this.rootView = rootView;
        this.soundMoreOptionsBtn = soundMoreOptionsBtn;
        this.soundRecyclerView = soundRecyclerView;
        this.soundSpeakerModeLabel = soundSpeakerModeLabel;
        this.soundSpeakerModeRow = soundSpeakerModeRow;
        this.soundSpeakerModeSwitch = soundSpeakerModeSwitch;
        this.soundTabRoot = soundTabRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is built without container layout params and stays detached until
     * the caller adds it.
     */
    @NonNull
    public static ViewSoundTabContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSoundTabContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; attaching happens through addView, which
        // needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.view_sound_tab_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSoundTabContentBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // Each step sets id first, so a break leaves it on the first lookup that failed. With the
        // button and list present but the label absent, the error names sound_speaker_mode_label,
        // and the row and switch are not searched.
        missingId: {
            id = R.id.sound_more_options_btn;
            TytoButton soundMoreOptionsBtn = ViewBindings.findChildViewById(rootView, id);
            if (soundMoreOptionsBtn == null) {
                break missingId;
            }

            id = R.id.sound_recycler_view;
            RecyclerView soundRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (soundRecyclerView == null) {
                break missingId;
            }

            id = R.id.sound_speaker_mode_label;
            TytoTextView soundSpeakerModeLabel = ViewBindings.findChildViewById(rootView, id);
            if (soundSpeakerModeLabel == null) {
                break missingId;
            }

            id = R.id.sound_speaker_mode_row;
            LinearLayout soundSpeakerModeRow = ViewBindings.findChildViewById(rootView, id);
            if (soundSpeakerModeRow == null) {
                break missingId;
            }

            id = R.id.sound_speaker_mode_switch;
            NightLightToggleView soundSpeakerModeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (soundSpeakerModeSwitch == null) {
                break missingId;
            }

            // Taken from the root without a search, after all child lookups. A root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout soundTabRoot = (LinearLayout) rootView;

            return new ViewSoundTabContentBinding((LinearLayout) rootView, soundMoreOptionsBtn,
                    soundRecyclerView, soundSpeakerModeLabel, soundSpeakerModeRow,
                    soundSpeakerModeSwitch, soundTabRoot);
        }
        // Turns the numeric ID into its resource name so the NullPointerException message says
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
