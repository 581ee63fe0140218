// Stand-in for the YouTube player API's start-up result (no video player is rebuilt here).
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING(true),
    INTERNAL_ERROR(false);

    private final boolean recoverable;

    YouTubeInitializationResult(boolean recoverable) {
        this.recoverable = recoverable;
    }

    public boolean isUserRecoverableError() {
        return recoverable;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // Shows only the name; the SDK's dialog offers to fix the error.
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
