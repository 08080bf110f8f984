// Stand-in for the LiveChat in-app chat SDK, which no registry serves: a screen holding only the
// chat window. The intent's extras give the licence (KEY_LICENCE_NUMBER), the visitor's name
// (KEY_VISITOR_NAME) and, as custom parameters, every other string extra; without a licence
// there is no chat to open and the screen closes.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.livechatinc.inappchat.models.NewMessageModel;

import java.util.HashMap;

public class ChatWindowActivity extends Activity {

    private ChatWindowViewImpl chatWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String licence = extras == null ? null : extras.getString(ChatWindowConfiguration.KEY_LICENCE_NUMBER);
        if (licence == null) {
            finish();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Every other string extra becomes a custom parameter here, whatever its key. The
            // SDK's own activity takes as custom parameters only extras whose key starts with its
            // custom-parameter prefix.
            if (value instanceof String && !key.equals(ChatWindowConfiguration.KEY_LICENCE_NUMBER)
                    && !key.equals(ChatWindowConfiguration.KEY_VISITOR_NAME)) {
                params.put(key, (String) value);
            }
        }
        chatWindow = new ChatWindowViewImpl(this);
        setContentView(chatWindow);
        chatWindow.setConfiguration(new ChatWindowConfiguration.Builder()
                .setLicenceNumber(licence)
                .setVisitorName(extras.getString(ChatWindowConfiguration.KEY_VISITOR_NAME))
                .setCustomParams(params)
                .build());
        chatWindow.setEventsListener(new ChatWindowEventsListener() {
            @Override
            public void onWindowInitialized() {
            }

            @Override
            public void onChatWindowVisibilityChanged(boolean visible) {
                if (!visible) finish();
            }

            @Override
            public void onNewMessage(NewMessageModel message, boolean windowVisible) {
            }

            @Override
            public void onStartFilePickerActivity(Intent intent, int requestCode) {
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onRequestAudioPermissions(String[] permissions, int requestCode) {
                requestPermissions(permissions, requestCode);
            }

            @Override
            public boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription) {
                return false;
            }

            @Override
            public boolean handleUri(Uri uri) {
                return false;
            }
        });
        chatWindow.initialize();
        chatWindow.showChatWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        chatWindow.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
