/*
 * Binds the view_night_light_medical_exams_banner layout, which is inflated directly into a
 * required parent and bound against that parent. The parent therefore serves as the root. The five
 * fields are found among its descendants: a LinearLayout, two ImageViews and two TytoTextViews.
 * bind checks each one by ID and constructs the binding only when all are present, so no field is
 * ever null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewNightLightMedicalExamsBannerBinding implements ViewBinding {
  /**
   * Set to the View given to bind. Through inflate, this is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout medicalExamsBannerCard;

  @NonNull
  public final ImageView medicalExamsBannerChevron;

  @NonNull
  public final ImageView medicalExamsBannerIllustration;

  @NonNull
  public final TytoTextView medicalExamsBannerSubtitle;

  @NonNull
  public final TytoTextView medicalExamsBannerTitle;

  private ViewNightLightMedicalExamsBannerBinding(@NonNull View rootView,
      @NonNull LinearLayout medicalExamsBannerCard,
      @NonNull ImageView medicalExamsBannerChevron,
      @NonNull ImageView medicalExamsBannerIllustration,
      @NonNull TytoTextView medicalExamsBannerSubtitle,
      @NonNull TytoTextView medicalExamsBannerTitle) {
    this.rootView = rootView;
    this.medicalExamsBannerCard = medicalExamsBannerCard;
    this.medicalExamsBannerChevron = medicalExamsBannerChevron;
    this.medicalExamsBannerIllustration = medicalExamsBannerIllustration;
    this.medicalExamsBannerSubtitle = medicalExamsBannerSubtitle;
    this.medicalExamsBannerTitle = medicalExamsBannerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNightLightMedicalExamsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the annotated parameter at runtime, so a null parent fails immediately with a
    // NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the content to it. The returned view is parent itself and is
    // ignored.
    inflater.inflate(R.layout.view_night_light_medical_exams_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNightLightMedicalExamsBannerBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in declaration order. If, say, medical_exams_banner_subtitle is absent,
    // the card, chevron and illustration have already been found and id holds the subtitle ID at
    // the break. medical_exams_banner_title is then never searched.
    missingId: {
      id = R.id.medical_exams_banner_card;
      LinearLayout medicalExamsBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (medicalExamsBannerCard == null) {
        break missingId;
      }

      id = R.id.medical_exams_banner_chevron;
      ImageView medicalExamsBannerChevron = ViewBindings.findChildViewById(rootView, id);
      if (medicalExamsBannerChevron == null) {
        break missingId;
      }

      id = R.id.medical_exams_banner_illustration;
      ImageView medicalExamsBannerIllustration = ViewBindings.findChildViewById(rootView, id);
      if (medicalExamsBannerIllustration == null) {
        break missingId;
      }

      id = R.id.medical_exams_banner_subtitle;
      TytoTextView medicalExamsBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (medicalExamsBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.medical_exams_banner_title;
      TytoTextView medicalExamsBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (medicalExamsBannerTitle == null) {
        break missingId;
      }

      return new ViewNightLightMedicalExamsBannerBinding(rootView, medicalExamsBannerCard,
          medicalExamsBannerChevron, medicalExamsBannerIllustration, medicalExamsBannerSubtitle,
          medicalExamsBannerTitle);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
