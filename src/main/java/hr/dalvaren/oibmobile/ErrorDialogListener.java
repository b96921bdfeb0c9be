package hr.dalvaren.oibmobile;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
	final CaptchaActivity activity;
	
	ErrorDialogListener(CaptchaActivity activity) {
		this.activity = activity;
	}

    /**
     * Nothing to do here; the alert closes itself when its button is pressed.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
