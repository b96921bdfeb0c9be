/*
 * Closes the given ChangelogDialog when the view it is set on is clicked.
 */
package hr.dalvaren.oibmobile;

import android.view.View;

class HelpDismissListener implements View.OnClickListener {
	
	final ChangelogDialog dialog;

	HelpDismissListener(ChangelogDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
