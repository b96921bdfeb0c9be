/*
 * Drives the company screen against the OIB service. The tests cover a lookup by name and MBS,
 * then one by MB with the newly issued captcha, and a form missing the name and both numbers.
 */
package hr.dalvaren.oibmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OibPravnaTest extends ServiceTest {
	private OibPravna screen;

	@Before
	public void openScreen() {
		screen = Robolectric.buildActivity(OibPravna.class).setup().get();
	}

	private void lookup(String name, String mbs, String mb, String captcha) {
		screen.nameEdit.setText(name);
		screen.mbsEdit.setText(mbs);
		screen.mbEdit.setText(mb);
		screen.captchaEdit.setText(captcha);
		screen.findViewById(R.id.lookupButton).performClick();
	}

	@Test
	public void lookupShowsTheOibAndStoresNameAndSeat() throws Exception {
		String first = shownCaptcha(screen);
		// The name is typed in lower case, and the service matches it ignoring case.
		lookup("jadran d.o.o.", "080012345", "", first);
		waitFor(() -> "55902174837".equals(screen.getOib()));

		// A success loads a new captcha; the next company is found by its MB.
		waitFor(() -> !first.equals(service.lastCaptcha()));
		lookup("Zagorka d.d.", "", "07654321", service.lastCaptcha());
		waitFor(() -> "83621049573".equals(screen.getOib()));
		// A company row keeps its name in column 3 and its seat in column 6; the form has no seat
		// field, so only the answer supplies the seat.
		Cursor stored = new OibDatabase(screen).getEntries();
		assertTrue(stored.moveToFirst());
		assertEquals("Zagorka d.d. Zagreb 07654321 83621049573",
			stored.getString(3) + " " + stored.getString(6) + " " + stored.getString(5) + " " + stored.getString(7));
	}

	@Test
	public void missingNameAndNumbersShowTheAlertWithoutARequest() throws Exception {
		// The captcha is valid, so the alert lists exactly the two missing-field messages, one per
		// line, and nothing is posted.
		lookup("", "", "", shownCaptcha(screen));
		assertEquals(screen.getString(R.string.obavezno_naziv) + "\n" + screen.getString(R.string.obavezno_mbs_ili_mbDzs),
			alertMessage());
		assertEquals(0, service.lookups());
	}
}
