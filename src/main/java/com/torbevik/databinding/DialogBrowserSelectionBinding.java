/*
 * Binds the dialog_browser_selection layout to four fields, where clContent is the
 * ConstraintLayout root itself rather than a child. bind takes the root by cast, then looks up a
 * RecyclerView and two text views by id. It builds the binding only when all three lookups
 * succeed, and otherwise throws with the first missing id.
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

public final class DialogBrowserSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so getRoot() and clContent are interchangeable.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RecyclerView rvBrowsers;

  @NonNull
  public final TytoTextView tvMessage;

  @NonNull
  public final TytoTextView tvWarnMessage;

  private DialogBrowserSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView rvBrowsers,
      @NonNull TytoTextView tvMessage, @NonNull TytoTextView tvWarnMessage) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.rvBrowsers = rvBrowsers;
    this.tvMessage = tvMessage;
    this.tvWarnMessage = tvWarnMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrowserSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrowserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent, so bind receives the
    // ConstraintLayout; addView attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_browser_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrowserSelectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // No lookup here: findChildViewById searches only descendants of rootView, so the root's own
      // id could never match; the cast instead throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.rv_browsers;
      RecyclerView rvBrowsers = ViewBindings.findChildViewById(rootView, id);
      if (rvBrowsers == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TytoTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_warn_message;
      TytoTextView tvWarnMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnMessage == null) {
        break missingId;
      }

      return new DialogBrowserSelectionBinding((ConstraintLayout) rootView, clContent, rvBrowsers,
          tvMessage, tvWarnMessage);
    }
    // Only rv_browsers, tv_message or tv_warn_message can end up named here, since clContent never
    // breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
