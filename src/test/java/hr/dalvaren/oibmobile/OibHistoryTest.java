/*
 * Checks the history screen with three rows written into the database while the screen is already
 * open. The tests cover the list order and how each row is drawn, including into a recycled row
 * view, copying an OIB from the action list, and deleting a row only after confirming.
 */
package hr.dalvaren.oibmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OibHistoryTest {
	private OibHistory history;

	/** Lookups stored while the history was open on another tab, which is then shown again. */
	@Before
	public void storeLookups() {
		ActivityController<OibHistory> controller = Robolectric.buildActivity(OibHistory.class).setup();
		history = controller.get();
		OibDatabase db = new OibDatabase(history);
		db.insertPerson("Ivan", "Horvat", "69385124745", "0101980330005", "");
		db.insertPerson("Ana", "Kovačević", "48071433209", "", "223344556");
		db.insertCompany("Jadran d.o.o.", "Split", "55902174837", "080012345", "");
		// Pausing and resuming runs onResume, whose requery makes the three new rows visible to
		// the adapter.
		controller.pause().resume();
	}

	/** What the row at position shows, drawn into the recycled row view if one is given. */
	private String row(int position, View[] recycled) {
		// Passing back the view from the previous call makes the adapter reuse it, as a list does
		// while scrolling.
		recycled[0] = history.getListAdapter().getView(position, recycled[0], history.getListView());
		HistoryViewHolder row = (HistoryViewHolder) recycled[0].getTag();
		// Fields are name, number label, number, seat or "-" when the seat row is hidden, and OIB.
		return row.getNameView().getText() + "|" + row.getNumberLabel().getText() + "|" + row.getNumberText().getText()
			+ "|" + (row.getSeatRow().getVisibility() == View.VISIBLE ? row.getSeatText().getText() : "-")
			+ "|" + row.getOibView().getText();
	}

	private AlertDialog tapRow(int position, int action) {
		ListView list = history.getListView();
		// No row view is passed; the item id from the adapter is what onListItemClick records.
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		// Action 0 of the list dialog copies, and action 1 asks to confirm the delete.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
		shadowOf(Looper.getMainLooper()).idle();
		// For action 1 this is the confirmation dialog, which press then answers.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsPersonsAndCompaniesNewestFirst() {
		assertEquals(3, history.getListAdapter().getCount());
		View[] view = new View[1];
		// Newest first, so the company inserted last is at 0; persons show the name upper-cased, a
		// label for whichever number was given, and no seat.
		assertEquals("Jadran d.o.o.|||Split|55902174837", row(0, view));
		assertEquals("IVAN HORVAT|MB|0101980330005|-|69385124745", row(2, view));
		assertEquals("ANA KOVAČEVIĆ|Broj osobne|223344556|-|48071433209", row(1, view));
		// A company drawn into a recycled person row shows none of the person's number.
		assertEquals("Jadran d.o.o.|||Split|55902174837", row(0, view));
	}

	@Test
	public void copyPutsTheOibOnTheClipboard() {
		tapRow(1, 0);
		assertEquals("48071433209", ((ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("OIB: 48071433209 je kopiran u međuspremnik.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteRemovesTheRowOnlyWhenConfirmed() {
		press(tapRow(0, 1), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, history.getListAdapter().getCount());
		press(tapRow(0, 1), DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, history.getListAdapter().getCount());
		assertEquals("ANA KOVAČEVIĆ|Broj osobne|223344556|-|48071433209", row(0, new View[1]));
	}
}
