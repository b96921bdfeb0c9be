/*
 * Reloads the OibPravna captcha image whenever the view it is attached to is tapped.
 */
package hr.dalvaren.oibmobile;

import android.view.View;

class PravnaCaptchaListener implements View.OnClickListener {
	final OibPravna pravna;
	
	PravnaCaptchaListener(OibPravna pravna) {
		this.pravna = pravna;
	}

    public void onClick(View view) {
    	pravna.loadCaptcha();
    }
}
