/*
 * Caches the child views of one history list row so that HistoryCursorAdapter searches for each
 * view once per row. Each getter finds its view by id inside the row on the first call and then
 * returns the stored reference. The adapter keeps the holder in the row's tag, so a recycled row
 * keeps its cache.
 */
package hr.dalvaren.oibmobile;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

class HistoryViewHolder {
	final HistoryCursorAdapter adapter;
	TextView nameView;
	TextView oibView;
	TableRow seatRow;
	TextView seatText;
	TextView numberLabel;
    TextView numberText;
	View view;

	/**
	 * Starts with every view reference null, which means not yet looked up.
	 */
	HistoryViewHolder(HistoryCursorAdapter adapter, View view) {
		this.adapter = adapter;
		this.nameView = null;
    	this.oibView = null;
    	this.seatRow = null;
    	this.seatText = null;
    	this.numberLabel = null;
        this.numberText = null;
        
    	this.view = view;
	}
	
	/**
	 * If findViewById returns null, the field stays null and the search runs again on the next
	 * call.
	 */
	public TextView getNameView() {
		if (nameView == null) {
			nameView = (TextView)view.findViewById(R.id.oib_naziv);
		}
		return nameView;
	}
	
	public TextView getOibView() {
		if (oibView == null) {
			oibView = (TextView)view.findViewById(R.id.oib_oib);
		}
		return oibView;
	}

	public TableRow getSeatRow() {
		if (seatRow == null) {
			seatRow = (TableRow)view.findViewById(R.id.row_sjediste);
		}
		return seatRow;
	}
	
	public TextView getSeatText() {
		if (seatText == null) {
			seatText = (TextView)view.findViewById(R.id.oib_sjediste_text);
		}
		return seatText;
	}
	
	public TextView getNumberLabel() {
		if (numberLabel == null) {
			numberLabel = (TextView)view.findViewById(R.id.oib_broj_labela);
		}
		return numberLabel;
	}
	
	public TextView getNumberText() {
		if (numberText == null) {
			numberText = (TextView)view.findViewById(R.id.oib_broj_text);
		}
		return numberText;
	}
}
