/*
 * Binds the poll-creation layout, whose root is a MaterialCardView, to typed fields for its
 * thirteen children plus pollParentCard, which is the root itself. A caller gets an instance only
 * through an inflate overload, which inflates and then calls bind, or through bind on a view
 * inflated elsewhere. bind looks up each child by id in a fixed sequence, throws on the first
 * missing one, and otherwise passes everything to the private constructor. The binding only holds
 * references and changes nothing in the views.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroCreatePollBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes it the same object it casts into pollParentCard.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout bottomLay;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView imgBack;

  /**
   * Not looked up: bind casts the root into this field, so it is the same object getRoot returns.
   */
  @NonNull
  public final MaterialCardView pollParentCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialCardView questionCard;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView separator;

  @NonNull
  public final MaterialCardView submitBtn;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * The positional argument order must match the call in bind; several arguments share TextView or
   * MaterialCardView, so a swap would compile silently.
   */
  private BeldetroCreatePollBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout bottomLay, @NonNull EditText etQuestion, @NonNull ImageView imgBack,
      @NonNull MaterialCardView pollParentCard, @NonNull ProgressBar progress,
      @NonNull MaterialCardView questionCard, @NonNull RecyclerView rvOptions,
      @NonNull TextView separator, @NonNull MaterialCardView submitBtn, @NonNull TextView tvError,
      @NonNull TextView tvOptions, @NonNull TextView tvQuestion, @NonNull TextView tvSend,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.etQuestion = etQuestion;
    this.imgBack = imgBack;
    this.pollParentCard = pollParentCard;
    this.progress = progress;
    this.questionCard = questionCard;
    this.rvOptions = rvOptions;
    this.separator = separator;
    this.submitBtn = submitBtn;
    this.tvError = tvError;
    this.tvOptions = tvOptions;
    this.tvQuestion = tvQuestion;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and without container layout params.
   */
  @NonNull
  public static BeldetroCreatePollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because addView is called on it; with false,
   * parent only shapes the root's layout params.
   */
  @NonNull
  public static BeldetroCreatePollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card root itself, which bind then searches
    // and casts.
    View root = inflater.inflate(R.layout.beldetro_create_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this poll layout and a MaterialCardView, or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static BeldetroCreatePollBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still set to that view's id; the return
    // runs only when all thirteen lookups succeed.
    missingId: {
      id = R.id.bottom_lay;
      LinearLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      // The id constants mix snake_case and camelCase, and each must match the layout's id exactly
      // or the lookup returns null and bind throws.
      id = R.id.etQuestion;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Cast after three lookups, so an absent bottom_lay, etQuestion or img_back is reported
      // before a wrongly typed root fails here.
      MaterialCardView pollParentCard = (MaterialCardView) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questionCard;
      // The generic lookup casts at this assignment, so a view under questionCard that is not a
      // MaterialCardView throws ClassCastException instead of being reported missing.
      MaterialCardView questionCard = ViewBindings.findChildViewById(rootView, id);
      if (questionCard == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      MaterialCardView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BeldetroCreatePollBinding((MaterialCardView) rootView, bottomLay, etQuestion,
          imgBack, pollParentCard, progress, questionCard, rvOptions, separator, submitBtn, tvError,
          tvOptions, tvQuestion, tvSend, tvTitle);
    }
    // Example: if rvOptions is absent, id holds R.id.rvOptions, and the message ends with a name
    // of the form package:id/rvOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
