/*
 * Reloads the OibFizicka captcha image whenever the view it is attached to is tapped.
 */
package hr.dalvaren.oibmobile;

import android.view.View;

class FizickaCaptchaListener implements View.OnClickListener {
	final OibFizicka fizicka;
	
	FizickaCaptchaListener(OibFizicka fizicka) {
		this.fizicka = fizicka;
	}

    public void onClick(View view) {
    	fizicka.loadCaptcha();
    }
}
