/*
 * Binds a LinearLayout root holding two custom views, a BeldeTroDeleteBubble and a
 * BeldeTroTextBubble, to typed fields. Both inflate overloads inflate the layout and hand the root
 * to bind. bind returns the holder only when both children are present, and otherwise throws
 * NullPointerException with the missing id's name.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.deletebubble.BeldeTroDeleteBubble;
import com.beldetro.chatuikit.shared.views.textbubble.BeldeTroTextBubble;

public final class BeldetroTextBubbleContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDeleteBubble beldetroDeleteTextBubble;

  @NonNull
  public final BeldeTroTextBubble textBubble;

  /**
   * Instances come only through bind. The three references are fixed at construction and never
   * reassigned.
   */
  private BeldetroTextBubbleContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDeleteBubble beldetroDeleteTextBubble,
      @NonNull BeldeTroTextBubble textBubble) {
    this.rootView = rootView;
    this.beldetroDeleteTextBubble = beldetroDeleteTextBubble;
    this.textBubble = textBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroTextBubbleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no LayoutParams taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroTextBubbleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_text_bubble_container, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true. The add happens after
      // inflation, so the binding still wraps the inflated root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroTextBubbleContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The delete bubble is looked up first, so if both ids are missing the error names
      // beldetro_delete_text_bubble.
      id = R.id.beldetro_delete_text_bubble;
      BeldeTroDeleteBubble beldetroDeleteTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteTextBubble == null) {
        break missingId;
      }

      id = R.id.text_bubble;
      BeldeTroTextBubble textBubble = ViewBindings.findChildViewById(rootView, id);
      if (textBubble == null) {
        break missingId;
      }

      // Both children were found. The root is cast only now, and the cast throws
      // ClassCastException for a root of another type.
      return new BeldetroTextBubbleContainerBinding((LinearLayout) rootView,
          beldetroDeleteTextBubble, textBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
