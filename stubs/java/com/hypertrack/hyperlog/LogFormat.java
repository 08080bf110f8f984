// Stand-in for the HyperLog library, which no registry serves: turns one log call into the line
// that HyperLog stores. Subclasses give their own format.
package com.hypertrack.hyperlog;

import android.content.Context;

import java.io.Serializable;

public class LogFormat implements Serializable {

    public LogFormat(Context context) {
    }

    public String getFormattedLogMessage(String logLevelName, String tag, String message, String timeStamp,
                                         String senderName, String osVersion, String deviceUUID) {
        return timeStamp + " | " + senderName + " : " + osVersion + " | " + deviceUUID
                + " | [" + logLevelName + "/" + tag + "]: " + message;
    }
}
