/*
 * Stores each successful lookup as one row of a single SQLite table and returns the rows newest
 * first. Persons and companies share the columns: insertPerson and insertCompany map their fields
 * onto the shared slots and set the flag, and one private insert writes the row.
 */
package hr.dalvaren.oibmobile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The history of successful lookups. The columns are in the order that HistoryCursorAdapter reads:
 * 0 _id, 1 person flag ("1" a person, "0" a company), 2 name, 3 surname or company name, 4 MBG or
 * MBS, 5 ID card number or MB, 6 seat, 7 OIB.
 */
class OibDatabase extends SQLiteOpenHelper {
	private static final String TABLE = "oib";

	OibDatabase(Context context) {
		super(context, "oib.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, fizicka TEXT,"
			+ " ime TEXT, prezime TEXT, mbg TEXT, broj_osobne TEXT, sjediste TEXT, oib TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * A person has no seat, so that column stays null.
	 */
	void insertPerson(String name, String surname, String oib, String mbg, String idNumber) {
		insert("1", name, surname, mbg, idNumber, null, oib);
	}

	void insertCompany(String name, String seat, String oib, String mbs, String mbDz) {
		// The company name goes into the surname column and the name column stays null, so readers
		// take column 3 as a company's name.
		insert("0", null, name, mbs, mbDz, seat, oib);
	}

	private void insert(String person, String name, String surname, String number, String number2, String seat, String oib) {
		ContentValues values = new ContentValues();
		values.put("fizicka", person);
		values.put("ime", name);
		values.put("prezime", surname);
		values.put("mbg", number);
		values.put("broj_osobne", number2);
		values.put("sjediste", seat);
		values.put("oib", oib);
		// Each write opens the database and closes it again, so no writable handle is kept between
		// calls.
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE, null, values);
		db.close();
	}

	void deleteEntry(long id) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
		db.close();
	}

	/**
	 * All entries, the newest first, with every column in table order.
	 */
	Cursor getEntries() {
		// AUTOINCREMENT ids only grow, so ordering by _id descending puts the latest insert first.
		return getReadableDatabase().query(TABLE, null, null, null, null, null, "_id DESC");
	}
}
