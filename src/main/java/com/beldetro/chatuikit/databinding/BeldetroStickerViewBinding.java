/*
 * Binds the sticker view layout: a RelativeLayout root whose fourteen required children are
 * exposed as non-null typed fields, among them four LinearLayouts, four TextViews, a TabLayout, a
 * ViewPager, a RecyclerView, a shimmer frame, an ImageView and a MaterialButton. Both inflate
 * overloads finish in bind, which looks each child up by id in the order the fields are declared
 * and builds the binding only after all fourteen are found. A single absent child aborts the whole
 * bind with a NullPointerException naming that id, so a layout that drops any of these views
 * cannot be bound here.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shimmer.BeldeTroShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("AndroidLintUseContentDescription")
public final class BeldetroStickerViewBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyStickerLayout;

  @NonNull
  public final LinearLayout errorStickerLayout;

  @NonNull
  public final ImageView ivEmptySticker;

  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final RecyclerView rvShimmerEffect;

  @NonNull
  public final TextView separator;

  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final LinearLayout stickerCustomLayout;

  @NonNull
  public final LinearLayout stickersView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEmptyStickerSubtitle;

  @NonNull
  public final TextView tvEmptyStickerTitle;

  @NonNull
  public final TextView tvErrorStickerTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private: the only caller is bind, after every lookup has returned non-null, so the NonNull
   * annotations hold.
   */
  private BeldetroStickerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyStickerLayout, @NonNull LinearLayout errorStickerLayout,
      @NonNull ImageView ivEmptySticker, @NonNull MaterialButton retryBtn,
      @NonNull RecyclerView rvShimmerEffect, @NonNull TextView separator,
      @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull LinearLayout stickerCustomLayout, @NonNull LinearLayout stickersView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvEmptyStickerSubtitle,
      @NonNull TextView tvEmptyStickerTitle, @NonNull TextView tvErrorStickerTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyStickerLayout = emptyStickerLayout;
    this.errorStickerLayout = errorStickerLayout;
    this.ivEmptySticker = ivEmptySticker;
    this.retryBtn = retryBtn;
    this.rvShimmerEffect = rvShimmerEffect;
    this.separator = separator;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.stickerCustomLayout = stickerCustomLayout;
    this.stickersView = stickersView;
    this.tabLayout = tabLayout;
    this.tvEmptyStickerSubtitle = tvEmptyStickerSubtitle;
    this.tvEmptyStickerTitle = tvEmptyStickerTitle;
    this.tvErrorStickerTitle = tvErrorStickerTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroStickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root carries no parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the value passed to bind is this layout's root; when
    // attachToParent is true the root is added below, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.beldetro_sticker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroStickerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup and breaks out on null, so on exit id is the first
    // missing child. For example, if retry_btn is absent, the first three lookups succeed, id
    // becomes R.id.retry_btn, the null check breaks, and the message names retry_btn even if later
    // views are missing too.
    missingId: {
      id = R.id.empty_sticker_layout;
      LinearLayout emptyStickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStickerLayout == null) {
        break missingId;
      }

      id = R.id.error_sticker_layout;
      LinearLayout errorStickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorStickerLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty_sticker;
      ImageView ivEmptySticker = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptySticker == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      // The generic lookup casts to the declared type, so a view with this id of another class
      // throws ClassCastException here rather than returning null.
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.rv_shimmer_effect;
      RecyclerView rvShimmerEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvShimmerEffect == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shimmer_effect_frame;
      BeldeTroShimmerFrameLayout shimmerEffectFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffectFrame == null) {
        break missingId;
      }

      id = R.id.sticker_custom_layout;
      LinearLayout stickerCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerCustomLayout == null) {
        break missingId;
      }

      id = R.id.stickers_view;
      LinearLayout stickersView = ViewBindings.findChildViewById(rootView, id);
      if (stickersView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_sticker_subtitle;
      TextView tvEmptyStickerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStickerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_sticker_title;
      TextView tvEmptyStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStickerTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_sticker_title;
      TextView tvErrorStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStickerTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast fails with ClassCastException
      // if the root view is not a RelativeLayout.
      return new BeldetroStickerViewBinding((RelativeLayout) rootView, emptyStickerLayout,
          errorStickerLayout, ivEmptySticker, retryBtn, rvShimmerEffect, separator,
          shimmerEffectFrame, stickerCustomLayout, stickersView, tabLayout, tvEmptyStickerSubtitle,
          tvEmptyStickerTitle, tvErrorStickerTitle, viewPager);
    }
    // getResourceName resolves the id to its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
