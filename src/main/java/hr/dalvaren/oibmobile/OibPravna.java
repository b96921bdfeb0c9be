/*
 * Company lookup screen built on CaptchaActivity: onCreate binds the name, MBS and MB fields and
 * starts the captcha with its listener, the button runs CompanyLookupTask, and lookupCompany posts
 * the form and turns the answer lines into a CompanyResult.
 */
package hr.dalvaren.oibmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * Company lookup screen: name, MBS or MB of the statistics office (DZS), and the captcha text.
 */
public class OibPravna extends CaptchaActivity {
	EditText nameEdit;
	EditText mbsEdit;
	EditText mbEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pravna);
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		mbsEdit = (EditText) findViewById(R.id.mbsEdit);
		mbEdit = (EditText) findViewById(R.id.mbEdit);
		initCaptcha(new PravnaCaptchaListener(this));
	}

	/**
	 * The lookup button's onClick in layout/captcha.
	 */
	public void lookup(View button) {
		new CompanyLookupTask(this).execute();
	}

	CompanyResult lookupCompany(String mbs, String mbDz, String naziv, String captcha) {
		// The parameter order differs from the form's: mbs and mbDz come before naziv, so callers
		// pass the numbers first.
		List lines = postLookup("/pravna", "naziv", naziv, "mbs", mbs, "mbDzs", mbDz, "captcha", captcha);
		if (!"OK".equals(lines.get(0))) {
			return CompanyResult.failure((String) lines.get(1));
		}
		return CompanyResult.success((String) lines.get(1), (String) lines.get(2), (String) lines.get(3));
	}

	@Override
	public String getOib() {
		return oibText.getText().toString();
	}
}
