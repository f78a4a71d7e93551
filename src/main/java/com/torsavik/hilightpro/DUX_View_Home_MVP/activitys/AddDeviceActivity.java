package com.torsavik.hilightpro.DUX_View_Home_MVP.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torsavik.hilightpro.BaseActivity;
import com.torsavik.hilightpro.DUX_Core.bluetooth.BLERequest;
import com.torsavik.hilightpro.DUX_View_Home_MVP.models.GroupModel;
import com.torsavik.hilightpro.R;

/**
 * Pairs a lamp with the group just added. TabPagerBar passes the group as the "GroupModel" extra.
 */
public class AddDeviceActivity extends BaseActivity {

    private GroupModel mGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);

        setTitle(getString(R.string.add_device_title));

        mGroup = getIntent().getParcelableExtra(GroupModel.GROUP_MODEL);

        TextView groupNameTextView = findViewById(R.id.groupNameTextView);
        groupNameTextView.setText(mGroup.getGroupName());
    }

    public void onClickedPairButtonAction(View view) {
        // The lamp joins the group whose id the pair frame carries.
        BLERequest.getInstance().setGroupId(mGroup.getGroupId());
        BLERequest.getInstance().setDeviceType(mGroup.getDeviceType());
        BLERequest.getInstance().pairCode();
    }
}
