/*
 * Gives typed access to the item_category layout, which has an icon, a separator view, a
 * LinearLayout and a text view beneath a ConstraintLayout root. Inflating creates the tree and
 * hands it to bind, which resolves the four children in field order and throws a
 * NullPointerException naming the first one missing. The root is exposed only through getRoot.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout termsContent;

  @NonNull
  public final TytoTextView tvCategoryName;

  private ItemCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView nextIcon,
      @NonNull View separator, @NonNull LinearLayout termsContent,
      @NonNull TytoTextView tvCategoryName) {
    this.rootView = rootView;
    this.nextIcon = nextIcon;
    this.separator = separator;
    this.termsContent = termsContent;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated item as the returned view; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, the resource name below describes the
    // view that was not found.
    missingId: {
      id = R.id.nextIcon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.termsContent;
      LinearLayout termsContent = ViewBindings.findChildViewById(rootView, id);
      if (termsContent == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TytoTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The root cast comes after all four lookups; a root of another type then throws
      // ClassCastException instead of the missing-id error.
      return new ItemCategoryBinding((ConstraintLayout) rootView, nextIcon, separator, termsContent,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
