/*
 * Gives typed access to the required views of the debug settings layout, and checks them once when
 * the binding is built. Both inflate overloads inflate the layout and pass its root to bind, and a
 * tree inflated elsewhere can also go straight to bind. bind looks up each child by id and builds
 * the binding only if all are found; otherwise it throws, naming the first id that failed. The
 * toolbar area is stored as its own SimpleToolbarBinding, not as a raw view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

/**
 * Instances come only from the private constructor, which bind calls after every lookup has
 * succeeded, so each public field refers to a view that exists under the root.
 */
public final class ActivityDebugSettingsBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to ConstraintLayout, and it is what
     * getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton ChimeNativeSdk;

    @NonNull
    public final CheckBox disablePushNotifications;

    @NonNull
    public final CheckBox enableDebugIcon;

    @NonNull
    public final CheckBox enableServerLogs;

    @NonNull
    public final RadioButton frozenMountin;

    @NonNull
    public final RadioGroup providerRadioGroup;

    @NonNull
    public final RadioButton serverOverride;

    @NonNull
    public final Spinner spnrServer;

    /**
     * Holds a nested binding over the view found with the toolbarWrapper id, so the toolbar's
     * children are reached through it rather than by lookups here.
     */
    @NonNull
    public final SimpleToolbarBinding toolbarWrapper;

    @NonNull
    public final TextView tvServer;

    @NonNull
    public final TextView tvVideoPlatformSelectionTitle;

    private ActivityDebugSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton ChimeNativeSdk,
            @NonNull CheckBox disablePushNotifications,
            @NonNull CheckBox enableDebugIcon,
            @NonNull CheckBox enableServerLogs,
            @NonNull RadioButton frozenMountin,
            @NonNull RadioGroup providerRadioGroup,
            @NonNull RadioButton serverOverride,
            @NonNull Spinner spnrServer,
            @NonNull SimpleToolbarBinding toolbarWrapper,
            @NonNull TextView tvServer,
            @NonNull TextView tvVideoPlatformSelectionTitle) {
        this.rootView = rootView;
        this.ChimeNativeSdk = ChimeNativeSdk;
        this.disablePushNotifications = disablePushNotifications;
        this.enableDebugIcon = enableDebugIcon;
        this.enableServerLogs = enableServerLogs;
        this.frozenMountin = frozenMountin;
        this.providerRadioGroup = providerRadioGroup;
        this.serverOverride = serverOverride;
        this.spnrServer = spnrServer;
        this.toolbarWrapper = toolbarWrapper;
        this.tvServer = tvServer;
        this.tvVideoPlatformSelectionTitle = tvVideoPlatformSelectionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the inflated root gets no layout params from
        // a parent and is left for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attach set to false. With true, inflate would return the
        // parent rather than the layout root, and bind would then search and cast the wrong view.
        // Adding the view by hand afterwards keeps the layout root as the value handed to bind.
        View root = inflater.inflate(R.layout.activity_debug_settings, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugSettingsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in alphabetical order of field name, and that order decides which id is
        // reported. For example, if both enableServerLogs and tvServer are absent, the break
        // happens at enableServerLogs and tvServer is never searched. Each found view takes its
        // type from the variable it is assigned to, so a view with the right id but a different
        // class fails with ClassCastException, not the missing-view exception.
        missingId: {
            id = R.id.ChimeNativeSdk;
            RadioButton ChimeNativeSdk = ViewBindings.findChildViewById(rootView, id);
            if (ChimeNativeSdk == null) {
                break missingId;
            }

            id = R.id.disablePushNotifications;
            CheckBox disablePushNotifications = ViewBindings.findChildViewById(rootView, id);
            if (disablePushNotifications == null) {
                break missingId;
            }

            id = R.id.enableDebugIcon;
            CheckBox enableDebugIcon = ViewBindings.findChildViewById(rootView, id);
            if (enableDebugIcon == null) {
                break missingId;
            }

            id = R.id.enableServerLogs;
            CheckBox enableServerLogs = ViewBindings.findChildViewById(rootView, id);
            if (enableServerLogs == null) {
                break missingId;
            }

            id = R.id.frozenMountin;
            RadioButton frozenMountin = ViewBindings.findChildViewById(rootView, id);
            if (frozenMountin == null) {
                break missingId;
            }

            id = R.id.providerRadioGroup;
            RadioGroup providerRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (providerRadioGroup == null) {
                break missingId;
            }

            id = R.id.serverOverride;
            RadioButton serverOverride = ViewBindings.findChildViewById(rootView, id);
            if (serverOverride == null) {
                break missingId;
            }

            id = R.id.spnr_server;
            Spinner spnrServer = ViewBindings.findChildViewById(rootView, id);
            if (spnrServer == null) {
                break missingId;
            }

            id = R.id.toolbarWrapper;
            View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWrapper == null) {
                break missingId;
            }
            // This runs only after the wrapper view is known to exist; the nested bind then
            // resolves that wrapper's own children.
            SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

            id = R.id.tv_server;
            TextView tvServer = ViewBindings.findChildViewById(rootView, id);
            if (tvServer == null) {
                break missingId;
            }

            id = R.id.tvVideoPlatformSelectionTitle;
            TextView tvVideoPlatformSelectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoPlatformSelectionTitle == null) {
                break missingId;
            }

            // The root is cast only after every lookup has passed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ActivityDebugSettingsBinding((ConstraintLayout) rootView, ChimeNativeSdk,
                    disablePushNotifications, enableDebugIcon, enableServerLogs, frozenMountin,
                    providerRadioGroup, serverOverride, spnrServer, binding_toolbarWrapper, tvServer,
                    tvVideoPlatformSelectionTitle);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry, so
        // the message names the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
