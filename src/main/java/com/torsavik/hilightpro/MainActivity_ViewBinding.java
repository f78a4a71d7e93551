/*
 * Binds MainActivity's annotated view fields by looking each one up by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content view must already be set.
 */
package com.torsavik.hilightpro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.torsavik.hilightpro.DUX_View_Home_MVP.views.TabPagerBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id fails here with the field name in the message instead
    // of leaving the field null.
    target.actionBar = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.backBarButton = Utils.findRequiredViewAsType(source, R.id.backBarButton, "field 'backBarButton'", ImageButton.class);
    target.leftBarButton = Utils.findRequiredViewAsType(source, R.id.leftBarButton, "field 'leftBarButton'", Button.class);
    target.rightBarButton = Utils.findRequiredViewAsType(source, R.id.rightBarImageButton, "field 'rightBarButton'", ImageButton.class);
    target.tabPagerBar = Utils.findRequiredViewAsType(source, R.id.tabPagerBar, "field 'tabPagerBar'", TabPagerBar.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first makes any second unbind call reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.backBarButton = null;
    target.leftBarButton = null;
    target.rightBarButton = null;
    target.tabPagerBar = null;
    target.timerView = null;
  }
}
