/*
 * Checks that the launcher's three tabs have the expected tags and labels, that each tab's Intent
 * names its screen's class, and that each screen can be started from that Intent without finishing
 * at once.
 */
package hr.dalvaren.oibmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class OibMobileTest {
	@Test
	public void tabsLeadToTheThreeScreens() {
		OibMobile launcher = Robolectric.buildActivity(OibMobile.class).setup().get();
		ShadowTabHost tabs = shadowOf(launcher.getTabHost());
		String[] tags = { "fizicka", "pravna", "povijest" };
		String[] labels = { "Fizička osoba", "Pravna osoba", "Povijest" };
		Class<?>[] screens = { OibFizicka.class, OibPravna.class, OibHistory.class };
		for (int i = 0; i < tags.length; i++) {
			TabHost.TabSpec spec = tabs.getSpecByTag(tags[i]);
			assertEquals(labels[i], shadowOf(spec).getIndicatorLabel());
			Intent intent = shadowOf(spec).getContentAsIntent();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// asSubclass only narrows the Class type so that buildActivity accepts it; the tab's
			// own Intent is passed to the built activity.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			assertFalse(screen.isFinishing());
		}
	}
}
