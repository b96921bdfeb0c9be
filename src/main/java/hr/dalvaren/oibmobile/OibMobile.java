/*
 * Builds the three tabs, each with a tag, a label from the string resources and an Intent for its
 * own activity, in the order person lookup, company lookup, history.
 */
package hr.dalvaren.oibmobile;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The launcher: one tab each for the person lookup, the company lookup and the history.
 */
public class OibMobile extends TabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabs = getTabHost();
		tabs.addTab(tabs.newTabSpec("fizicka").setIndicator(getString(R.string.tab_fizicka))
			.setContent(new Intent(this, OibFizicka.class)));
		tabs.addTab(tabs.newTabSpec("pravna").setIndicator(getString(R.string.tab_pravna))
			.setContent(new Intent(this, OibPravna.class)));
		tabs.addTab(tabs.newTabSpec("povijest").setIndicator(getString(R.string.tab_povijest))
			.setContent(new Intent(this, OibHistory.class)));
	}
}
