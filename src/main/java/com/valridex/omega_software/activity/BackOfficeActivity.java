/*
 * Builds the toolbar, shows a progress dialog, then loads a fixed URL with the stored session
 * added as a request header. The WebViewClient shows the same dialog when each page starts,
 * dismisses it when each page finishes, and reports load errors as toasts. onDestroy tears down
 * both the dialog and the WebView.
 */
package com.valridex.omega_software.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

import java.util.Collections;

/**
 * Shows the back-office user view in a WebView and passes the stored session in the x-session
 * header.
 */
public class BackOfficeActivity extends AppCompatActivity {

    private OmegaPreferences omegaPreferences;
    private WebView backofficeWebView;
    /**
     * One dialog is reused for every page load in this WebView. It is created in onCreate before
     * the client is attached, so it already exists when any client callback runs.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_office);
        omegaPreferences=new OmegaPreferences(BackOfficeActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        MainToolBar mainToolBar=new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar("Users");
        backofficeWebView=findViewById(R.id.backofficeWebView);
        String backOfficeUrl = "https://backend.example/public/api/v1/User/ReturnUserView";
        pd = new ProgressDialog(BackOfficeActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pd.setMessage("Loading");
        // Shown before loadUrl so the spinner covers the first request, and onPageStarted shows it
        // again for later navigations.
        pd.show();
        backofficeWebView.getSettings().setJavaScriptEnabled(true);
        // Without a WebChromeClient the WebView ignores browser UI events such as JavaScript alert
        // dialogs, so this gives the page default handling for them.
        backofficeWebView.setWebChromeClient(new WebChromeClient());
        backofficeWebView.setWebViewClient(new WebViewClient() {

            // Uses the older onReceivedError signature with an int error code, and the toast shows
            // the description string the WebView passes.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pd.show();
            }
            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
                backofficeWebView.getUrl();
            }

        });
        // The header map applies only to this one loadUrl call, so links followed inside the page
        // are requested without the x-session header.
        backofficeWebView.loadUrl(backOfficeUrl, Collections.singletonMap("x-session", omegaPreferences.getXsession()));
    }

    /**
     * Closes the loading dialog and stops the page when the screen goes away while it loads, so
     * neither outlives the activity's window.
     */
    @Override
    protected void onDestroy() {
        pd.dismiss();
        backofficeWebView.destroy();
        super.onDestroy();
    }
}
