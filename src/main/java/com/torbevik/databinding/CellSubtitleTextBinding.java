/*
 * Binds the cell_subtitle_text layout, whose root is itself the text view. bind therefore does no
 * child lookups and cannot fail on a missing id, only on a null or wrongly typed root.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellSubtitleTextBinding implements ViewBinding {
  @NonNull
  private final TytoTextView rootView;

  @NonNull
  public final TytoTextView subtitleTextView;

  private CellSubtitleTextBinding(@NonNull TytoTextView rootView,
      @NonNull TytoTextView subtitleTextView) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public TytoTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSubtitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSubtitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, parent only shapes the layout params. The addView branch needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_subtitle_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSubtitleTextBinding bind(@NonNull View rootView) {
    // The explicit null check gives the message rootView instead of letting the cast or
    // constructor fail later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // subtitleTextView and the root are the same object. A root of any other type throws
    // ClassCastException on this cast.
    TytoTextView subtitleTextView = (TytoTextView) rootView;

    return new CellSubtitleTextBinding((TytoTextView) rootView, subtitleTextView);
  }
}
