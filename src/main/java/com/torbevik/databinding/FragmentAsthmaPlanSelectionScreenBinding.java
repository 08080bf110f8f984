/*
 * Inflates the fragment_asthma_plan_selection_screen layout and exposes its required views as
 * final, typed fields. Callers go through either inflate overload or call bind on a view that is
 * already inflated. bind looks the ids up one by one under that view and throws, naming the first
 * id it cannot find; otherwise it hands every view to the private constructor. The instance only
 * holds references, and getRoot returns the outer ConstraintLayout.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.ccm.views.ActScoreView;
import com.torbevik.ui.ccm.views.IconTextView;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.ScoreTagView;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentAsthmaPlanSelectionScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here the field named actScore is the ActScoreView bound from id act_score, and its title text
   * is held in actScoreTitle.
   */
  @NonNull
  public final ActScoreView actScore;

  @NonNull
  public final TytoTextView actScoreTitle;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final IconTextView expect1;

  @NonNull
  public final IconTextView expect2;

  @NonNull
  public final IconTextView expect3;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final ScoreTagView tag;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoTextView tvWhatToExpect;

  @NonNull
  public final TytoTextView tvWhatToExpectSubTitle;

  /**
   * Private, so a binding is built only by bind after every lookup has returned a view.
   */
  private FragmentAsthmaPlanSelectionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActScoreView actScore, @NonNull TytoTextView actScoreTitle,
      @NonNull ButtonHolder buttonHolder, @NonNull IconTextView expect1,
      @NonNull IconTextView expect2, @NonNull IconTextView expect3, @NonNull ConstraintLayout root,
      @NonNull NestedScrollView svContent, @NonNull ScoreTagView tag, @NonNull TytoTextView title,
      @NonNull TytoTextView tvWhatToExpect, @NonNull TytoTextView tvWhatToExpectSubTitle) {
    this.rootView = rootView;
    this.actScore = actScore;
    this.actScoreTitle = actScoreTitle;
    this.buttonHolder = buttonHolder;
    this.expect1 = expect1;
    this.expect2 = expect2;
    this.expect3 = expect3;
    this.root = root;
    this.svContent = svContent;
    this.tag = tag;
    this.title = title;
    this.tvWhatToExpect = tvWhatToExpect;
    this.tvWhatToExpectSubTitle = tvWhatToExpectSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsthmaPlanSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Meant for callers with no container: nothing is attached, and the caller adds getRoot to a
    // parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsthmaPlanSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through addView below;
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_asthma_plan_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsthmaPlanSelectionScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If any lookup returns null, the break skips the rest of the block, including the remaining
    // lookups and the return. Control then falls through to the throw with id still holding the id
    // that failed.
    missingId: {
      id = R.id.act_score;
      ActScoreView actScore = ViewBindings.findChildViewById(rootView, id);
      if (actScore == null) {
        break missingId;
      }

      id = R.id.act_score_title;
      TytoTextView actScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (actScoreTitle == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.expect1;
      IconTextView expect1 = ViewBindings.findChildViewById(rootView, id);
      if (expect1 == null) {
        break missingId;
      }

      id = R.id.expect2;
      IconTextView expect2 = ViewBindings.findChildViewById(rootView, id);
      if (expect2 == null) {
        break missingId;
      }

      id = R.id.expect3;
      IconTextView expect3 = ViewBindings.findChildViewById(rootView, id);
      if (expect3 == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root type shows up as ClassCastException only
      // when act_score through expect3 were all found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tag;
      ScoreTagView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvWhatToExpect;
      TytoTextView tvWhatToExpect = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatToExpect == null) {
        break missingId;
      }

      id = R.id.tvWhatToExpectSubTitle;
      TytoTextView tvWhatToExpectSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatToExpectSubTitle == null) {
        break missingId;
      }

      // At this point no local is null, which is what lets every field carry @NonNull.
      return new FragmentAsthmaPlanSelectionScreenBinding((ConstraintLayout) rootView, actScore,
          actScoreTitle, buttonHolder, expect1, expect2, expect3, root, svContent, tag, title,
          tvWhatToExpect, tvWhatToExpectSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing id; a layout without
    // tvWhatToExpectSubTitle but with all earlier views fails naming that id, and no further
    // checks run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
