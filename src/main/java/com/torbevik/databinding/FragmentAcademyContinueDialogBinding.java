/*
 * Binds the fragment_academy_continue_dialog layout: three Buttons, an ImageView, two TextViews
 * and one section that is itself wrapped in a ViewItemAcademyProgressBinding. inflate creates the
 * tree and passes its root to bind, which looks up seven ids below the root. Six of them become
 * fields directly; the seventh is handed to the nested binding's bind. The result gives access
 * both to this layout's views and, through viewAcademyProgress, to the views inside that section.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class FragmentAcademyContinueDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnDontSuggestAgain;

  @NonNull
  public final Button btnMaybeLater;

  @NonNull
  public final ImageView ivCongratsTyto;

  @NonNull
  public final TextView tvTytoAcademy;

  @NonNull
  public final TextView tvWelcomeBack;

  /**
   * Holds a nested binding rather than a View; its root is the view found under
   * R.id.view_academy_progress.
   */
  @NonNull
  public final ViewItemAcademyProgressBinding viewAcademyProgress;

  private FragmentAcademyContinueDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnDontSuggestAgain,
      @NonNull Button btnMaybeLater, @NonNull ImageView ivCongratsTyto,
      @NonNull TextView tvTytoAcademy, @NonNull TextView tvWelcomeBack,
      @NonNull ViewItemAcademyProgressBinding viewAcademyProgress) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDontSuggestAgain = btnDontSuggestAgain;
    this.btnMaybeLater = btnMaybeLater;
    this.ivCongratsTyto = ivCongratsTyto;
    this.tvTytoAcademy = tvTytoAcademy;
    this.tvWelcomeBack = tvWelcomeBack;
    this.viewAcademyProgress = viewAcademyProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcademyContinueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root's declared layout parameters are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcademyContinueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false; attaching is done by addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_academy_continue_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcademyContinueDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // Ids are checked alphabetically, so btn_maybe_later is tried before iv_congrats_tyto and
      // view_academy_progress comes last.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_dont_suggest_again;
      Button btnDontSuggestAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnDontSuggestAgain == null) {
        break missingId;
      }

      id = R.id.btn_maybe_later;
      Button btnMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnMaybeLater == null) {
        break missingId;
      }

      id = R.id.iv_congrats_tyto;
      ImageView ivCongratsTyto = ViewBindings.findChildViewById(rootView, id);
      if (ivCongratsTyto == null) {
        break missingId;
      }

      id = R.id.tv_tyto_academy;
      TextView tvTytoAcademy = ViewBindings.findChildViewById(rootView, id);
      if (tvTytoAcademy == null) {
        break missingId;
      }

      id = R.id.tv_welcome_back;
      TextView tvWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeBack == null) {
        break missingId;
      }

      id = R.id.view_academy_progress;
      // Looked up as a plain View because only its presence is checked here; whatever its contents
      // must hold is left to ViewItemAcademyProgressBinding.bind.
      View viewAcademyProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewAcademyProgress == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null, and only after all
      // six direct views were found.
      ViewItemAcademyProgressBinding binding_viewAcademyProgress = ViewItemAcademyProgressBinding.bind(viewAcademyProgress);

      // Stores the nested binding, not the raw view; the cast needs a ConstraintLayout root.
      return new FragmentAcademyContinueDialogBinding((ConstraintLayout) rootView, btnContinue,
          btnDontSuggestAgain, btnMaybeLater, ivCongratsTyto, tvTytoAcademy, tvWelcomeBack,
          binding_viewAcademyProgress);
    }
    // An exception thrown inside the nested bind leaves through the call above and never reaches
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
