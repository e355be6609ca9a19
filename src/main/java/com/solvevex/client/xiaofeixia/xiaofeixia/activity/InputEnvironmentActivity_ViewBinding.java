/*
 * Connects an InputEnvironmentActivity to its layout: the constructor finds seven views by id,
 * stores them in the activity's fields and sends clicks on the test, setting and confirm buttons
 * to the activity's single onClick method, and unbind later clears those fields and listeners. The
 * three buttons are also kept in this object's own fields, so unbind can still reach them after
 * the activity's fields are set to null. Unbind may run only once per binding.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.client.xiaofeixia.xiaofeixia.R;

public class InputEnvironmentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private InputEnvironmentActivity target;
    /**
     * These three hold the clickable buttons, in the order test, setting, confirm, so their
     * listeners can be removed during unbind.
     */
    private View view2131296353;
    private View view2131296352;
    private View view2131296345;

    public InputEnvironmentActivity_ViewBinding(InputEnvironmentActivity target) {
        // With no root given, lookups search the whole window through its decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InputEnvironmentActivity_ViewBinding(final InputEnvironmentActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method, for the error reported when a required
        // view is missing.
        view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onClick'");
        target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
        view2131296353 = view;
        // All three buttons share target.onClick, so that method must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
        target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", Button.class);
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.editEnviroment = Utils.findRequiredViewAsType(source, R.id.edit_enviroment, "field 'editEnviroment'", EditText.class);
        target.editEnviromentweb = Utils.findRequiredViewAsType(source, R.id.edit_enviromentweb, "field 'editEnviromentweb'", EditText.class);
        target.editEnviromentwebv = Utils.findRequiredViewAsType(source, R.id.edit_enviromentwebv, "field 'editEnviromentwebv'", EditText.class);
        target.rlSettings = Utils.findRequiredViewAsType(source, R.id.rl_settings, "field 'rlSettings'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InputEnvironmentActivity target = this.target;
        // A second unbind fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTest = null;
        target.btnSetting = null;
        target.editEnviroment = null;
        target.editEnviromentweb = null;
        target.editEnviromentwebv = null;
        target.rlSettings = null;
        target.btnConfirm = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
    }
}
