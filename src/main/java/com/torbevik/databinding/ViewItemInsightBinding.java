/*
 * Binds the view_item_insight layout, a ConstraintLayout root with an icon, two lists and date and
 * name texts. inflate creates the layout and passes the root to bind. bind resolves all five
 * children before building the binding and names the first one it cannot find. The two lists are
 * exposed as they are, and the user of the binding must set them up.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemInsightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Field names are camelCase while some lookup ids are snake_case, e.g. this field is found under
   * R.id.rv_insights_icons, so renaming an id in the layout means changing the lookup in bind, not
   * the field.
   */
  @NonNull
  public final RecyclerView rvInsightsIcons;

  @NonNull
  public final RecyclerView rvInsightsResults;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvName;

  private ViewItemInsightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RecyclerView rvInsightsIcons, @NonNull RecyclerView rvInsightsResults,
      @NonNull TytoTextView tvDate, @NonNull TytoTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvInsightsIcons = rvInsightsIcons;
    this.rvInsightsResults = rvInsightsResults;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done separately.
    View root = inflater.inflate(R.layout.view_item_insight, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemInsightBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks ivIcon, rv_insights_icons, rv_insights_results, tv_date, then tvName; if, for
    // instance, only tv_date is absent, the first three succeed and id is left at R.id.tv_date
    // when the block is exited.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_insights_icons;
      RecyclerView rvInsightsIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvInsightsIcons == null) {
        break missingId;
      }

      id = R.id.rv_insights_results;
      RecyclerView rvInsightsResults = ViewBindings.findChildViewById(rootView, id);
      if (rvInsightsResults == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TytoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only when every lookup returned non-null; the root must be a ConstraintLayout.
      return new ViewItemInsightBinding((ConstraintLayout) rootView, ivIcon, rvInsightsIcons,
          rvInsightsResults, tvDate, tvName);
    }
    // Builds the message from the id that was last assigned, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
