// Stand-in for the LiveChat in-app chat SDK, which no registry serves: where a chat window error
// came from.
package com.livechatinc.inappchat;

public enum ChatWindowErrorType {
    WebViewClient
}
