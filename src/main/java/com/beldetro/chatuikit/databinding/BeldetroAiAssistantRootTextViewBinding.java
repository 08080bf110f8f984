/*
 * Binds a layout whose root is itself a TextView, so there are no child lookups and rootView and
 * rootTextView are the same object. inflate inflates without attaching, attaches by hand when
 * asked, and then calls bind.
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

public final class BeldetroAiAssistantRootTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rootTextView;

  private BeldetroAiAssistantRootTextViewBinding(@NonNull TextView rootView,
      @NonNull TextView rootTextView) {
    this.rootView = rootView;
    this.rootTextView = rootTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiAssistantRootTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiAssistantRootTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that bind gets the TextView rather than parent.
    View root = inflater.inflate(R.layout.beldetro_ai_assistant_root_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiAssistantRootTextViewBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with message rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException; no missing-view error
    // exists for this layout.
    TextView rootTextView = (TextView) rootView;

    // Both arguments are the same view.
    return new BeldetroAiAssistantRootTextViewBinding((TextView) rootView, rootTextView);
  }
}
