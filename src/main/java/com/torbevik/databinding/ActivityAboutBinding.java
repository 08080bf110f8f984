/*
 * Holds typed references to the views of the activity_about layout, so callers use fields instead
 * of repeated id lookups. inflate creates the layout and hands its root to bind. bind finds each
 * required child by id in a fixed order and wraps the toolbar include in its own
 * SimpleToolbarBinding. It builds the object only when every view is present. The first id that
 * cannot be found stops the lookup and is named in a NullPointerException, so a layout that drops
 * or renames one of these views fails at bind time. All fields are final and set once by the
 * private constructor.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View advancedSettingsSeparator;

  @NonNull
  public final ConstraintLayout clAdvancedSettings;

  @NonNull
  public final ConstraintLayout clSupportInfo;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final View faqSeparator;

  /**
   * A ConstraintLayout Group refers to other views by id so their visibility can be changed
   * together. This binding only stores it.
   */
  @NonNull
  public final Group groupWw;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final View termsAndConditionsSeparator;

  /**
   * Not a single view but a nested binding over the included toolbar layout, so the toolbar's own
   * views are reached through this object's fields.
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvAdvancedSettings;

  @NonNull
  public final TytoTextView tvBootUuid;

  @NonNull
  public final TytoTextView tvBuildNum;

  @NonNull
  public final TytoTextView tvEnvironment;

  @NonNull
  public final TytoTextView tvFaq;

  @NonNull
  public final TytoTextView tvKioskMode;

  /**
   * This field and tvSocketStatus and tvWebrtcVersionText are plain TextView, unlike the
   * TytoTextView fields around them. bind only requires those ids to hold some TextView.
   */
  @NonNull
  public final TextView tvSetId;

  @NonNull
  public final TextView tvSocketStatus;

  @NonNull
  public final TytoTextView tvTermsAndConditions;

  @NonNull
  public final TytoTextView tvUsCaEmail;

  @NonNull
  public final TytoTextView tvUsCaEmailValue;

  @NonNull
  public final TytoTextView tvUsCaPhone;

  @NonNull
  public final TytoTextView tvUsCaPhoneValue;

  @NonNull
  public final TytoTextView tvUsCaSupport;

  @NonNull
  public final TytoTextView tvUsChatbot;

  @NonNull
  public final TytoTextView tvUsChatbotValue;

  @NonNull
  public final TytoTextView tvUserGuide;

  @NonNull
  public final TytoTextView tvVersionNum;

  @NonNull
  public final TytoTextView tvVersionText;

  @NonNull
  public final TytoTextView tvWeb;

  @NonNull
  public final TytoTextView tvWebValue;

  @NonNull
  public final TextView tvWebrtcVersionText;

  @NonNull
  public final TytoTextView tvWwEmail;

  @NonNull
  public final TytoTextView tvWwEmailValue;

  @NonNull
  public final TytoTextView tvWwPhone;

  @NonNull
  public final TytoTextView tvWwPhoneValue;

  @NonNull
  public final TytoTextView tvWwSupport;

  @NonNull
  public final View userGuideSeparator;

  /**
   * view and view2 keep the layout's ids as names. bind requires only that they exist.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewLinksSeparator;

  @NonNull
  public final View viewWwChatbotSeparator;

  @NonNull
  public final View viewWwSeparator1;

  @NonNull
  public final View viewWwSeparator2;

  /**
   * Private, so every instance passes through bind, which has already checked each argument for
   * null. The parameter order must match the constructor call at the end of bind, or views end up
   * in the wrong fields when their types agree.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View advancedSettingsSeparator, @NonNull ConstraintLayout clAdvancedSettings,
      @NonNull ConstraintLayout clSupportInfo, @NonNull ConstraintLayout contentWrapper,
      @NonNull View faqSeparator, @NonNull Group groupWw, @NonNull LinearLayout llVersion,
      @NonNull View termsAndConditionsSeparator, @NonNull SimpleToolbarBinding toolbarWrapper,
      @NonNull TytoTextView tvAdvancedSettings, @NonNull TytoTextView tvBootUuid,
      @NonNull TytoTextView tvBuildNum, @NonNull TytoTextView tvEnvironment,
      @NonNull TytoTextView tvFaq, @NonNull TytoTextView tvKioskMode, @NonNull TextView tvSetId,
      @NonNull TextView tvSocketStatus, @NonNull TytoTextView tvTermsAndConditions,
      @NonNull TytoTextView tvUsCaEmail, @NonNull TytoTextView tvUsCaEmailValue,
      @NonNull TytoTextView tvUsCaPhone, @NonNull TytoTextView tvUsCaPhoneValue,
      @NonNull TytoTextView tvUsCaSupport, @NonNull TytoTextView tvUsChatbot,
      @NonNull TytoTextView tvUsChatbotValue, @NonNull TytoTextView tvUserGuide,
      @NonNull TytoTextView tvVersionNum, @NonNull TytoTextView tvVersionText,
      @NonNull TytoTextView tvWeb, @NonNull TytoTextView tvWebValue,
      @NonNull TextView tvWebrtcVersionText, @NonNull TytoTextView tvWwEmail,
      @NonNull TytoTextView tvWwEmailValue, @NonNull TytoTextView tvWwPhone,
      @NonNull TytoTextView tvWwPhoneValue, @NonNull TytoTextView tvWwSupport,
      @NonNull View userGuideSeparator, @NonNull View view, @NonNull View view2,
      @NonNull View viewLinksSeparator, @NonNull View viewWwChatbotSeparator,
      @NonNull View viewWwSeparator1, @NonNull View viewWwSeparator2) {
    this.rootView = rootView;
    this.advancedSettingsSeparator = advancedSettingsSeparator;
    this.clAdvancedSettings = clAdvancedSettings;
    this.clSupportInfo = clSupportInfo;
    this.contentWrapper = contentWrapper;
    this.faqSeparator = faqSeparator;
    this.groupWw = groupWw;
    this.llVersion = llVersion;
    this.termsAndConditionsSeparator = termsAndConditionsSeparator;
    this.toolbarWrapper = toolbarWrapper;
    this.tvAdvancedSettings = tvAdvancedSettings;
    this.tvBootUuid = tvBootUuid;
    this.tvBuildNum = tvBuildNum;
    this.tvEnvironment = tvEnvironment;
    this.tvFaq = tvFaq;
    this.tvKioskMode = tvKioskMode;
    this.tvSetId = tvSetId;
    this.tvSocketStatus = tvSocketStatus;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.tvUsCaEmail = tvUsCaEmail;
    this.tvUsCaEmailValue = tvUsCaEmailValue;
    this.tvUsCaPhone = tvUsCaPhone;
    this.tvUsCaPhoneValue = tvUsCaPhoneValue;
    this.tvUsCaSupport = tvUsCaSupport;
    this.tvUsChatbot = tvUsChatbot;
    this.tvUsChatbotValue = tvUsChatbotValue;
    this.tvUserGuide = tvUserGuide;
    this.tvVersionNum = tvVersionNum;
    this.tvVersionText = tvVersionText;
    this.tvWeb = tvWeb;
    this.tvWebValue = tvWebValue;
    this.tvWebrtcVersionText = tvWebrtcVersionText;
    this.tvWwEmail = tvWwEmail;
    this.tvWwEmailValue = tvWwEmailValue;
    this.tvWwPhone = tvWwPhone;
    this.tvWwPhoneValue = tvWwPhoneValue;
    this.tvWwSupport = tvWwSupport;
    this.userGuideSeparator = userGuideSeparator;
    this.view = view;
    this.view2 = view2;
    this.viewLinksSeparator = viewLinksSeparator;
    this.viewWwChatbotSeparator = viewWwChatbotSeparator;
    this.viewWwSeparator1 = viewWwSeparator1;
    this.viewWwSeparator2 = viewWwSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was passed to bind, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere. The
    // caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than the
    // parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // attachToParent true requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks an existing view tree against activity_about. It can be used on a root that was
   * inflated elsewhere, as long as that root is a ConstraintLayout containing every id below.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Any break leaves this block, skips the return and falls through to the error path below.
    // Reaching the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.advanced_settings_separator;
      // id is set before each lookup, and the lookups run in field order. For example, if
      // advanced_settings_separator exists but cl_advanced_settings does not, the second check
      // breaks with id equal to R.id.cl_advanced_settings, and only that id is reported.
      View advancedSettingsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsSeparator == null) {
        break missingId;
      }

      id = R.id.cl_advanced_settings;
      // The result is assigned to a ConstraintLayout local, so a view of another type under this
      // id raises a ClassCastException here rather than a null.
      ConstraintLayout clAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (clAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.clSupportInfo;
      ConstraintLayout clSupportInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSupportInfo == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.faq_separator;
      View faqSeparator = ViewBindings.findChildViewById(rootView, id);
      if (faqSeparator == null) {
        break missingId;
      }

      id = R.id.group_ww;
      Group groupWw = ViewBindings.findChildViewById(rootView, id);
      if (groupWw == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_separator;
      View termsAndConditionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsSeparator == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // The include is first found as a plain View, so a missing include is reported as
      // toolbarWrapper through the common error path.
      View toolbarWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapperView == null) {
        break missingId;
      }
      // No break follows this call, so any failure inside SimpleToolbarBinding.bind propagates
      // from that method, not from the missingId path.
      SimpleToolbarBinding toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapperView);

      id = R.id.tv_advanced_settings;
      TytoTextView tvAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.tv_bootUuid;
      TytoTextView tvBootUuid = ViewBindings.findChildViewById(rootView, id);
      if (tvBootUuid == null) {
        break missingId;
      }

      id = R.id.tv_build_num;
      TytoTextView tvBuildNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildNum == null) {
        break missingId;
      }

      id = R.id.tv_environment;
      TytoTextView tvEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironment == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      TytoTextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_kiosk_mode;
      TytoTextView tvKioskMode = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskMode == null) {
        break missingId;
      }

      id = R.id.tv_set_id;
      // The local is typed TextView, so the view at tv_set_id may be any TextView, not only a
      // TytoTextView.
      TextView tvSetId = ViewBindings.findChildViewById(rootView, id);
      if (tvSetId == null) {
        break missingId;
      }

      id = R.id.tv_socket_status;
      TextView tvSocketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSocketStatus == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions;
      TytoTextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tv_us_ca_email;
      TytoTextView tvUsCaEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUsCaEmail == null) {
        break missingId;
      }

      id = R.id.tv_us_ca_email_value;
      TytoTextView tvUsCaEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsCaEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_us_ca_phone;
      TytoTextView tvUsCaPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUsCaPhone == null) {
        break missingId;
      }

      id = R.id.tv_us_ca_phone_value;
      TytoTextView tvUsCaPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsCaPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_us_ca_support;
      TytoTextView tvUsCaSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvUsCaSupport == null) {
        break missingId;
      }

      id = R.id.tv_us_chatbot;
      TytoTextView tvUsChatbot = ViewBindings.findChildViewById(rootView, id);
      if (tvUsChatbot == null) {
        break missingId;
      }

      id = R.id.tv_us_chatbot_value;
      TytoTextView tvUsChatbotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUsChatbotValue == null) {
        break missingId;
      }

      id = R.id.tv_user_guide;
      TytoTextView tvUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGuide == null) {
        break missingId;
      }

      id = R.id.tv_version_num;
      TytoTextView tvVersionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNum == null) {
        break missingId;
      }

      id = R.id.tv_version_text;
      TytoTextView tvVersionText = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionText == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TytoTextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_web_value;
      TytoTextView tvWebValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWebValue == null) {
        break missingId;
      }

      id = R.id.tv_webrtc_version_text;
      TextView tvWebrtcVersionText = ViewBindings.findChildViewById(rootView, id);
      if (tvWebrtcVersionText == null) {
        break missingId;
      }

      id = R.id.tv_ww_email;
      TytoTextView tvWwEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvWwEmail == null) {
        break missingId;
      }

      id = R.id.tv_ww_email_value;
      TytoTextView tvWwEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWwEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_ww_phone;
      TytoTextView tvWwPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvWwPhone == null) {
        break missingId;
      }

      id = R.id.tv_ww_phone_value;
      TytoTextView tvWwPhoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWwPhoneValue == null) {
        break missingId;
      }

      id = R.id.tv_ww_support;
      TytoTextView tvWwSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvWwSupport == null) {
        break missingId;
      }

      id = R.id.user_guide_separator;
      View userGuideSeparator = ViewBindings.findChildViewById(rootView, id);
      if (userGuideSeparator == null) {
        break missingId;
      }

      // The id named view is looked up by its literal resource name; only its presence is checked.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_links_separator;
      View viewLinksSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewLinksSeparator == null) {
        break missingId;
      }

      id = R.id.view_ww_chatbot_separator;
      View viewWwChatbotSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewWwChatbotSeparator == null) {
        break missingId;
      }

      id = R.id.view_ww_separator1;
      View viewWwSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewWwSeparator1 == null) {
        break missingId;
      }

      // Last required lookup. A view added to the layout and needed here must get its own id,
      // check and constructor argument.
      id = R.id.view_ww_separator2;
      View viewWwSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewWwSeparator2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast still fails with a
      // ClassCastException if the given root is not a ConstraintLayout, even though all children
      // were found.
      return new ActivityAboutBinding((ConstraintLayout) rootView, advancedSettingsSeparator,
          clAdvancedSettings, clSupportInfo, contentWrapper, faqSeparator, groupWw, llVersion,
          termsAndConditionsSeparator, toolbarWrapper, tvAdvancedSettings, tvBootUuid, tvBuildNum,
          tvEnvironment, tvFaq, tvKioskMode, tvSetId, tvSocketStatus, tvTermsAndConditions,
          tvUsCaEmail, tvUsCaEmailValue, tvUsCaPhone, tvUsCaPhoneValue, tvUsCaSupport, tvUsChatbot,
          tvUsChatbotValue, tvUserGuide, tvVersionNum, tvVersionText, tvWeb, tvWebValue,
          tvWebrtcVersionText, tvWwEmail, tvWwEmailValue, tvWwPhone, tvWwPhoneValue, tvWwSupport,
          userGuideSeparator, view, view2, viewLinksSeparator, viewWwChatbotSeparator,
          viewWwSeparator1, viewWwSeparator2);
    }
    // getResourceName turns the failing id into its full resource name, so the message ends in
    // something like id/tv_faq when that lookup broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException to callers of bind and of both inflate
    // methods, not as a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
