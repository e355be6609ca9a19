/*
 * Shows an install prompt for a downloaded APK, with the title and notes taken from the APKUpdate
 * passed in the intent. Confirm opens the file passed as "installFile" through ACTION_VIEW with
 * the APK MIME type, then closes the dialog. Cancel just closes it, and it is hidden when the
 * update is marked as enforced.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.entity.APKUpdate;

import java.io.File;

public class InstallApkDialogActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvTitle, tvContent, tvCancel, tvConfrim;
    private File apkFile;//安装文件
    private APKUpdate apkUpdate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_install_apk);
        tvTitle = (TextView) findViewById(R.id.tv_install_title);
        tvContent = (TextView) findViewById(R.id.tv_install_content);
        tvCancel = (TextView) findViewById(R.id.tv_install_cancel);
        tvConfrim = (TextView) findViewById(R.id.tv_install_confirm);
        tvCancel.setOnClickListener(this);
        tvConfrim.setOnClickListener(this);
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns false for every key without calling super, so none of the activity's default key
        // handling runs.
        return false;
    }

    private void getData( ) {
        apkFile = (File) getIntent().getSerializableExtra("installFile");
        apkUpdate = (APKUpdate) getIntent().getSerializableExtra("apkUpdate");
        // An isEnforceUpdate of 1 hides cancel. INVISIBLE keeps its layout space, so the confirm
        // button does not move.
        if(apkUpdate != null && apkUpdate.getIsEnforceUpdate() == 1){
            tvCancel.setVisibility(View.INVISIBLE);
        }else {
            tvCancel.setVisibility(View.VISIBLE);
        }
        if (apkUpdate != null){
            tvTitle.setText(apkUpdate.getAppUpdateTitle());
            tvContent.setText(apkUpdate.getAppNotes());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_install_confirm:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK starts the installer in its own task, separate from this dialog
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The APK MIME type is what routes this view intent to the package installer.
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_install_cancel:
                finish();
                break;
        }
    }
}
