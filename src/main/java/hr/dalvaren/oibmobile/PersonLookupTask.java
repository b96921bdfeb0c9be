/*
 * Runs a natural-person OIB lookup for the OibFizicka screen as an AsyncTask. onPreExecute shows a
 * fetching notice. doInBackground reads the form and either builds a validation failure or calls
 * lookupPerson. onPostExecute shows the error dialog, or it shows the OIB, copies the returned
 * names into the form, saves the entry and loads a new captcha. The mbg and ID card values read in
 * the background stay on the task for that save.
 */
package hr.dalvaren.oibmobile;

import android.os.AsyncTask;
import android.util.Log;

class PersonLookupTask extends AsyncTask<Void, Void, PersonResult> {
	String name;
	String surname;
	String mbg;
	String idNumber;
	String captcha;
	final OibFizicka fizicka;
	
	PersonLookupTask(OibFizicka fizicka) {
		this.fizicka = fizicka;
	}
	
	protected PersonResult fetchOib(Void... nothing) {
		name = fizicka.nameEdit.getText().toString();
		surname = fizicka.surnameEdit.getText().toString();
		mbg = fizicka.mbEdit.getText().toString();
		idNumber = fizicka.idNumberEdit.getText().toString();
		captcha = fizicka.captchaEdit.getText().toString();
		PersonResult result;
		
		// Each missing rule appends its message, and all but the first start with a newline, so an
		// empty surname and captcha give two lines that begin with a line break.
		String validationMessage = "";
		
		if ("".equals(name))
			validationMessage += fizicka.getResources().getString(R.string.obavezno_ime);
		
		if ("".equals(surname))
			validationMessage += "\n" + fizicka.getResources().getString(R.string.obavezno_prezime);
		
		// Either mbg or the ID card number is enough; the check fails only when both are empty.
		if ("".equals(mbg) && "".equals(idNumber))
			validationMessage += "\n" + fizicka.getResources().getString(R.string.obavezno_mbg_ili_broj_osobne);
		
		if ("".equals(captcha))
			validationMessage += "\n" + fizicka.getResources().getString(R.string.obavezno_tekst_sa_slike);
		
		if (!"".equals(validationMessage)) {
			result = PersonResult.failure(validationMessage);
		} else {
			try {
				result = fizicka.lookupPerson(name, surname, mbg, idNumber, captcha);
			} catch (RuntimeException ex) {
				Log.e("OIB::OibFizicka", ex.getMessage(), ex);
				result = PersonResult.failure(ex.getMessage());
			}
		}
		
		return result;
	}
	
	protected void showResult(PersonResult result) {
		if (!result.success) {
			// Clears the fetching notice set in onPreExecute.
			fizicka.oibText.setText("");
			
			// The ALERT dialog reads message when it is prepared and shown, so message must be set
			// before showDialog.
			fizicka.message = result.errorMessage;
			fizicka.showDialog(OibFizicka.ALERT);
		} else {
			fizicka.oibText.setText(result.oib);
			
			// The name fields are replaced with the names the lookup returned, and those are the
			// names saved below.
			fizicka.nameEdit.setText(result.name);
			fizicka.surnameEdit.setText(result.surname);
			
			new OibDatabase(fizicka).insertPerson(
				result.name,
				result.surname,
				result.oib,
				mbg,
				idNumber
			);
	
			// A new captcha is fetched only after a success; after a failure the current image
			// stays.
			fizicka.loadCaptcha();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		fizicka.oibText.setText(R.string.fetching);
	}

	@Override
	protected PersonResult doInBackground(Void... v) {
		return fetchOib(v);
	}

	@Override
	protected void onPostExecute(PersonResult result) {
		showResult(result);
	}
}
