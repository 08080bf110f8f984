/*
 * Binds fragment_external_devices, a ConstraintLayout root with a RecyclerView and two
 * TytoTextView labels, to final fields. inflate produces the tree and passes it to bind. bind
 * resolves the three ids in order and either builds the binding or throws, naming the first id not
 * found.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentExternalDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvExternalDevices;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentExternalDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvExternalDevices, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.rvExternalDevices = rvExternalDevices;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is consulted only for layout params; the addView below does the single attach and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_external_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The result is cast to RecyclerView through the generic return, so a different view class
      // with this id throws ClassCastException instead of reaching the null check.
      id = R.id.rv_external_devices;
      RecyclerView rvExternalDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvExternalDevices == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached once all three views are found; a non-ConstraintLayout root fails this cast.
      return new FragmentExternalDevicesBinding((ConstraintLayout) rootView, rvExternalDevices,
          tvSubtitle, tvTitle);
    }
    // Only a break leads here, with id set to the first view found missing, such as tv_subtitle
    // when the RecyclerView exists but that label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
