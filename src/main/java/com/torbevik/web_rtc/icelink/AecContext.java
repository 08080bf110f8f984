package com.torbevik.web_rtc.icelink;

/**
 * Echo-cancellation context that the local media and every remote media of one conference share.
 */
public class AecContext {
}
