/*
 * Gives typed access to the required views of the device connectivity layout: an app bar with a
 * toolbar, several buttons, two images, a Lottie animation view and a progress area. Both inflate
 * overloads produce the layout root and pass it to bind, which can also take a tree inflated
 * elsewhere. bind looks up each of the thirteen children by id in name order and builds the
 * binding only when all are present; otherwise it throws with the resource name of the first
 * missing id. The constructor stays private, so bind's checks are the only way to get an instance.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoMaterialButton;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityDeviceConnectivityBinding implements ViewBinding {
    /**
     * This is the object passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TytoMaterialButton blueBtn;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TytoMaterialButton connectToNewNetworkBtn;

    @NonNull
    public final TytoMaterialButton connectToNewNetworkTextBtn;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imgConnecting;

    /**
     * This field uses the Lottie library's view class, so the layout must declare that class at
     * this id or bind fails its cast.
     */
    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final LinearLayout pairingProgressLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TytoTextView subTitle;

    @NonNull
    public final TytoTextView title;

    /**
     * This is the androidx.appcompat Toolbar, which is not a subclass of the framework
     * android.widget.Toolbar, so a framework toolbar at this id fails the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    private ActivityDeviceConnectivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull TytoMaterialButton blueBtn,
            @NonNull LinearLayout buttonsLayout,
            @NonNull TytoMaterialButton connectToNewNetworkBtn,
            @NonNull TytoMaterialButton connectToNewNetworkTextBtn,
            @NonNull ImageView imageView,
            @NonNull ImageView imgConnecting,
            @NonNull LottieAnimationView lottieAnimationView,
            @NonNull LinearLayout pairingProgressLayout,
            @NonNull ProgressBar progress,
            @NonNull TytoTextView subTitle,
            @NonNull TytoTextView title,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.blueBtn = blueBtn;
        this.buttonsLayout = buttonsLayout;
        this.connectToNewNetworkBtn = connectToNewNetworkBtn;
        this.connectToNewNetworkTextBtn = connectToNewNetworkTextBtn;
        this.imageView = imageView;
        this.imgConnecting = imgConnecting;
        this.lottieAnimationView = lottieAnimationView;
        this.pairingProgressLayout = pairingProgressLayout;
        this.progress = progress;
        this.subTitle = subTitle;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceConnectivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation. With attach set to true, inflate would
        // return the parent, and bind would then look up and cast the wrong view. Attaching
        // afterwards keeps the real layout root for bind.
        View root = inflater.inflate(R.layout.activity_device_connectivity, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceConnectivityBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // findChildViewById searches all descendants of rootView but not rootView itself. That is
        // why toolbar is found even if it sits inside appBarLayout, and why the root's own id
        // never satisfies a lookup. Order matters only for reporting: if both progress and toolbar
        // are absent, the break at progress means only progress is named.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.blueBtn;
            TytoMaterialButton blueBtn = ViewBindings.findChildViewById(rootView, id);
            if (blueBtn == null) {
                break missingId;
            }

            id = R.id.buttonsLayout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.connectToNewNetworkBtn;
            TytoMaterialButton connectToNewNetworkBtn = ViewBindings.findChildViewById(rootView, id);
            if (connectToNewNetworkBtn == null) {
                break missingId;
            }

            id = R.id.connectToNewNetworkTextBtn;
            TytoMaterialButton connectToNewNetworkTextBtn = ViewBindings.findChildViewById(rootView, id);
            if (connectToNewNetworkTextBtn == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imgConnecting;
            ImageView imgConnecting = ViewBindings.findChildViewById(rootView, id);
            if (imgConnecting == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.pairingProgressLayout;
            LinearLayout pairingProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (pairingProgressLayout == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TytoTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TytoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens only after all thirteen lookups have passed, so a root of
            // another class surfaces here as a ClassCastException.
            return new ActivityDeviceConnectivityBinding((ConstraintLayout) rootView, appBarLayout,
                    blueBtn, buttonsLayout, connectToNewNetworkBtn, connectToNewNetworkTextBtn,
                    imageView, imgConnecting, lottieAnimationView, pairingProgressLayout, progress,
                    subTitle, title, toolbar);
        }
        // getResourceName maps the stored id to its package:id/entry name, so the exception names
        // the layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
