/*
 * Shows a fixed about page in a JavaScript-enabled web view under a minimized toolbar titled
 * "About us", with a loading dialog while pages load. The WebViewClient shows the dialog when each
 * page starts, dismisses it when the page finishes and toasts the error description on failure.
 * The back key steps through the web view's own history first and closes the screen only when
 * there is nothing to go back to. onDestroy dismisses the dialog and destroys the web view created
 * in onCreate.
 */
package com.valridex.omega_software.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

public class PrivacyStatmentActivity extends AppCompatActivity {
    private WebView privacyStatmentWebView;
    private ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_statment);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Applied only on API 21 and later, where setStatusBarColor exists; earlier versions
            // keep the themed bar.
            window.setStatusBarColor(this.getResources().getColor(R.color.omegablack));
        }

        MainToolBar mainToolBar = new MainToolBar(this,MainActivity.class,ToolbarMode.Minimized);

        mainToolBar.BuildToolbar("About us");

        privacyStatmentWebView = this.findViewById(R.id.privacyStatmentWebView);
        // The light device-default theme is used for the dialog; it is shown right away so the
        // first load is covered before any page callback fires.
        pd = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pd.setMessage("Loading");
        pd.show();
        privacyStatmentWebView.getSettings().setJavaScriptEnabled(true);
        privacyStatmentWebView.setWebChromeClient(new WebChromeClient());
        privacyStatmentWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The toast is built with the application context, so showing the message does not
                // depend on this activity's window still being open.
                Toast.makeText(PrivacyStatmentActivity.this.getApplicationContext(), description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pd.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
                privacyStatmentWebView.getUrl();
            }
        });
        // Unlike the report screen, this load sends no extra headers and carries no session.
        privacyStatmentWebView.loadUrl("https://www.vendor.example/about");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates inside the web view while it has history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && privacyStatmentWebView.canGoBack()) {
            privacyStatmentWebView.goBack();
            // Returning true marks the key as consumed, so the activity stays open and only the
            // page changes.
            return true;
        }
        // Back once the history is empty finishes the activity before the default handling runs.
        // Other keys, such as volume, keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes the loading dialog and stops the page when the screen goes away while it loads, so
     * neither outlives the activity's window.
     */
    @Override
    protected void onDestroy() {
        pd.dismiss();
        privacyStatmentWebView.destroy();
        super.onDestroy();
    }
}
