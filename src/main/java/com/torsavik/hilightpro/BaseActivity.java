/*
 * Base activity that the app's screens extend. It routes each content-view change through view
 * binding, a see-through status bar and top padding on the action bar. It also swaps in a
 * localized context before the activity is attached, and provides title helpers and a back action
 * that all work on views found by fixed ids.
 */
package com.torsavik.hilightpro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.torsavik.hilightpro.DUX_Utils.LocalizedUtils;
import com.torsavik.hilightpro.DUX_Utils.ScreenUtils;
import com.jaeger.library.StatusBarUtil;

public class BaseActivity extends FragmentActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views it looks up only exist once
        // the layout has been inflated.
        ButterKnife.bind(this);

        //设置statusbar
        setStatusBar(this);
        //设置ActionBar
        setActionBar(this);

    }


    public static void setStatusBar(Activity activity) {
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.clearColor), 0);
        StatusBarUtil.hideFakeStatusBarView(activity);
        StatusBarUtil.setLightMode(activity);
    }

    public static void setActionBar(Activity activity) {
        // Layouts without an actionBar view get null here and are left unpadded. When the view
        // exists, its top padding equals the status bar height, so its content sits below the
        // see-through bar.
        View view = activity.findViewById(R.id.actionBar);
        if (view != null) {
            view.setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource lookup in the activity already uses the context
        // returned by LocalizedUtils.
        Context context = LocalizedUtils.attachBaseContext(newBase);
        super.attachBaseContext(context);
    }

    public void setTitle(String title) {
        // These title helpers require the current layout to contain titleTextView; without it,
        // findViewById returns null and the next call throws.
        TextView view = findViewById(R.id.titleTextView);
        view.setText(title);
    }

    @Override
    public void setTitleColor(int textColor) {
        TextView view = findViewById(R.id.titleTextView);
        view.setTextColor(textColor);
    }

    public void setVisibilityTitle(int visibility) {
        TextView view = findViewById(R.id.titleTextView);
        view.setVisibility(visibility);
    }

    public void onClickedBackBarButtonAction(View view) {
        back(null);
    }

    public void back(View view) {
        finish();
    }
}
