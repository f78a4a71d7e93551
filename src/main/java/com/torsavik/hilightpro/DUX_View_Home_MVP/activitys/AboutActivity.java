/*
 * Sets the screen title and fills the version text with this package's versionName, using the
 * about_version format string.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.activitys;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.torsavik.hilightpro.BaseActivity;
import com.torsavik.hilightpro.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        setTitle(getString(R.string.about));

        TextView versionTextView = findViewById(R.id.versionTextView);
        versionTextView.setText(getString(R.string.about_version, getVersionName()));
    }

    private String getVersionName() {
        try {
            // Flags 0 asks for no extra package details; versionName alone is needed.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
