/*
 * Lists the stored lookups through one cursor that stays open for the activity's life. A tap
 * records the row's id and OIB in selectedId and selectedOib and shows dialog 1, the action list;
 * dialog 2 asks to confirm a delete.
 */
package hr.dalvaren.oibmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The history screen: the stored lookups; a tap on one offers to copy its OIB or delete it.
 */
public class OibHistory extends ListActivity {
	Cursor cursor;
	long selectedId;
	String selectedOib;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cursor = new OibDatabase(this).getEntries();
		setListAdapter(new HistoryCursorAdapter(this, this, R.layout.oib_history_list_item, cursor, new String[0], new int[0]));
	}

	/**
	 * Shows the lookups made on the other tabs since this one was last shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Re-runs the query on the same cursor, so the adapter sees rows inserted since the cursor
		// was made.
		cursor.requery();
	}

	@Override
	protected void onListItemClick(ListView list, View row, int position, long id) {
		// The cursor has to be moved to the tapped row before column 7, the OIB, is read from it.
		cursor.moveToPosition(position);
		selectedId = id;
		selectedOib = cursor.getString(7);
		showDialog(1);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			return new AlertDialog.Builder(this)
				.setItems(R.array.history_actions, new HistoryActionListener(this))
				.create();
		case 2:
			return new AlertDialog.Builder(this)
				.setMessage(R.string.potvrdi_brisanje)
				.setPositiveButton(R.string.da, new HistoryDeleteListener(this))
				.setNegativeButton(R.string.ne, new HistoryCancelListener(this))
				.create();
		default:
			return super.onCreateDialog(id);
		}
	}
}
