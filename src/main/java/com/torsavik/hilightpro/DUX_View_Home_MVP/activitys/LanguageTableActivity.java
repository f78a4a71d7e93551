package com.torsavik.hilightpro.DUX_View_Home_MVP.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torsavik.hilightpro.BaseActivity;
import com.torsavik.hilightpro.DUX_Utils.LocalizedUtils;
import com.torsavik.hilightpro.DUX_View_Home_MVP.adapters.LanguageAdapter;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.LanguageModel;
import com.torsavik.hilightpro.MainActivity;
import com.torsavik.hilightpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the languages the app has strings for. The right bar button saves the marked one and
 * starts the main screen again, so every screen is recreated in it.
 */
public class LanguageTableActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.rightBarButton)
    Button rightBarButton;

    private LanguageAdapter mLanguageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_table);

        setTitle(getString(R.string.language));

        initBarButton();
        initRecyclerView();
        loadDataSource();
    }

    private void initBarButton() {
        rightBarButton.setVisibility(View.VISIBLE);
        rightBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void initRecyclerView() {
        mLanguageAdapter = new LanguageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLanguageAdapter);
        mLanguageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the tapped row stays marked.
                List<LanguageModel> data = mLanguageAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelected(i == position);
                }
                mLanguageAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadDataSource() {
        List<LanguageModel> dataSource = new ArrayList<>();
        dataSource.add(new LanguageModel(getString(R.string.language_english), "en"));
        dataSource.add(new LanguageModel(getString(R.string.language_chinese), "zh"));

        // This screen's configuration already carries the saved language, or the system's. Any
        // language without strings of its own shows the English ones.
        String current = getResources().getConfiguration().locale.getLanguage();
        LanguageModel selected = dataSource.get(0);
        for (LanguageModel model : dataSource) {
            if (model.getLanguage().equals(current)) {
                selected = model;
            }
        }
        selected.setSelected(true);

        mLanguageAdapter.setList(dataSource);
    }

    private void save() {
        for (LanguageModel model : mLanguageAdapter.getData()) {
            if (model.getSelected()) {
                LocalizedUtils.setLanguage(this, model.getLanguage());
            }
        }
        // Clearing the task finishes every open screen, and the new main screen is created with
        // the saved language.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
