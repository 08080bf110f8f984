/*
 * Binds the views of the activity_academy_congrats layout. inflate creates the layout and passes
 * its root to bind. bind looks up seven required children by id in order and wraps the included
 * toolbar in a SimpleToolbarAcademyBinding. It builds the object only when every child is found;
 * the first missing id is named in a NullPointerException. Fields are final and set once by the
 * private constructor.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityAcademyCongratsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view at buttonHolder must be a ButtonHolder; bind assigns the lookup result to a local of
   * that type.
   */
  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final ImageView ivCongratsTyto;

  /**
   * A nested binding over the included academy toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final SimpleToolbarAcademyBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvCongratsDescription;

  @NonNull
  public final TytoTextView tvCongratsTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityAcademyCongratsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clDescription,
      @NonNull ConstraintLayout contentWrapper, @NonNull ImageView ivCongratsTyto,
      @NonNull SimpleToolbarAcademyBinding toolbarWrapper,
      @NonNull TytoTextView tvCongratsDescription, @NonNull TytoTextView tvCongratsTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clDescription = clDescription;
    this.contentWrapper = contentWrapper;
    this.ivCongratsTyto = ivCongratsTyto;
    this.toolbarWrapper = toolbarWrapper;
    this.tvCongratsDescription = tvCongratsDescription;
    this.tvCongratsTitle = tvCongratsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcademyCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcademyCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root. The parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_academy_congrats, parent, false);
    // Requires a non-null parent when true, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcademyCongratsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so a break reports that one. For example, if
    // iv_congrats_tyto is absent, the check after it breaks with id equal to
    // R.id.iv_congrats_tyto.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_description;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.iv_congrats_tyto;
      ImageView ivCongratsTyto = ViewBindings.findChildViewById(rootView, id);
      if (ivCongratsTyto == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // Found as a plain View so a missing include is reported through the shared error path under
      // the toolbarWrapper id.
      View toolbarWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapperView == null) {
        break missingId;
      }
      // Errors from SimpleToolbarAcademyBinding.bind come from that method itself, since no break
      // check follows this call.
      SimpleToolbarAcademyBinding toolbarWrapper = SimpleToolbarAcademyBinding.bind(toolbarWrapperView);

      id = R.id.tv_congrats_description;
      TytoTextView tvCongratsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratsDescription == null) {
        break missingId;
      }

      id = R.id.tv_congrats_title;
      TytoTextView tvCongratsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratsTitle == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded. The cast requires the given root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivityAcademyCongratsBinding((ConstraintLayout) rootView, buttonHolder,
          clDescription, contentWrapper, ivCongratsTyto, toolbarWrapper, tvCongratsDescription,
          tvCongratsTitle);
    }
    // The resource name of the failed id goes into the message, so the missing view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
