/*
 * Holds typed references to the views of the fragment_choose_share_exams layout, including a
 * nested binding for the banner cell. inflate inflates the layout and hands the root to bind. bind
 * looks up eight required children in a fixed order, stops at the first absent one, and otherwise
 * builds the instance through the private constructor. The banner is the one child not stored as a
 * raw view: bind wraps it in ViewItemCcmOptInCellBinding, so callers reach the banner's own
 * children through connectTdBanner. Fields are final and set once.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentChooseShareExamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Nested binding built in bind from the view with id connectTdBanner, so the banner's inner
   * views are reached through it rather than through fields of this class.
   */
  @NonNull
  public final ViewItemCcmOptInCellBinding connectTdBanner;

  @NonNull
  public final FrameLayout connectTdBannerLayout;

  @NonNull
  public final RecyclerView rvExamsHistory;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvNoExams;

  @NonNull
  public final TytoTextView tvSubtitle;

  private FragmentChooseShareExamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ViewItemCcmOptInCellBinding connectTdBanner,
      @NonNull FrameLayout connectTdBannerLayout, @NonNull RecyclerView rvExamsHistory,
      @NonNull SwipeRefreshLayout srl, @NonNull TytoTextView tvHeader,
      @NonNull TytoTextView tvNoExams, @NonNull TytoTextView tvSubtitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.connectTdBanner = connectTdBanner;
    this.connectTdBannerLayout = connectTdBannerLayout;
    this.rvExamsHistory = rvExamsHistory;
    this.srl = srl;
    this.tvHeader = tvHeader;
    this.tvNoExams = tvNoExams;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseShareExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseShareExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attach forced to false. Attaching, when
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_share_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseShareExamsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the missing view's id in
    // place for the error message. The order of lookups decides which id is reported when several
    // views are missing.
    missingId: {
      id = R.id.button_holder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.connectTdBanner;
      View connectTdBanner = ViewBindings.findChildViewById(rootView, id);
      if (connectTdBanner == null) {
        break missingId;
      }
      // This runs before the later lookups, so an exception thrown by the nested bind propagates
      // out of this method ahead of any missing-id check below.
      ViewItemCcmOptInCellBinding binding_connectTdBanner = ViewItemCcmOptInCellBinding.bind(connectTdBanner);

      id = R.id.connectTdBannerLayout;
      FrameLayout connectTdBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectTdBannerLayout == null) {
        break missingId;
      }

      id = R.id.rv_exams_history;
      RecyclerView rvExamsHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvExamsHistory == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_no_exams;
      TytoTextView tvNoExams = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExams == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new FragmentChooseShareExamsBinding((ConstraintLayout) rootView, buttonHolder,
          binding_connectTdBanner, connectTdBannerLayout, rvExamsHistory, srl, tvHeader, tvNoExams,
          tvSubtitle);
    }
    // getResourceName turns the int id into its resource name, so a missing srl, for example, is
    // reported by name rather than as a raw number. The method signals failure by throwing
    // NullPointerException, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
