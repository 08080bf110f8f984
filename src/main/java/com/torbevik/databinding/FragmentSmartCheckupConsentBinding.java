/*
 * Gives typed access to the views of the fragment_smart_checkup_consent layout, either by
 * inflating that layout or by binding a tree that is already inflated. Both inflate overloads end
 * in bind. bind looks up each of the twenty-eight required child views by id beneath the root and
 * passes them, with the root cast to ConstraintLayout, to the private constructor. If any lookup
 * returns null, bind throws a NullPointerException naming the first missing id, so a binding
 * object exists only when every field holds a view. All fields are final and set once, so a
 * binding always reflects the single tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentSmartCheckupConsentBinding implements ViewBinding {
  /**
   * Top view of the bound tree. It is the same object bind received, cast to ConstraintLayout, and
   * it is what getRoot hands to callers that attach or return the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is filled from a lookup in bind. None is null once the constructor has
   * run, because bind throws before construction whenever any one view is absent.
   */
  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout flowDiagramContainer;

  @NonNull
  public final LinearLayout footerLinks;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivUserManual;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout sectionsContainer;

  @NonNull
  public final TytoUniversalVisual step1Visual;

  @NonNull
  public final TytoUniversalVisual step2Visual;

  @NonNull
  public final TytoUniversalVisual step3Visual;

  @NonNull
  public final TytoTextView tvAbout;

  @NonNull
  public final TytoTextView tvClinicallyValidated;

  @NonNull
  public final TytoTextView tvFdaApproved;

  @NonNull
  public final TytoTextView tvPleaseRead;

  @NonNull
  public final TytoTextView tvStep1;

  @NonNull
  public final TytoTextView tvStep2;

  @NonNull
  public final TytoTextView tvStep3;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvUserManual;

  @NonNull
  public final TytoTextView tvWhatIsSubtitle;

  @NonNull
  public final TytoTextView tvWhatIsTitle;

  @NonNull
  public final MaterialCardView whatIsCard;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores the views and does no checking of its own.
   */
  private FragmentSmartCheckupConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout flowDiagramContainer,
      @NonNull LinearLayout footerLinks, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView ivCircle, @NonNull ImageView ivUserManual,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout sectionsContainer, @NonNull TytoUniversalVisual step1Visual,
      @NonNull TytoUniversalVisual step2Visual, @NonNull TytoUniversalVisual step3Visual,
      @NonNull TytoTextView tvAbout, @NonNull TytoTextView tvClinicallyValidated,
      @NonNull TytoTextView tvFdaApproved, @NonNull TytoTextView tvPleaseRead,
      @NonNull TytoTextView tvStep1, @NonNull TytoTextView tvStep2, @NonNull TytoTextView tvStep3,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle,
      @NonNull TytoTextView tvUserManual, @NonNull TytoTextView tvWhatIsSubtitle,
      @NonNull TytoTextView tvWhatIsTitle, @NonNull MaterialCardView whatIsCard) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.flowDiagramContainer = flowDiagramContainer;
    this.footerLinks = footerLinks;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivCircle = ivCircle;
    this.ivUserManual = ivUserManual;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.scrollView = scrollView;
    this.sectionsContainer = sectionsContainer;
    this.step1Visual = step1Visual;
    this.step2Visual = step2Visual;
    this.step3Visual = step3Visual;
    this.tvAbout = tvAbout;
    this.tvClinicallyValidated = tvClinicallyValidated;
    this.tvFdaApproved = tvFdaApproved;
    this.tvPleaseRead = tvPleaseRead;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUserManual = tvUserManual;
    this.tvWhatIsSubtitle = tvWhatIsSubtitle;
    this.tvWhatIsTitle = tvWhatIsTitle;
    this.whatIsCard = whatIsCard;
  }

  /**
   * Returns the stored root rather than searching for it, so it is the very object that was passed
   * to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no layout params to build for the root, and nothing is
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSmartCheckupConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false. Passing parent still lets the inflater build layout
   * params for the root from the parent's type; attaching is then done separately below.
   */
  @NonNull
  public static FragmentSmartCheckupConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_checkup_consent, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. If a child view is missing, the exception is thrown after
    // the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. rootView must be a ConstraintLayout, or the cast
   * in the final construction throws ClassCastException, and that cast runs only after all lookups
   * succeed.
   */
  @NonNull
  public static FragmentSmartCheckupConsentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup. When a lookup returns null, the break skips the return
    // while id still names that view. Lookups run in the fixed order below, so only the first
    // absent view is reported even if several are missing.
    missingId: {
      id = R.id.buttonHolder;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. Views at any depth inside the layout are found, but the root's own id would never
      // match.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // Every block repeats the same three steps: set id, look up, break on null. The typed local
      // receives the generic result through an implicit cast, so a view with the right id but
      // another class throws ClassCastException here instead of the missing-view error.
      id = R.id.flowDiagramContainer;
      ConstraintLayout flowDiagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowDiagramContainer == null) {
        break missingId;
      }

      id = R.id.footerLinks;
      LinearLayout footerLinks = ViewBindings.findChildViewById(rootView, id);
      if (footerLinks == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivUserManual;
      ImageView ivUserManual = ViewBindings.findChildViewById(rootView, id);
      if (ivUserManual == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sectionsContainer;
      LinearLayout sectionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionsContainer == null) {
        break missingId;
      }

      id = R.id.step1Visual;
      TytoUniversalVisual step1Visual = ViewBindings.findChildViewById(rootView, id);
      if (step1Visual == null) {
        break missingId;
      }

      id = R.id.step2Visual;
      TytoUniversalVisual step2Visual = ViewBindings.findChildViewById(rootView, id);
      if (step2Visual == null) {
        break missingId;
      }

      id = R.id.step3Visual;
      TytoUniversalVisual step3Visual = ViewBindings.findChildViewById(rootView, id);
      if (step3Visual == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TytoTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvClinicallyValidated;
      TytoTextView tvClinicallyValidated = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicallyValidated == null) {
        break missingId;
      }

      id = R.id.tvFdaApproved;
      TytoTextView tvFdaApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvFdaApproved == null) {
        break missingId;
      }

      id = R.id.tvPleaseRead;
      TytoTextView tvPleaseRead = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseRead == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TytoTextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TytoTextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TytoTextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserManual;
      TytoTextView tvUserManual = ViewBindings.findChildViewById(rootView, id);
      if (tvUserManual == null) {
        break missingId;
      }

      id = R.id.tvWhatIsSubtitle;
      TytoTextView tvWhatIsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatIsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvWhatIsTitle;
      TytoTextView tvWhatIsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatIsTitle == null) {
        break missingId;
      }

      id = R.id.whatIsCard;
      MaterialCardView whatIsCard = ViewBindings.findChildViewById(rootView, id);
      if (whatIsCard == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned a view. The cast here is the point
      // where a root that is not a ConstraintLayout fails.
      return new FragmentSmartCheckupConsentBinding((ConstraintLayout) rootView, buttonHolder,
          flowDiagramContainer, footerLinks, imageView4, imageView5, ivCircle, ivUserManual,
          linearLayout3, linearLayout4, linearLayout5, scrollView, sectionsContainer, step1Visual,
          step2Visual, step3Visual, tvAbout, tvClinicallyValidated, tvFdaApproved, tvPleaseRead,
          tvStep1, tvStep2, tvStep3, tvSubtitle, tvTitle, tvUserManual, tvWhatIsSubtitle,
          tvWhatIsTitle, whatIsCard);
    }
    // Turns the numeric id left by the break into its resource name. For example, a missing
    // tvAbout yields a name of the form package:id/tvAbout, giving "Missing required view with ID:
    // package:id/tvAbout". Views found before the failure are discarded, so no partial binding
    // escapes.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
