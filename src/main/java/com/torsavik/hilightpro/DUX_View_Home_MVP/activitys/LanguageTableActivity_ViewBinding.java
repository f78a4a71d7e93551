/*
 * Wires the language screen's list and right bar button into a LanguageTableActivity by looking
 * them up under a root view, and clears those fields again through unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.torsavik.hilightpro.DUX_View_Home_MVP.activitys;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsavik.hilightpro.R;

public class LanguageTableActivity_ViewBinding implements Unbinder {
    private LanguageTableActivity target;

    @UiThread
    public LanguageTableActivity_ViewBinding(LanguageTableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LanguageTableActivity_ViewBinding(LanguageTableActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.rightBarButton = Utils.findRequiredViewAsType(source, R.id.rightBarButton, "field 'rightBarButton'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LanguageTableActivity target = this.target;
        // A second unbind call fails here because the target was already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rightBarButton = null;
    }
}
