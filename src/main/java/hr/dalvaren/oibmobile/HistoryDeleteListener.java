/*
 * Deletes the selected history entry from the local database, then requeries OibHistory's cursor
 * so that it reflects the deletion.
 */
package hr.dalvaren.oibmobile;

import android.content.DialogInterface;

class HistoryDeleteListener implements DialogInterface.OnClickListener {
    final OibHistory history;
    
    HistoryDeleteListener(OibHistory history) {
    	this.history = history;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        new OibDatabase(this.history).deleteEntry(this.history.selectedId);
        history.cursor.requery();
    }
}
