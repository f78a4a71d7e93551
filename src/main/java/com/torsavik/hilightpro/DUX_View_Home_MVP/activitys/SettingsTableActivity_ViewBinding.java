/*
 * Binds the two label TextViews of SettingsTableActivity from a root view and releases them on
 * unbind; the one-argument constructor takes the window's decor view as root.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavik.hilightpro.R;

public class SettingsTableActivity_ViewBinding implements Unbinder {
    private SettingsTableActivity target;

    @UiThread
    public SettingsTableActivity_ViewBinding(SettingsTableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsTableActivity_ViewBinding(SettingsTableActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the view tree or the view is not a TextView.
        target.languageTextView = Utils.findRequiredViewAsType(source, R.id.languageTextView, "field 'languageTextView'", TextView.class);
        target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.aboutTextView, "field 'aboutTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingsTableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeat unbind throw instead of running twice.
        this.target = null;

        target.languageTextView = null;
        target.aboutTextView = null;
    }
}
