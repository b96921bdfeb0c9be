/*
 * Shows an HTML page bundled in the app's assets in a WebView inside a dialog with one dismiss
 * button. The page is the Croatian help file unless setPage changes it, and onStart loads the
 * current URL each time the dialog starts.
 */
package hr.dalvaren.oibmobile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

public class ChangelogDialog extends Dialog {
    private WebView webView = null;
    private String url = "file:///android_asset/help_hr.html";
    
    Context context;
    public ChangelogDialog(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * Takes a file name relative to the assets folder and replaces the default page; the new page
     * is loaded at the next onStart.
     */
    public void setPage(String page){
    	url = "file:///android_asset/"+page;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help_dialog);
        
        Button dismissButton = (Button) findViewById(R.id.helpDialogOK);
        webView = (WebView) findViewById(R.id.wv_help);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new HelpWebViewClient(this));
        
        dismissButton.setOnClickListener(new HelpDismissListener(this));
        setTitle(R.string.app_name);
    }
    
    @Override
    public void onStart(){
    	// webView is set in onCreate, which the Dialog runs before onStart, so it is ready here.
    	webView.loadUrl(url);
    	super.onStart();
    }
}
