/*
 * Inflates the fragment_asthma_plan_intro layout and gives callers one final, typed field for each
 * view that layout must contain, so screen code needs no findViewById calls of its own. Both
 * inflate overloads end in bind, which looks each id up under the root in a fixed order. It throws
 * on the first id that finds nothing, and otherwise passes every view to the private constructor.
 * The instance holds only these references, which never change after construction, and getRoot
 * hands back the outer ConstraintLayout.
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

public final class FragmentAsthmaPlanIntroBinding implements ViewBinding {
  /**
   * The same object that bind also stores in the public root field; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id actScore; the ActScoreView below comes from the separate id act_score, so the
   * two must not be swapped when editing the layout.
   */
  @NonNull
  public final TytoTextView actScore;

  @NonNull
  public final ActScoreView actScore1;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final IconTextView expect1;

  @NonNull
  public final IconTextView expect2;

  @NonNull
  public final IconTextView expect3;

  @NonNull
  public final IconTextView expect4;

  /**
   * Not looked up: bind casts the root view itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final ScoreTagView tag;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvWhatToExpect;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentAsthmaPlanIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView actScore, @NonNull ActScoreView actScore1,
      @NonNull ButtonHolder buttonHolder, @NonNull IconTextView expect1,
      @NonNull IconTextView expect2, @NonNull IconTextView expect3, @NonNull IconTextView expect4,
      @NonNull ConstraintLayout root, @NonNull NestedScrollView svContent,
      @NonNull ScoreTagView tag, @NonNull TytoTextView title, @NonNull TytoTextView tvDescription,
      @NonNull TytoTextView tvWhatToExpect) {
    this.rootView = rootView;
    this.actScore = actScore;
    this.actScore1 = actScore1;
    this.buttonHolder = buttonHolder;
    this.expect1 = expect1;
    this.expect2 = expect2;
    this.expect3 = expect3;
    this.expect4 = expect4;
    this.root = root;
    this.svContent = svContent;
    this.tag = tag;
    this.title = title;
    this.tvDescription = tvDescription;
    this.tvWhatToExpect = tvWhatToExpect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's own layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentAsthmaPlanIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsthmaPlanIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is always
    // done by hand below, never by the inflater.
    View root = inflater.inflate(R.layout.fragment_asthma_plan_intro, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsthmaPlanIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still names the view that was missing; views after it are never checked.
    missingId: {
      id = R.id.actScore;
      TytoTextView actScore = ViewBindings.findChildViewById(rootView, id);
      if (actScore == null) {
        break missingId;
      }

      id = R.id.act_score;
      ActScoreView actScore1 = ViewBindings.findChildViewById(rootView, id);
      if (actScore1 == null) {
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

      id = R.id.expect4;
      IconTextView expect4 = ViewBindings.findChildViewById(rootView, id);
      if (expect4 == null) {
        break missingId;
      }

      // If a lookup above fails this cast is never reached; once it is reached, a root that is not
      // a ConstraintLayout throws ClassCastException instead of the missing-view exception.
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

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvWhatToExpect;
      TytoTextView tvWhatToExpect = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatToExpect == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private field, so
      // root and rootView hold the same reference.
      return new FragmentAsthmaPlanIntroBinding((ConstraintLayout) rootView, actScore, actScore1,
          buttonHolder, expect1, expect2, expect3, expect4, root, svContent, tag, title,
          tvDescription, tvWhatToExpect);
    }
    // Turns the numeric id into a readable name such as "com.torbevik:id/tag" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because id was last set before the failed lookup, a missing tag with all earlier views
    // present produces a message naming tag; callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
