/*
 * Runs a legal-entity OIB lookup for the OibPravna screen as an AsyncTask. onPreExecute clears the
 * result field. doInBackground reads the form and either builds a validation failure or calls
 * lookupCompany. onPostExecute shows the error dialog, or it shows the OIB, saves the entry and
 * loads a new captcha. The field values read in the background stay on the task so that showResult
 * can save them.
 */
package hr.dalvaren.oibmobile;

import android.os.AsyncTask;
import android.util.Log;

class CompanyLookupTask extends AsyncTask<Void, Void, CompanyResult> {
	String naziv;
	String mbs;
	String mbDz;
	String captcha;
	final OibPravna pravna;
	
	CompanyLookupTask(OibPravna pravna) {
		this.pravna = pravna;
	}
	
	protected CompanyResult fetchOib(Void... nothing) {
		mbs = this.pravna.mbsEdit.getText().toString();
		mbDz = this.pravna.mbEdit.getText().toString();
		naziv = this.pravna.nameEdit.getText().toString();
		captcha = this.pravna.captchaEdit.getText().toString();
		CompanyResult result;
		
		// Each missing field appends its message, and all but the first start with a newline, so
		// with only the captcha missing the text begins with a line break.
		String validationMessage = "";
		
		if ("".equals(naziv))
			validationMessage += this.pravna.getResources().getString(R.string.obavezno_naziv);
		
		// Either registry number is enough; the check fails only when both are empty.
		if ("".equals(mbs) && "".equals(mbDz))
			validationMessage += "\n" + this.pravna.getResources().getString(R.string.obavezno_mbs_ili_mbDzs);
		
		if ("".equals(captcha))
			validationMessage += "\n" + this.pravna.getResources().getString(R.string.obavezno_tekst_sa_slike);
		
		if (!"".equals(validationMessage)) {
			result = CompanyResult.failure(validationMessage);
		} else {
			try {
				result = this.pravna.lookupCompany(mbs, mbDz, naziv, captcha);
			} catch (RuntimeException ex) {
				Log.e("OIB::OibPravna", ex.getMessage(), ex);
				result = CompanyResult.failure(ex.getMessage());
			}
		}
		
		return result;
	}
	
	protected void showResult(CompanyResult result) {
		if (!result.success) {
			// The ALERT dialog reads message when it is prepared and shown, so message must be set
			// before showDialog.
			this.pravna.message = result.errorMessage;
			this.pravna.showDialog(OibPravna.ALERT);
		} else {
			this.pravna.oibText.setText(result.oib);
			
			new OibDatabase(this.pravna).insertCompany(
				result.name,
				result.seat,
				result.oib,
				mbs,
				mbDz
			);
	
			// A new captcha is fetched only after a success; after a failure the current image
			// stays.
			this.pravna.loadCaptcha();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		this.pravna.oibText.setText("");
	}

	@Override
	protected CompanyResult doInBackground(Void... v) {
		return fetchOib(v);
	}

	@Override
	protected void onPostExecute(CompanyResult result) {
		showResult(result);
	}
}
