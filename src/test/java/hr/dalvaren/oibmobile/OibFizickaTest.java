/*
 * Drives the person screen against the OIB service that ServiceTest starts. Each test types into
 * the screen's fields and clicks the real lookup button, then polls the main looper for the
 * background results. The tests cover the shown OIB and the stored row, the alerts for missing
 * input and a wrong captcha, and the menu's copy, share and help items.
 */
package hr.dalvaren.oibmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.ClipboardManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OibFizickaTest extends ServiceTest {
	private OibFizicka screen;

	@Before
	public void openScreen() {
		// setup takes the activity through create, start and resume, so the captcha set up in
		// onCreate is in place.
		screen = Robolectric.buildActivity(OibFizicka.class).setup().get();
	}

	private void lookup(String name, String surname, String mbg, String idNumber, String captcha) {
		screen.nameEdit.setText(name);
		screen.surnameEdit.setText(surname);
		screen.mbEdit.setText(mbg);
		screen.idNumberEdit.setText(idNumber);
		screen.captchaEdit.setText(captcha);
		screen.findViewById(R.id.lookupButton).performClick();
	}

	@Test
	public void lookupShowsTheOibFillsTheNamesAndStoresIt() throws Exception {
		String first = shownCaptcha(screen);
		lookup("ivan", "HORVAT", "0101980330005", "", first);
		// The lookup runs as a background task, so the test polls for the OIB; the name fields
		// then hold the names as the service answered them, not as typed.
		waitFor(() -> "69385124745".equals(screen.getOib()));
		assertEquals("Ivan Horvat", screen.nameEdit.getText() + " " + screen.surnameEdit.getText());

		// A success loads a new captcha; the next person is found by the ID card number.
		waitFor(() -> !first.equals(service.lastCaptcha()));
		// A captcha text is accepted only once, so the second lookup needs the newly issued one.
		lookup("Ana", "Kovačević", "", "223344556", service.lastCaptcha());
		waitFor(() -> "48071433209".equals(screen.getOib()));
		// Entries come newest first, so the first row is the second lookup; columns 2, 3, 5 and 7
		// are name, surname, ID card number and OIB.
		Cursor stored = new OibDatabase(screen).getEntries();
		assertTrue(stored.moveToFirst());
		assertEquals("Ana Kovačević 223344556 48071433209",
			stored.getString(2) + " " + stored.getString(3) + " " + stored.getString(5) + " " + stored.getString(7));
	}

	@Test
	public void tappingTheCaptchaShowsANewOne() throws Exception {
		String first = shownCaptcha(screen);
		Drawable shown = screen.captchaImage.getDrawable();
		screen.captchaImage.performClick();
		waitFor(() -> screen.captchaImage.getDrawable() != shown);
		assertNotEquals(first, service.lastCaptcha());
	}

	@Test
	public void missingFieldsAndAWrongCaptchaShowTheAlert() throws Exception {
		shownCaptcha(screen);
		// With every field empty the alert must list all four required messages, and no request
		// may reach the service.
		lookup("", "", "", "", "");
		String message = alertMessage();
		for (int required : new int[] { R.string.obavezno_ime, R.string.obavezno_prezime,
				R.string.obavezno_mbg_ili_broj_osobne, R.string.obavezno_tekst_sa_slike }) {
			assertTrue(message.contains(screen.getString(required)));
		}
		assertEquals(0, service.lookups());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());

		// With a captcha text the service never issued, its error line is shown, and the test
		// expects the same dialog object as before.
		lookup("Ivan", "Horvat", "0101980330005", "", "WRONG");
		assertEquals("Pogrešan tekst sa slike. Dodirnite sliku za novi.", alertMessage());
		assertSame(alert, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuCopiesSharesAndShowsHelp() throws Exception {
		ShadowActivity shadow = shadowOf(screen);
		// Item 1 copies; with no OIB shown yet it only shows a toast asking for one.
		shadow.clickMenuItem(1);
		assertEquals(screen.getString(R.string.fetch_oib_first), ShadowToast.getTextOfLatestToast());
		screen.oibText.setText("69385124745");
		shadow.clickMenuItem(1);
		assertEquals("69385124745", ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("OIB: 69385124745 je kopiran u međuspremnik.", ShadowToast.getTextOfLatestToast());

		// Item 3 starts an activity whose EXTRA_INTENT is the ACTION_SEND intent with the OIB as
		// text.
		shadow.clickMenuItem(3);
		Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("69385124745", send.getStringExtra(Intent.EXTRA_TEXT));

		// The loop runs twice, so the help dialog must load its page and close again when
		// reopened.
		for (int i = 0; i < 2; i++) {
			shadow.clickMenuItem(2);
			Dialog help = ShadowDialog.getLatestDialog();
			WebView page = help.findViewById(R.id.wv_help);
			assertEquals("file:///android_asset/help_hr.html", shadowOf(page).getLastLoadedUrl());
			help.findViewById(R.id.helpDialogOK).performClick();
			assertFalse(help.isShowing());
		}
		// Opening the asset throws an IOException if the page that the dialog loads is not
		// packaged.
		screen.getAssets().open("help_hr.html").close();
	}
}
