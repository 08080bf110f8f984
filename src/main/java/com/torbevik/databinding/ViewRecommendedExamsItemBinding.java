/*
 * Holds the view_recommended_exams_item tree, whose root is a CardView. It exposes that root again
 * as card, plus twenty-one views found by id, including an ExpandableLayout from the
 * expandablelayout library, a TextSwitcher and two TytoMaterialButtons. inflate builds the tree
 * and always hands it to bind. bind finds each child in a fixed order and casts the root once for
 * card. It returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id. Nine fields share the type AppCompatImageView
 * and five share TytoTextView, so the link between each field and its id depends on the lookup and
 * argument order inside bind.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoMaterialButton;
import com.torbevik.ui.widget.TytoTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ViewRecommendedExamsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowLeft;

  @NonNull
  public final AppCompatImageView arrowRight;

  /**
   * Same object as rootView; it is set by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ExpandableLayout descriptionExpandableLayout;

  @NonNull
  public final AppCompatImageView descriptionIconLeft;

  @NonNull
  public final AppCompatImageView descriptionIconRight;

  @NonNull
  public final TytoTextView descriptionTitle;

  @NonNull
  public final TextSwitcher examDescription;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final TytoTextView expandText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView iconPlus;

  @NonNull
  public final AppCompatImageView indicator;

  @NonNull
  public final TytoTextView name;

  @NonNull
  public final LinearLayoutCompat readMoreLayout;

  @NonNull
  public final TytoMaterialButton redoBtn;

  @NonNull
  public final View separator;

  @NonNull
  public final TytoMaterialButton startBtn;

  @NonNull
  public final AppCompatImageView tipImage;

  @NonNull
  public final TytoTextView tutorialHint;

  @NonNull
  public final LinearLayout tutorialLayout;

  @NonNull
  public final AppCompatImageView youTubeIcon;

  /**
   * Private so that instances come only from bind; the twenty-three positional parameters must
   * line up with the arguments bind passes.
   */
  private ViewRecommendedExamsItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowLeft, @NonNull AppCompatImageView arrowRight,
      @NonNull CardView card, @NonNull ExpandableLayout descriptionExpandableLayout,
      @NonNull AppCompatImageView descriptionIconLeft,
      @NonNull AppCompatImageView descriptionIconRight, @NonNull TytoTextView descriptionTitle,
      @NonNull TextSwitcher examDescription, @NonNull AppCompatImageView expandIcon,
      @NonNull TytoTextView expandText, @NonNull AppCompatImageView icon, @NonNull TextView iconPlus,
      @NonNull AppCompatImageView indicator, @NonNull TytoTextView name,
      @NonNull LinearLayoutCompat readMoreLayout, @NonNull TytoMaterialButton redoBtn,
      @NonNull View separator, @NonNull TytoMaterialButton startBtn,
      @NonNull AppCompatImageView tipImage, @NonNull TytoTextView tutorialHint,
      @NonNull LinearLayout tutorialLayout, @NonNull AppCompatImageView youTubeIcon) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.card = card;
    this.descriptionExpandableLayout = descriptionExpandableLayout;
    this.descriptionIconLeft = descriptionIconLeft;
    this.descriptionIconRight = descriptionIconRight;
    this.descriptionTitle = descriptionTitle;
    this.examDescription = examDescription;
    this.expandIcon = expandIcon;
    this.expandText = expandText;
    this.icon = icon;
    this.iconPlus = iconPlus;
    this.indicator = indicator;
    this.name = name;
    this.readMoreLayout = readMoreLayout;
    this.redoBtn = redoBtn;
    this.separator = separator;
    this.startBtn = startBtn;
    this.tipImage = tipImage;
    this.tutorialHint = tutorialHint;
    this.tutorialLayout = tutorialLayout;
    this.youTubeIcon = youTubeIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendedExamsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendedExamsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout parameters; attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.view_recommended_exams_item, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendedExamsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrowLeft;
      // The assignment fixes the expected class, so a view with this id but another type throws
      // ClassCastException rather than being reported as missing.
      AppCompatImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      // card comes from casting the root, so id is not updated. A root that is not a CardView
      // throws ClassCastException here, but only after both arrows were found; a missing arrow is
      // reported first.
      CardView card = (CardView) rootView;

      id = R.id.descriptionExpandableLayout;
      // The ExpandableLayout type comes from the imported library; a view of another class under
      // this id throws ClassCastException.
      ExpandableLayout descriptionExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionExpandableLayout == null) {
        break missingId;
      }

      id = R.id.descriptionIconLeft;
      AppCompatImageView descriptionIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIconLeft == null) {
        break missingId;
      }

      id = R.id.descriptionIconRight;
      AppCompatImageView descriptionIconRight = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIconRight == null) {
        break missingId;
      }

      id = R.id.descriptionTitle;
      TytoTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.examDescription;
      TextSwitcher examDescription = ViewBindings.findChildViewById(rootView, id);
      if (examDescription == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expandText;
      TytoTextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconPlus;
      // iconPlus is typed as TextView, while the other text fields are TytoTextView; the widget in
      // the layout must be this class or a subclass for the assignment to succeed.
      TextView iconPlus = ViewBindings.findChildViewById(rootView, id);
      if (iconPlus == null) {
        break missingId;
      }

      id = R.id.indicator;
      AppCompatImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TytoTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.readMoreLayout;
      LinearLayoutCompat readMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (readMoreLayout == null) {
        break missingId;
      }

      id = R.id.redoBtn;
      // redoBtn and startBtn share a type, so swapping their ids in the layout would still bind
      // without error, with each field pointing at the other button.
      TytoMaterialButton redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as plain View, so this lookup accepts any widget and checks only that the id exists.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.startBtn;
      TytoMaterialButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.tipImage;
      AppCompatImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.tutorialHint;
      TytoTextView tutorialHint = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHint == null) {
        break missingId;
      }

      id = R.id.tutorialLayout;
      LinearLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = R.id.youTubeIcon;
      AppCompatImageView youTubeIcon = ViewBindings.findChildViewById(rootView, id);
      if (youTubeIcon == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through card, as a field, so both refer to one
      // CardView. With nine AppCompatImageView arguments in a row, a reordering would compile yet
      // mix up icons.
      return new ViewRecommendedExamsItemBinding((CardView) rootView, arrowLeft, arrowRight, card,
          descriptionExpandableLayout, descriptionIconLeft, descriptionIconRight, descriptionTitle,
          examDescription, expandIcon, expandText, icon, iconPlus, indicator, name, readMoreLayout,
          redoBtn, separator, startBtn, tipImage, tutorialHint, tutorialLayout, youTubeIcon);
    }
    // Lookups stop at the first gap, so a tree lacking both tipImage and youTubeIcon reports only
    // tipImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
