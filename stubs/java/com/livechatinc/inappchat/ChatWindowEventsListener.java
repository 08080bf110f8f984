// Stand-in for the LiveChat in-app chat SDK, which no registry serves: what the chat window tells
// its host.
package com.livechatinc.inappchat;

import android.content.Intent;
import android.net.Uri;

import com.livechatinc.inappchat.models.NewMessageModel;

public interface ChatWindowEventsListener {

    void onWindowInitialized();

    void onChatWindowVisibilityChanged(boolean visible);

    void onNewMessage(NewMessageModel message, boolean windowVisible);

    void onStartFilePickerActivity(Intent intent, int requestCode);

    void onRequestAudioPermissions(String[] permissions, int requestCode);

    /** Returns true when the host handled the error. */
    boolean onError(ChatWindowErrorType errorType, int errorCode, String errorDescription);

    /** Returns true when the host opened the link itself. */
    boolean handleUri(Uri uri);
}
