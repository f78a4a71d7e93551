/*
 * Settings screen that shows localized labels for the language and about rows and opens the
 * matching screen when a row is clicked.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torsavik.hilightpro.BaseActivity;
import com.torsavik.hilightpro.R;

public class SettingsTableActivity extends BaseActivity {

    @BindView(R.id.languageTextView)
    TextView languageTextView;
    @BindView(R.id.aboutTextView)
    TextView aboutTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_table);

        setTitle(getString(R.string.settings));

        // Labels are set from string resources after the layout is inflated, so the current
        // locale's text is shown.
        updateText();
    }

    private void updateText() {
        languageTextView.setText(R.string.language);
        aboutTextView.setText(R.string.about);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.languageButton:
                Intent intentLanguage = new Intent(this, LanguageTableActivity.class);
                this.startActivity(intentLanguage);
                break;
            // Any view id other than the language button, including the about row, opens
            // AboutActivity.
            default:
                Intent intent = new Intent(this, AboutActivity.class);
                this.startActivity(intent);
                break;
        }
    }
}
