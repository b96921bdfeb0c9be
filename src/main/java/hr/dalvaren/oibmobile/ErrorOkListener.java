/*
 * Holds an OibFizicka screen but does nothing when a dialog button is clicked.
 */
package hr.dalvaren.oibmobile;

import android.content.DialogInterface;

class ErrorOkListener implements DialogInterface.OnClickListener {
	final OibFizicka fizicka;

	ErrorOkListener(OibFizicka fizicka) {
		this.fizicka = fizicka;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
