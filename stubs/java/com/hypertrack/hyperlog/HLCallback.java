// Stand-in for the HyperLog library, which no registry serves: the outcome of pushLogs.
package com.hypertrack.hyperlog;

import com.hypertrack.hyperlog.error.HLErrorResponse;

public abstract class HLCallback {

    public abstract void onSuccess(Object response);

    public abstract void onError(HLErrorResponse response);
}
