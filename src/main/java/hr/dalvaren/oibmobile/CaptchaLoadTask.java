/*
 * Downloads the image at the first URL given to execute on a background thread and decodes it into
 * a Bitmap, then sets it on the activity's captchaImage on the UI thread; an I/O failure is logged
 * and passes a null bitmap to the view.
 */
package hr.dalvaren.oibmobile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the captcha image from the given URL in the background and shows it on the screen.
 */
class CaptchaLoadTask extends AsyncTask<String, Void, Bitmap> {
	final CaptchaActivity activity;

	CaptchaLoadTask(CaptchaActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... url) {
		try {
			InputStream in = new URL(url[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException ex) {
			Log.e("OIB::CaptchaLoadTask", ex.getMessage(), ex);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap captcha) {
		activity.captchaImage.setImageBitmap(captcha);
	}
}
