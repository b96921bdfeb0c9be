package hr.dalvaren.oibmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Shared base for the lookup screens: error and help dialogs, plus the copy, help and share menu.
 */
public abstract class CaptchaActivity extends Activity {
	/**
	 * Dialog ids passed to showDialog by subclasses and listeners.
	 */
	protected static final int ALERT = 1;
	protected static final int HELP = 2;
	
    protected String message;

	EditText captchaEdit;
	TextView oibText;
	ImageView captchaImage;

    /**
     * Checks whether the application is being run in debug mode.
     * 
     * @return true if the app is being run in debug mode
     */
    protected boolean isDebuggable() {
        // Set from the manifest's debuggable attribute, so this is true for debug builds.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public abstract String getOib();

	/**
	 * Finds the part of the layout that both screens share (layout/captcha), lets a tap on the image
	 * run captchaListener and loads the first captcha.
	 */
	protected void initCaptcha(View.OnClickListener captchaListener) {
		captchaEdit = (EditText) findViewById(R.id.captchaEdit);
		oibText = (TextView) findViewById(R.id.oibText);
		captchaImage = (ImageView) findViewById(R.id.captchaImage);
		captchaImage.setOnClickListener(captchaListener);
		loadCaptcha();
	}

	/**
	 * Fetches a new captcha image off the UI thread and shows it.
	 */
	public void loadCaptcha() {
		new CaptchaLoadTask(this).execute(getString(R.string.service_url) + "/captcha");
	}

	/**
	 * Posts a lookup form to the service at path. The answer's first line is OK or ERROR.
	 */
	protected List postLookup(String path, String... params) {
		return OibHttpClient.postForm(getString(R.string.service_url) + path, params);
	}
    
    @Override
    protected Dialog onCreateDialog(int id) {
		// Runs only the first time each id is shown. Content that changes per show goes in
		// onPrepareDialog.
		Dialog dialog;
        switch(id) {
        case ALERT:
            dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Error")
                .setMessage("Došlo je do neke pogreške!")
                .setPositiveButton(android.R.string.ok, new ErrorDialogListener(this))
                .create();
            dialog.setOnShowListener(new ErrorDialogListener(this));
            break;
        case HELP:
        	dialog = new ChangelogDialog(this);
        	break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 3 must match the cases in onOptionsItemSelected.
		menu.add(0, 1, 0, R.string.menu_item_copy_to_clipboard).setIcon(android.R.drawable.ic_menu_send);
		menu.add(0, 2, 0, R.string.menu_item_help).setIcon(android.R.drawable.ic_menu_help);
		menu.add(0, 3, 0, R.string.menu_item_share).setIcon(android.R.drawable.ic_menu_share);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			String oib = this.getOib();
			
			// Null or empty means no lookup has succeeded yet, so a hint toast is shown instead of
			// copying.
			if (oib == null || oib.length() == 0) {
				Toast.makeText(this, R.string.fetch_oib_first, Toast.LENGTH_SHORT).show();
			} else {
				OibHttpClient.copyToClipboard(this, oib, "OIB: " + oib + " "+getResources().getString(R.string.is_copied_to_clipboard));
			}
			return true;
		case 2:
			showDialog(HELP);
			return true;
		case 3://podijeli
			Intent i = new Intent();
			i.setAction(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_TEXT, getOib());
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, getResources().getText(R.string.menu_item_share)));
		}
		return super.onOptionsItemSelected(item);
	}
	
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch(id) {
        // Refreshes the cached alert with the message set just before showDialog(ALERT).
        case ALERT:
            ((AlertDialog)dialog).setMessage(message);
            break;
        default:
            break;
        }
        super.onPrepareDialog(id, dialog);
    }
}
