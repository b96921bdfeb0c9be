/*
 * Holds an OibHistory screen but ignores the click, so the cancel choice takes no action.
 */
package hr.dalvaren.oibmobile;

import android.content.DialogInterface;

class HistoryCancelListener implements DialogInterface.OnClickListener {
	final OibHistory history;
    
    HistoryCancelListener(OibHistory history) {
    	this.history = history;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
