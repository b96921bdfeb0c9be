/*
 * Acts on the choice made in OibHistory's action list for the selected entry. Item 0 copies the
 * selected OIB to the clipboard and shows a confirming toast. Item 1 opens OibHistory's dialog 2.
 */
package hr.dalvaren.oibmobile;

import android.content.DialogInterface;

class HistoryActionListener implements DialogInterface.OnClickListener {
	final OibHistory history;
    
    HistoryActionListener(OibHistory history) {
    	this.history = history;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
        	OibHttpClient.copyToClipboard(
        		history,
        		this.history.selectedOib,
        		"OIB: " + this.history.selectedOib + " " + history.getResources().getString(R.string.is_copied_to_clipboard)
        	);
        	
        	break;
        case 1:
            history.showDialog(2);
            break;
        }
    }
}
