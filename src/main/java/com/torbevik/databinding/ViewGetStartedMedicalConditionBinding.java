/*
 * Binds the view_get_started_medical_condition layout, whose root is a ScrollView, to six typed
 * child views: a RecyclerView, a LinearLayout container, a TytoUniversalVisual and three
 * TytoTextViews. inflate builds the layout, optionally adds it to a parent, then hands the root to
 * bind. bind looks the children up in declaration order and returns a binding only when all six
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ViewGetStartedMedicalConditionBinding implements ViewBinding {
  /**
   * The root is a ScrollView, unlike the ConstraintLayout roots of the other bindings here, so
   * getRoot returns ScrollView and bind casts to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView advantagesRecyclerView;

  /**
   * A LinearLayout found by R.id.container among the root's descendants, not the ScrollView root
   * itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TytoTextView disclaimerTextView;

  /**
   * Named imageView but typed TytoUniversalVisual; callers get that type, not an ImageView.
   */
  @NonNull
  public final TytoUniversalVisual imageView;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  private ViewGetStartedMedicalConditionBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView advantagesRecyclerView, @NonNull LinearLayout container,
      @NonNull TytoTextView disclaimerTextView, @NonNull TytoUniversalVisual imageView,
      @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.advantagesRecyclerView = advantagesRecyclerView;
    this.container = container;
    this.disclaimerTextView = disclaimerTextView;
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout params and no attaching.
   */
  @NonNull
  public static ViewGetStartedMedicalConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGetStartedMedicalConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the ScrollView root; with true the inflater
    // would hand back parent, and bind would receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.view_get_started_medical_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGetStartedMedicalConditionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.advantagesRecyclerView;
      RecyclerView advantagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (advantagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.disclaimerTextView;
      TytoTextView disclaimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTextView == null) {
        break missingId;
      }

      // Lookup order decides the error: if container and imageView are both missing, container is
      // reported because its lookup comes first, and the four lookups after it are skipped.
      id = R.id.imageView;
      TytoUniversalVisual imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // All six lookups succeeded, so each constructor argument is non-null.
      return new ViewGetStartedMedicalConditionBinding((ScrollView) rootView, advantagesRecyclerView,
          container, disclaimerTextView, imageView, subtitleTextView, titleTextView);
    }
    // id holds whichever of the six ids failed, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
