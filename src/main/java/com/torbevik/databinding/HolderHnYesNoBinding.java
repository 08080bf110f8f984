/*
 * Binds the holder_hn_yes_no layout, whose root is a ConstraintLayout, to four typed fields: a
 * nested layout and three text views. inflate creates the tree from R.layout.holder_hn_yes_no and
 * always routes it through bind. bind resolves every child by id and fails fast if any is absent,
 * so a constructed instance never holds a null view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class HolderHnYesNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutYesNo;

  @NonNull
  public final TytoTextView tvNo;

  @NonNull
  public final TytoTextView tvText;

  @NonNull
  public final TytoTextView tvYes;

  private HolderHnYesNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutYesNo, @NonNull TytoTextView tvNo,
      @NonNull TytoTextView tvText, @NonNull TytoTextView tvYes) {
    this.rootView = rootView;
    this.layoutYesNo = layoutYesNo;
    this.tvNo = tvNo;
    this.tvText = tvText;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHnYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view itself only when attachToParent is true.
   * That case needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static HolderHnYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_hn_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHnYesNoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, layoutYesNo, tvNo, tvText, tvYes, and stop at the first null. If
    // a layout lacks both tvText and tvYes, the exception names only tvText.
    missingId: {
      id = R.id.layoutYesNo;
      ConstraintLayout layoutYesNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutYesNo == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TytoTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvText;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TytoTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-id message.
      return new HolderHnYesNoBinding((ConstraintLayout) rootView, layoutYesNo, tvNo, tvText,
          tvYes);
    }
    // getResourceName turns the int id into the package:id/entry form, for example ending in
    // id/tvNo, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
