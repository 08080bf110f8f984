package com.torbevik.data

/**
 * Event indicating a change in the "Enable Login via SMS Code" setting.
 */
class EnableLoginViaSMSCodeChanged
