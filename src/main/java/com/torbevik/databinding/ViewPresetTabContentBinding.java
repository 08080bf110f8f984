/*
 * Binds the preset tab content: a LinearLayout root containing an edit-link text view, a favorites
 * title text view and a RecyclerView. inflate creates the tree, and bind looks up the three
 * children and returns them together with the root, which is exposed a second time as
 * presetTabRoot. A missing child ends in a NullPointerException that names its ID.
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
import com.torbevik.ui.widget.TytoTextView;

public final class ViewPresetTabContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoTextView presetEditLink;

  @NonNull
  public final TytoTextView presetMyFavoritesTitle;

  @NonNull
  public final RecyclerView presetRecyclerView;

  @NonNull
  public final LinearLayout presetTabRoot;

  private ViewPresetTabContentBinding(@NonNull LinearLayout rootView,
      @NonNull TytoTextView presetEditLink, @NonNull TytoTextView presetMyFavoritesTitle,
      @NonNull RecyclerView presetRecyclerView, @NonNull LinearLayout presetTabRoot) {
    this.rootView = rootView;
    this.presetEditLink = presetEditLink;
    this.presetMyFavoritesTitle = presetMyFavoritesTitle;
    this.presetRecyclerView = presetRecyclerView;
    this.presetTabRoot = presetTabRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPresetTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; attachToParent true adds it with addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_preset_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetTabContentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // Only the three child lookups can break out; the root itself is not looked up, so it can
    // never be the reported ID.
    missingId: {
      id = R.id.preset_edit_link;
      TytoTextView presetEditLink = ViewBindings.findChildViewById(rootView, id);
      if (presetEditLink == null) {
        break missingId;
      }

      id = R.id.preset_my_favorites_title;
      TytoTextView presetMyFavoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetMyFavoritesTitle == null) {
        break missingId;
      }

      id = R.id.preset_recycler_view;
      RecyclerView presetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (presetRecyclerView == null) {
        break missingId;
      }

      // presetTabRoot is the layout's own root, and findChildViewById searches only beneath the
      // root, so the root is cast directly instead of looked up. It and getRoot() return the same
      // object.
      LinearLayout presetTabRoot = (LinearLayout) rootView;

      // The same cast LinearLayout is passed twice, once as rootView and once as presetTabRoot.
      return new ViewPresetTabContentBinding((LinearLayout) rootView, presetEditLink,
          presetMyFavoritesTitle, presetRecyclerView, presetTabRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
