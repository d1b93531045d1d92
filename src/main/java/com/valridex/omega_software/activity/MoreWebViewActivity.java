/*
 * Shows a server-rendered report page in a JavaScript-enabled web view under a minimized toolbar
 * titled Reports, with a loading dialog over each page load. onCreate builds the screen and sets
 * up a WebViewClient that shows the dialog when a page starts, hides it when the page finishes and
 * toasts the error text on failure. It then loads the report URL with the stored session sent as a
 * request header. onDestroy uses the dialog and web view fields set in onCreate, so both must
 * exist by the time the activity is torn down.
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

public class MoreWebViewActivity extends AppCompatActivity {
    OmegaPreferences omegaPreferences;
    WebView moreWebView;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features can only be requested before content is added, so this call comes ahead
        // of setContentView; requesting it after the layout is set throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_web_view);
        omegaPreferences = new OmegaPreferences(this);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.omegablack));
        }

        MainToolBar mainToolBar = new MainToolBar(this,MainActivity.class,ToolbarMode.Minimized);

        mainToolBar.BuildToolbar("Reports");

        moreWebView = this.findViewById(R.id.moreWebView);
        // The report page authenticates through the session sent in the x-session header, as the
        // REST calls do, so the session stays out of the URL
        String url = "https://api.vendor.example/public/api/v1/Sales/ReturnReportView";
        pd = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pd.setMessage("Loading");
        // The dialog is shown before the first load begins; onPageStarted shows it again for each
        // later navigation, and onPageFinished hides it.
        pd.show();
        moreWebView.getSettings().setJavaScriptEnabled(true);
        moreWebView.setWebChromeClient(new WebChromeClient());
        moreWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failure's description text goes into the toast exactly as the web view
                // reports it.
                Toast.makeText(MoreWebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pd.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
                moreWebView.getUrl();
            }
        });

        // Headers passed to loadUrl apply only to this initial request, not to later navigations
        // made from inside the page.
        moreWebView.loadUrl(url, Collections.singletonMap("x-session", omegaPreferences.getXsession()));
    }

    /**
     * Closes the loading dialog and stops the page when the screen goes away while it loads, so
     * neither outlives the activity's window.
     */
    @Override
    protected void onDestroy() {
        pd.dismiss();
        moreWebView.destroy();
        super.onDestroy();
    }
}
