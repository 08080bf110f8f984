/*
 * Wraps the holder_choice_image layout in a typed holder. inflate builds the view tree from
 * R.layout.holder_choice_image and hands its root to bind. bind looks up the check image, rating
 * text, smile image and title text by id and stores them in final fields, so a returned instance
 * never holds a null view. The root LinearLayout is exposed twice, through getRoot and the root
 * field, and both refer to the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class HolderChoiceImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TytoTextView ratingTv;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView smileIv;

  @NonNull
  public final TytoTextView titleTv;

  private HolderChoiceImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIv,
      @NonNull TytoTextView ratingTv, @NonNull LinearLayout root, @NonNull ImageView smileIv,
      @NonNull TytoTextView titleTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.ratingTv = ratingTv;
    this.root = root;
    this.smileIv = smileIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderChoiceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, and the view is added to the parent below only on
   * request. The parent therefore only supplies layout params unless attachToParent is true. A
   * true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static HolderChoiceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_choice_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderChoiceImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the null check, so after any break, id names the first
    // missing view. For example, if checkIv exists but ratingTv does not, the message ends with
    // the resource name of R.id.ratingTv.
    missingId: {
      id = R.id.checkIv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.ratingTv;
      TytoTextView ratingTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTv == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after checkIv and ratingTv were found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.smileIv;
      ImageView smileIv = ViewBindings.findChildViewById(rootView, id);
      if (smileIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TytoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new HolderChoiceImageBinding((LinearLayout) rootView, checkIv, ratingTv, root, smileIv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
