/*
 * Gives screen tests a running OIB service and polling helpers. Background tasks post their
 * results to the main looper, so the helpers idle it again and again until a condition holds, an
 * alert is showing or a captcha image is in place.
 */
package hr.dalvaren.oibmobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import java.net.URI;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.OibService;

/** Runs the OIB service stand-in on the port of the app's service_url. */
public abstract class ServiceTest {
	OibService service;

	@Before
	public void startService() throws Exception {
		URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.service_url));
		// The register path is relative to the working directory, so the tests must run from the
		// project root.
		service = OibService.start(url.getPort(), Path.of("stubs", "register.txt"));
	}

	@After
	public void stopService() {
		// Stopping after each test frees the port for the next test's server.
		service.stop();
	}

	/** Runs the main looper, where the background tasks post their results, until done holds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Ten seconds at most; a condition that never holds fails the test with "timed out".
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	static String alertMessage() throws InterruptedException {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
	}

	/** Waits for the captcha image that the screen shows and returns its text. */
	String shownCaptcha(CaptchaActivity screen) throws InterruptedException {
		// A failed load passes null to setImageBitmap, so the bitmap itself is checked and not
		// just the drawable's type.
		waitFor(() -> screen.captchaImage.getDrawable() instanceof BitmapDrawable
			&& ((BitmapDrawable) screen.captchaImage.getDrawable()).getBitmap() != null);
		// Valid only while no other captcha has been fetched since the shown one.
		return service.lastCaptcha();
	}
}
