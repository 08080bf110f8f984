/*
 * Binds a single table cell whose layout root is a TextView, so rootView and tableCellTextView
 * refer to the same view. The binding performs no lookups and cannot fail for a missing child.
 * bind fails only for a null root or for a root that is not a TextView.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetro.chatuikit.R;

public final class BeldetroAiAssistantTableEntryCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tableCellTextView;

  private BeldetroAiAssistantTableEntryCellBinding(@NonNull TextView rootView,
      @NonNull TextView tableCellTextView) {
    this.rootView = rootView;
    this.tableCellTextView = tableCellTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiAssistantTableEntryCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiAssistantTableEntryCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new view, so one binding maps to one cell.
    View root = inflater.inflate(R.layout.beldetro_ai_assistant_table_entry_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiAssistantTableEntryCellBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only other failure point, throwing ClassCastException for a non-TextView
    // root.
    TextView tableCellTextView = (TextView) rootView;

    // The same view is stored twice, so getRoot and tableCellTextView return one object.
    return new BeldetroAiAssistantTableEntryCellBinding((TextView) rootView, tableCellTextView);
  }
}
