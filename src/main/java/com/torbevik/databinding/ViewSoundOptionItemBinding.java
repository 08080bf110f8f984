/*
 * Binds one sound option item from view_sound_option_item: a circle frame, an icon and a name
 * label, all found below a LinearLayout root. inflate creates the tree and hands it to bind. bind
 * resolves the three children by ID and either builds the binding or throws, naming the first
 * child that is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewSoundOptionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout soundOptionCircle;

    @NonNull
    public final ImageView soundOptionIcon;

    @NonNull
    public final AppCompatTextView soundOptionName;

    /**
     * Called only from bind, once all three children are found.
     */
    private ViewSoundOptionItemBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout soundOptionCircle, @NonNull ImageView soundOptionIcon,
            @NonNull AppCompatTextView soundOptionName) {
        this.rootView = rootView;
        this.soundOptionCircle = soundOptionCircle;
        this.soundOptionIcon = soundOptionIcon;
        this.soundOptionName = soundOptionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the item with no parent and leaves it unattached; the caller adds getRoot() where
     * needed.
     */
    @NonNull
    public static ViewSoundOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSoundOptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only shapes the root's layout params, and the root is added separately
        // below. attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.view_sound_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSoundOptionItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // id is updated before each lookup, so after a break it names the view that was missing.
        // If the circle and icon resolve but the name label does not, the message names
        // sound_option_name.
        missingId: {
            id = R.id.sound_option_circle;
            FrameLayout soundOptionCircle = ViewBindings.findChildViewById(rootView, id);
            if (soundOptionCircle == null) {
                break missingId;
            }

            id = R.id.sound_option_icon;
            ImageView soundOptionIcon = ViewBindings.findChildViewById(rootView, id);
            if (soundOptionIcon == null) {
                break missingId;
            }

            id = R.id.sound_option_name;
            AppCompatTextView soundOptionName = ViewBindings.findChildViewById(rootView, id);
            if (soundOptionName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new ViewSoundOptionItemBinding((LinearLayout) rootView, soundOptionCircle,
                    soundOptionIcon, soundOptionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
