// Stand-in for the LiveChat in-app chat SDK, which no registry serves: which chat to open, and
// the address of its public chat page, carrying the visitor's name and the custom parameters.
package com.livechatinc.inappchat;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ChatWindowConfiguration {

    public static final String KEY_LICENCE_NUMBER = "licence_number";
    public static final String KEY_VISITOR_NAME = "visitor_name";

    /**
     * This page is fixed. The SDK instead fetches the chat address template from LiveChat's
     * servers before loading and fills in the licence and group.
     */
    private static final String CHAT_PAGE = "https://www.livechatinc.com/chat-with/";

    private final String licenceNumber;
    private final String visitorName;
    private final Map<String, String> customParams;

    private ChatWindowConfiguration(String licenceNumber, String visitorName, Map<String, String> customParams) {
        this.licenceNumber = licenceNumber;
        this.visitorName = visitorName;
        this.customParams = customParams;
    }

    String getChatUrl() {
        Uri.Builder url = Uri.parse(CHAT_PAGE + Uri.encode(licenceNumber) + "/").buildUpon();
        if (visitorName != null) url.appendQueryParameter("name", visitorName);
        if (!customParams.isEmpty()) {
            Uri.Builder params = new Uri.Builder();
            for (Map.Entry<String, String> param : customParams.entrySet()) {
                params.appendQueryParameter(param.getKey(), param.getValue());
            }
            url.appendQueryParameter("params", params.build().getEncodedQuery());
        }
        return url.build().toString();
    }

    public static class Builder {
        private String licenceNumber;
        private String visitorName;
        private final Map<String, String> customParams = new HashMap<>();

        public Builder setLicenceNumber(String licenceNumber) {
            this.licenceNumber = licenceNumber;
            return this;
        }

        public Builder setVisitorName(String visitorName) {
            this.visitorName = visitorName;
            return this;
        }

        public Builder setCustomParams(HashMap<String, String> params) {
            customParams.putAll(params);
            return this;
        }

        public ChatWindowConfiguration build() {
            return new ChatWindowConfiguration(licenceNumber, visitorName, new HashMap<>(customParams));
        }
    }
}
