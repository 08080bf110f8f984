/*
 * Holds short lower-case strings, one per dialog setting, covering button texts, titles, messages,
 * button URLs and action names, checkbox state, drawable and animation details, web view content,
 * analytics and text-to-speech. Every member is a const val String with no logic and no state.
 * Renaming a constant leaves its text unchanged, but editing a string changes the text that every
 * user of that name compares or looks up.
 */
package com.torbevik.domain.models

object DialogParams {

    /**
     * These key names end in _url, but their values are plain words such as dialog_url, not URIs.
     */
    const val DIALOG_URL = "dialog_url"

    const val ACTION_URL = "action_url"

    const val DEVICE_BACK_BTN_URL = "device_back_btn_url"

    const val DISMISS_DIALOG_URL = "dismiss_dialog_url"

    const val PHONE_NUMBER = "phone_number"

    //Button titles
    const val POSITIVE_BTN_TEXT = "positive_button_text"
    /**
     * Positive and negative button text each have a plain key and a separate _key variant, for
     * example positive_button_text and positive_button_text_key. Neutral has only the plain key.
     */
    const val POSITIVE_BTN_TEXT_KEY = "positive_button_text_key"

    const val NEGATIVE_BTN_TEXT = "negative_button_text"
    const val NEGATIVE_BTN_TEXT_KEY = "negative_button_text_key"

    const val NEUTRAL_BTN_TEXT = "neutral_button_text"


    //Title part
    const val TITLE = "title"
    /**
     * Title and message each come as three keys: the text itself, a res_key variant and a params
     * variant, such as title, title_res_key and title_params.
     */
    const val TITLE_RES_KEY = "title_res_key"
    const val TITLE_PARAMS = "title_params"

    const val DRAWABLE_ALERT_DRAWABLE = "drawable_alert_drawable"
    const val DRAWABLE_ALERT_PADDINGS = "drawable_alert_paddings"

    const val DRAWABLE_ALERT_HEIGHT = "drawable_alert_height"
    const val DRAWABLE_ALERT_BRANDED = "drawable_alert_branded"

    const val ANIMATION_DRAWABLE_ALERT_TITLE = "animation_drawable_alert_title"
    const val ANIMATION_DRAWABLE_ALERT_SUBTITLE = "animation_drawable_alert_subtitle"
    const val ANIMATION_DRAWABLE_ALERT_DESCRIPTION = "animation_drawable_alert_description"
    const val ANIMATION_DRAWABLE_ALERT_ANIMATION_DRAWABLE_RES_NAME = "animation_drawable_alert_animation_drawable_res_name"

    const val ANIMATION_LOTTIE_ALERT_TITLE = "animation_lottie_alert_title"
    const val ANIMATION_LOTTIE_ALERT_SUBTITLE = "animation_lottie_alert_subtitle"
    const val ANIMATION_LOTTIE_ALERT_DESCRIPTION = "animation_lottie_alert_description"
    const val ANIMATION_LOTTIE_ALERT_ANIMATION_LOTTIE_RES_NAME = "animation_lottie_alert_animation_lottie_res_name"
    const val ANIMATION_LOTTIE_ALERT_PRIMARY_BUTTON = "animation_lottie_alert_primary_button"

    const val TYTO_UNIVERSAL_VISUAL_NAME = "tyto_universal_visual_name"
    const val TYTO_UNIVERSAL_VISUAL_HEIGHT = "tyto_universal_visual_height"
    const val TYTO_UNIVERSAL_VISUAL_BRANDED = "tyto_universal_visual_branded"
    const val TYTO_UNIVERSAL_VISUAL_PARTLY_BRANDED = "tyto_universal_visual_partly_branded"

    const val INPUT_ALERT_INPUT_TYPE = "input_alert_input_type"
    const val INPUT_ALERT_HINT = "input_alert_hint"
    const val INPUT_ALERT_PASSWORD_EYE_ICON_VISIBLE = "input_alert_password_eye_icon_visible"

    const val CHECKBOX_ID = "checkbox_id"
    const val CHECKBOX_POPUP_OBJECT_NAME = "checkbox_popup_object_name"
    const val CHECKBOX_TEXT = "checkbox_text"
    /**
     * The value checkbox_id_is_checked begins with the value of CHECKBOX_ID, checkbox_id, so the
     * two are distinct only under whole-string comparison.
     */
    const val CHECKBOX_IS_CHECKED = "checkbox_id_is_checked"

    //Message part
    const val MSG = "message"
    const val MSG_RES_KEY = "message_res_key"
    const val MSG_PARAMS = "message_params"

    const val FULL_TEXT_MSG = "full_text_msg"
    const val FULL_TEXT_TITLE = "full_text_title"

    /**
     * Each of the three buttons has a URL key and an action-name key, listed in the same negative,
     * positive, neutral order in both groups.
     */
    const val NEGATIVE_BTN_URL = "negative_button_url"
    const val POSITIVE_BTN_URL = "positive_button_url"
    const val NEUTRAL_BTN_URL = "neutral_button_url"

    const val NEGATIVE_BTN_ACTION_NAME = "negative_button_action_name"
    const val POSITIVE_BTN_ACTION_NAME = "positive_button_action_name"
    const val NEUTRAL_BTN_ACTION_NAME = "neutral_button_action_name"

    /**
     * The key text is spelled is_cancelable, with one l, unlike the constant name. That text is
     * what any comparison sees.
     */
    const val IS_CANCELLABLE = "is_cancelable"

    const val MESSAGE_CENTER_ALIGNED = "message_center_aligned"

    const val PRIORITY = "priority"

    const val EXAM_ID = "exam_id"

    const val ISSUES_DESCRIPTION = "issues_description"

    const val BUTTONS = "buttons"

    //Web view
    const val ENCODED_WEB_VIEW_URL = "web_view_url"
    const val MSG_WEB_TITLE = "msg_web_title"
    const val MSG_WEB_VIEW_CONTENT = "msg_web_view_content"

    //Analytics
    const val ANALYTICS_DIALOG_NAME = "analytics_dialog_name"
    const val ANALYTICS_DIALOG_SCREEN_NAME = "analytics_dialog_screen_name"
    const val ANALYTICS_DIALOG_EXTRA_PARAMS = "analytics_dialog_extra_params"

    const val TTS_TEXT = "text_to_speech_text"
    const val TTS_PARAMS = "text_to_speech_params"

    /**
     * A single comma. If several parameters are joined with it, any parameter that itself contains
     * a comma breaks apart on splitting. For example, "a,b" and "c" join to "a,b,c", which splits
     * back into three parts.
     */
    const val PARAMS_DELIM = ","

    const val USE_VIBRO = "use_vibro"

    const val PLAY_SOUND = "play_sound"

    const val SHOULD_UPDATE = "should_update"
    /**
     * Every button has should_not_be_branded and negative_style keys, but only the positive button
     * also has a raw_text key.
     */
    const val POSITIVE_BTN_SHOULD_NOT_BE_BRANDED = "positive_btn_should_not_be_branded"
    const val POSITIVE_BTN_NEGATIVE_STYLE = "positive_btn_negative_style"
    const val POSITIVE_BTN_RAW_TEXT = "positive_btn_raw_text"

    const val NEGATIVE_BTN_SHOULD_NOT_BE_BRANDED = "negative_btn_should_not_be_branded"
    const val NEGATIVE_BTN_NEGATIVE_STYLE = "negative_btn_negative_style"

    const val NEUTRAL_BTN_SHOULD_NOT_BE_BRANDED = "neutral_btn_should_not_be_branded"
    const val NEUTRAL_BTN_NEGATIVE_STYLE = "neutral_btn_negative_style"

    const val SIMPLIFIED = "simplified"
}
