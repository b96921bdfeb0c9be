/*
 * Posts forms to the lookup service over HttpURLConnection and returns the reply as a list of text
 * lines; also copies text to the clipboard with a toast. postForm encodes name/value arguments
 * into a form body, writes it, reads every response line and disconnects afterwards. Malformed
 * URLs and I/O errors come out as unchecked RuntimeExceptions that wrap the cause.
 */
package hr.dalvaren.oibmobile;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class OibHttpClient {

	public static final List postForm(String url, String... params) {
		URL urlObj;

		try {
			urlObj = new URL(url);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection)urlObj.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			StringBuilder urlParameters = new StringBuilder();
			// params alternates names and values: ("mbs","123","naziv","A B") gives
			// mbs=123&naziv=A+B. Only the values are URL-encoded, and an odd count throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < params.length; i += 2) {
				urlParameters.append((i == 0 ? "" : "&") + params[i])
							 .append("=").append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}

			// The byte length of the body, for example 17 for mbs=123&naziv=A+B.
			connection.setRequestProperty("Content-Length", Integer.toString(urlParameters.toString().getBytes().length));
			connection.setUseCaches (false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			out.writeBytes(urlParameters.toString());

			out.flush();
			out.close();

			// HttpURLConnection throws IOException here for HTTP error statuses such as 404 or
			// 500, so those also end as RuntimeExceptions.
			InputStream in = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(in));
			
			String inputLine;
			// Lines are stored without terminators, and an empty body gives an empty list.
			List response = new ArrayList();
			while ((inputLine = rd.readLine()) != null) {
				response.add(inputLine);
			}

			rd.close();
			
			return response;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			// Runs after success and after any failure that happened once the connection was
			// opened.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Sets the text through android.text.ClipboardManager, then shows toastMessage as a short
	 * toast.
	 */
	public static final void copyToClipboard(Context context, String content, String toastMessage) {
		ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); 
		clipboard.setText(content);
		Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
	}
}
