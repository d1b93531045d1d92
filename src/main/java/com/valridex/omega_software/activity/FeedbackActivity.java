/*
 * Sends a star rating and a free-text comment, together with the session from OmegaPreferences, to
 * the provider's setUserFeedback when the send button is tapped. onCreate must run before onClick
 * can work. It builds the minimized toolbar that leads back to MainActivity, finds the rating bar
 * and the text field, and makes this activity the button's click listener, which is the only way
 * onClick is reached.
 */
package com.valridex.omega_software.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.valridex.omega_software.R;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;
import com.valridex.omega_software.toolBar.MainToolBar;
import com.valridex.omega_software.toolBar.ToolbarMode;
import com.valridex.omega_software.ui.FloatingHintEditText;

/**
 * Stars and a comment sent through setUserFeedback, which clears both once the server accepts them.
 */
public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    private RatingBar rateFragRatingBar;
    private FloatingHintEditText feedbacket;
    private OmegaPreferences omegaPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // setStatusBarColor exists only from API 21 (Lollipop). The flag lets the window paint the
        // status bar in that colour; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.omegablack));
        }
        omegaPreferences = new OmegaPreferences(this);
        MainToolBar mainToolBar = new MainToolBar(this, MainActivity.class, ToolbarMode.Minimized);
        mainToolBar.BuildToolbar(getString(R.string.feedback));
        rateFragRatingBar = findViewById(R.id.rateFragRatingBar);
        feedbacket = findViewById(R.id.feedbacket);
        Button sendFeedbackButton = findViewById(R.id.sendFeedbackButton);
        sendFeedbackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the send button is registered, but checking the id keeps any other view from
        // sending feedback through this listener.
        if (v.getId() == R.id.sendFeedbackButton) {
            Helper.hideSoftKeyboard(FeedbackActivity.this);
            // getRating returns a float, so a bar that allows half stars can send 3.5. An empty
            // comment goes out as an empty string, because nothing here rejects it.
            Helper.getProvider(this).setUserFeedback(omegaPreferences.getXsession(), rateFragRatingBar.getRating(),
                    feedbacket.getText().toString());
        }
    }
}
