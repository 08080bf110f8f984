/*
 * Binds view_spirometer_online_holder, whose root is itself a SpirometerOnlineView with no
 * children to look up. bind only checks and casts the root, so spirometerView and getRoot() return
 * one and the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;
import com.torbevik.ui.widget.SpirometerOnlineView;

public final class ViewSpirometerOnlineHolderBinding implements ViewBinding {
    @NonNull
    private final SpirometerOnlineView rootView;

    /**
     * Same object as rootView, offered as a public field.
     */
    @NonNull
    public final SpirometerOnlineView spirometerView;

    private ViewSpirometerOnlineHolderBinding(@NonNull SpirometerOnlineView rootView,
            @NonNull SpirometerOnlineView spirometerView) {
        this.rootView = rootView;
        this.spirometerView = spirometerView;
    }

    @Override
    @NonNull
    public SpirometerOnlineView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSpirometerOnlineHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSpirometerOnlineHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws in addView below.
        View root = inflater.inflate(R.layout.view_spirometer_online_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSpirometerOnlineHolderBinding bind(@NonNull View rootView) {
        // Runtime guard, since the @NonNull annotation does not stop a null argument. A null root
        // fails here with the message rootView instead of at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is any other view type.
        SpirometerOnlineView spirometerOnlineView = (SpirometerOnlineView) rootView;

        return new ViewSpirometerOnlineHolderBinding((SpirometerOnlineView) rootView,
                spirometerOnlineView);
    }
}
