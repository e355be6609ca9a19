/*
 * Lets the user view and change the stored server, web and web-version addresses. The fields are
 * filled from LoadResources on creation; 确定 saves the trimmed text under the three SpfKey entries,
 * and btn_test stores empty values instead. Both buttons close the screen.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.LoadResources;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.Spf;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.spf.SpfKey;

/**
 * 环境切换: shows and saves the server, web and web-version addresses that LoadResources reads.
 */
public class InputEnvironmentActivity extends BaseActivity {
    Button btnTest;
    Button btnSetting;
    EditText editEnviroment;
    EditText editEnviromentweb;
    EditText editEnviromentwebv;
    RelativeLayout rlSettings;
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_environment);
        ButterKnife.bind(this);
        // Shows the values currently in effect, as LoadResources reports them.
        showEnvironment();
    }

    private void showEnvironment() {
        editEnviroment.setText(LoadResources.getEnvironment());
        editEnviromentweb.setText(LoadResources.getWebEnvironment());
        editEnviromentwebv.setText(LoadResources.getV());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_setting) {
            // The settings panel stays hidden until btn_setting is tapped.
            rlSettings.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_confirm) {
            // Trimmed, so stray spaces around a pasted address are not saved.
            Spf.put(SpfKey.ENVIRONMENT, editEnviroment.getText().toString().trim());
            Spf.put(SpfKey.ENVIRONMENTWEB, editEnviromentweb.getText().toString().trim());
            Spf.put(SpfKey.ENVIRONMENTV, editEnviromentwebv.getText().toString().trim());
            showToast("环境已切换");
            // Closes right after saving, with no check of the entered addresses.
            finish();
        } else if (id == R.id.btn_test) {
            // Empty values make LoadResources fall back to its built-in addresses.
            Spf.put(SpfKey.ENVIRONMENT, "");
            Spf.put(SpfKey.ENVIRONMENTWEB, "");
            Spf.put(SpfKey.ENVIRONMENTV, "");
            showToast("已恢复默认环境");
            finish();
        }
    }
}
