/*
 * Shows one camera's page in a WebView. The Camera object arrives as the serializable intent extra
 * "tag_cameradetails". Its description becomes the toolbar title and its URL address is loaded. A
 * progress dialog opens before the load, is shown again on each page start and dismissed on each
 * page finish, and load errors appear as toasts.
 */
package com.valridex.omega_software.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Camera.Camera;
import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;

public class DisplayCameraActivity extends AppCompatActivity {
    private WebView cameraWebView;
    private ProgressDialog pd;
    private Branch branch;
    private Camera camera;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_camera);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        // The next lines read this object directly, so the starting intent must carry a Camera
        // under this key.
        camera=(Camera) getIntent().getSerializableExtra("tag_cameradetails");
        MainToolBar mainToolBar=new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(camera.getDescription());
        cameraWebView=findViewById(R.id.cameraWebView);
        // Creates and shows the dialog in one call, and the last argument makes it indeterminate.
        pd = ProgressDialog.show(this, "", "Loading", true);
        cameraWebView.getSettings().setJavaScriptEnabled(true);
        // Overview mode with a wide viewport fits the page width to the screen on first load, and
        // built-in zoom lets the user enlarge it.
        cameraWebView.getSettings().setLoadWithOverviewMode(true);
        cameraWebView.getSettings().setUseWideViewPort(true);
        cameraWebView.getSettings().setBuiltInZoomControls(true);
        cameraWebView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
            }
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pd.show();
            }
            public void onPageFinished(WebView view, String url) {
                pd.dismiss();
                cameraWebView.getUrl();
            }

        });
        // No extra headers are added, and the address is loaded exactly as the Camera holds it.
        cameraWebView.loadUrl(camera.getUrl_address());
    }

    /**
     * Closes the loading dialog and stops the page when the screen goes away while it loads, so
     * neither outlives the activity's window.
     */
    @Override
    protected void onDestroy() {
        pd.dismiss();
        cameraWebView.destroy();
        super.onDestroy();
    }
}
