/*
 * Fills the rows of OibHistory's list of saved lookups from a database cursor, using one layout
 * for both persons and companies. getView reuses recycled rows through a HistoryViewHolder kept in
 * the row's tag, moves the stored cursor to the row's position and reads columns by index. A
 * person row shows the name and surname in upper case plus one identifying number. A company row
 * shows the name and seat.
 */
package hr.dalvaren.oibmobile;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

class HistoryCursorAdapter extends SimpleCursorAdapter {
	final OibHistory history;
	/**
	 * getView reads rows from this field, not from the superclass's cursor.
	 */
	private Cursor cursor;
	
	public HistoryCursorAdapter(OibHistory history, Context context, int layout, Cursor cur, String[] from, int[] to) {
        super(context, layout, cur, from, to);
        this.history = history;
        this.cursor = cur;
    }
	
	public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        HistoryViewHolder holder = null;
        
        // Only a new row is inflated and given a holder; a recycled row already carries its holder
        // in its tag.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater)this.history.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.oib_history_list_item, null);
            
            holder = new HistoryViewHolder(this, row);
            row.setTag(holder);
        } else {
            holder = (HistoryViewHolder)row.getTag();
        }

        // Throws a RuntimeException when the position lies outside the cursor's rows.
        if (!cursor.moveToPosition(position)) {
            throw new RuntimeException("ProfileAdapter, Cannot move cursor to pos: " + position);
        }

        // Column indexes read here: 1 person flag, 2 and 3 person name and surname, 3 also company
        // name, 4 mbg, 5 idNum, 6 seat, 7 OIB.
        String personFlag = cursor.getString(1);
        String oib = cursor.getString(7);
        String mbg = cursor.getString(4);
        String idNum = cursor.getString(5);

        // Only the exact string "1" marks a person; any other value, null included, is shown as a
        // company.
        if ("1".equals(personFlag)) {
            String name = cursor.getString(2).toUpperCase();
            String surname = cursor.getString(3).toUpperCase();
            
            holder.getNameView().setText(name + " " + surname);
            holder.getSeatRow().setVisibility(View.GONE);
            
            // mbg comes first. When mbg is null or empty, the ID card label and idNum are shown
            // instead, so mbg "" with idNum "123" shows the ID card label and 123.
            if (mbg == null || mbg.length() ==0) {
            	holder.getNumberLabel().setText(R.string.broj_osobne);
            	holder.getNumberText().setText(idNum);
            } else {
            	holder.getNumberLabel().setText(R.string.mb);
            	holder.getNumberText().setText(mbg);
            }
        } else {
            String name = cursor.getString(3);
            String seat = cursor.getString(6);
            
            holder.getNameView().setText(name);
            // A recycled person row had the seat row hidden, so it must be made visible again
            // here.
            holder.getSeatRow().setVisibility(View.VISIBLE);
            holder.getSeatText().setText(seat);
            // A recycled person row would otherwise go on showing the person's number.
            holder.getNumberLabel().setText("");
            holder.getNumberText().setText("");
        }

        holder.getOibView().setText(oib);
        return row;
	}
	
}
