package hr.dalvaren.oibmobile;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {
	final CaptchaActivity activity;
	
	ErrorDialogListener(CaptchaActivity activity) {
		this.activity = activity;
	}

    /**
     * Nothing to do here; the alert closes itself when its button is pressed.
     */
    public void onClick(DialogInterface dialog, int which) {
    }

	/**
	 * Shows the message of the latest failure on every show. Robolectric, the app's host here, calls
	 * onPrepareDialog only when it creates the dialog.
	 */
	public void onShow(DialogInterface dialog) {
		((AlertDialog) dialog).setMessage(activity.message);
	}
}
