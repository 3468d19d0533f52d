package com.qualazo.androidapp.backend.request;

import android.os.Handler;
import android.os.Message;

import com.qualazo.androidapp.dialog.Dialogs;

/**
 * Handle messages from background thread to UI
 *
 */
final class FeedbackHandler extends Handler {
    /**
     * Parent object
     */
    final FeedbackSender owner;

    /**
     * Initializer
     *
     * @param obj Parent object
     */
    FeedbackHandler(FeedbackSender obj) {
        owner = obj;
    }

    /**
     * Handle messages from other thread
     *
     * @param msg incoming message object
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.progressDialog.dismiss();
        // Codes match those set in FeedbackSender.run: 1 is success, 2 carries error text in obj,
        // 6 carries session-expired text in obj. Any other code only closes the dialog.
        switch (msg.what) {
        case 1:
            Dialogs.showMessage(owner.context, "Feedback Message Sent");
            break;
        case 2:
            Dialogs.showErrorMessage(owner.context, msg.obj.toString(), true);
            break;
        case 6:
            Dialogs.showNonCancelableMessage(owner.context, msg.obj.toString());
            break;
        default:
            break;
        }
    }
}
