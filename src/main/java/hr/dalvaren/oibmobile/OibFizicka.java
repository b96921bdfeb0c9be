/*
 * Person lookup screen built on CaptchaActivity: onCreate binds the four input fields and starts
 * the captcha with its listener, the lookup button runs PersonLookupTask, and lookupPerson posts
 * the form with the captcha text and turns the answer lines into a PersonResult.
 */
package hr.dalvaren.oibmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * Person lookup screen: name, surname, MBG or ID card number, and the captcha text.
 */
public class OibFizicka extends CaptchaActivity {
	EditText nameEdit;
	EditText surnameEdit;
	EditText mbEdit;
	EditText idNumberEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fizicka);
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		surnameEdit = (EditText) findViewById(R.id.surnameEdit);
		mbEdit = (EditText) findViewById(R.id.mbEdit);
		idNumberEdit = (EditText) findViewById(R.id.idNumberEdit);
		initCaptcha(new FizickaCaptchaListener(this));
	}

	/**
	 * The lookup button's onClick in layout/captcha.
	 */
	public void lookup(View button) {
		new PersonLookupTask(this).execute();
	}

	PersonResult lookupPerson(String name, String surname, String mbg, String idNumber, String captcha) {
		List lines = postLookup("/fizicka", "ime", name, "prezime", surname, "mbg", mbg, "brojOsobne", idNumber, "captcha", captcha);
		// The first line is the status; anything but "OK" makes the second line the error message,
		// and an answer with fewer lines than are read makes List.get throw.
		if (!"OK".equals(lines.get(0))) {
			return PersonResult.failure((String) lines.get(1));
		}
		return PersonResult.success((String) lines.get(1), (String) lines.get(2), (String) lines.get(3));
	}

	@Override
	public String getOib() {
		return oibText.getText().toString();
	}
}
