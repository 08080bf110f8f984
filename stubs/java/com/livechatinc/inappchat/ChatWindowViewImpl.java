// Stand-in for the LiveChat in-app chat SDK, which no registry serves: the chat window, a WebView
// that opens the configured chat page. Links to other pages go to handleUri and, unless the host
// takes them, to the system's viewer; file uploads go through the host's activity result.
package com.livechatinc.inappchat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class ChatWindowViewImpl extends FrameLayout {

    private static final int REQUEST_CODE_FILE_UPLOAD = 21354;

    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;
    private WebView webView;
    private ValueCallback<Uri[]> filePathCallback;
    private boolean windowInitialized;

    public ChatWindowViewImpl(Context context) {
        this(context, null);
    }

    public ChatWindowViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfiguration(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setEventsListener(ChatWindowEventsListener listener) {
        this.listener = listener;
    }

    public void initialize() {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                Uri chat = Uri.parse(configuration.getChatUrl());
                if (uri.getHost() != null && uri.getHost().equals(chat.getHost())) return false;
                if (listener == null || !listener.handleUri(uri)) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!windowInitialized) {
                    windowInitialized = true;
                    if (listener != null) listener.onWindowInitialized();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null && request.isForMainFrame()) {
                    // The returned flag is ignored and nothing is shown on failure. The SDK shows
                    // its own error view with a reload option when the host does not handle the
                    // error.
                    listener.onError(ChatWindowErrorType.WebViewClient, error.getErrorCode(),
                            String.valueOf(error.getDescription()));
                }
            }
        });
        // Only file choosing is handled here, so the page's microphone requests are never passed
        // on and onRequestAudioPermissions is never called. The SDK asks its host through that
        // method.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (listener == null) return false;
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
                filePathCallback = callback;
                listener.onStartFilePickerActivity(params.createIntent(), REQUEST_CODE_FILE_UPLOAD);
                return true;
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.loadUrl(configuration.getChatUrl());
    }

    public void showChatWindow() {
        setVisibility(View.VISIBLE);
        if (listener != null) listener.onChatWindowVisibilityChanged(true);
    }

    /** Hands a file picker's result to the page that asked for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_UPLOAD || filePathCallback == null) return;
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
