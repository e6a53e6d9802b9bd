/*
 * Lets the user pick one of the Wi-Fi networks a device reports and send that network a password.
 * initData asks the presenter for the list, and the reply comes back through showWifiList, which
 * fills the RecyclerView. Tapping a row opens a dialog prefilled with that SSID; its set button
 * checks the password and hands the SSID and password to the presenter. The dialog is kept in
 * mDialog so the button listeners built in createDialogView can dismiss it. The page title changes
 * while the dialog is open.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.session.data.DevWifiInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.adapter.recycler.DeviceListAdapter;

import java.util.List;

public class ConfigWifiActivity extends BaseActivity<ConfigWifiPresenter> implements ConfigWifiView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Rebuilt on each showWifiList call; the item click listener reads rows from it by position.
     */
    ConfigWifiAdapter mAdapter;

    /**
     * Holds the most recently shown dialog; the cancel and set buttons dismiss whichever dialog
     * this field holds when they are clicked.
     */
    Dialog mDialog;

    /**
     * Launches the CM subclass rather than this class and passes str under the EXTRA_DEVICE_ID
     * key; handleIntent here does not read that extra.
     */
    public static void start(Activity activity, String str) {
        Intent intent = new Intent(activity, ConfigWifiActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", str);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_setting_online_config;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is the same list-page title that the dialog's dismiss listener restores.
        mTextTitle.setText(getString(R.string.wifi_setting_config_page_title));
        // Shows loading; the reply arrives in the presenter's onResult.
        presenter.requestWifiList();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public void showWifiList(List<DevWifiInfo> wifiList) {
        // Each call installs a fresh layout manager and adapter over the list it is given,
        // replacing whatever was shown before.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConfigWifiAdapter(ConfigWifiActivity.this,
                R.layout.layout_wifi_setting_configure_list_item, wifiList);
        mAdapter.setOnItemClickListener(new DeviceListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the password dialog for the tapped network, reading its SSID from the
                // adapter's data at the clicked position.
                showConfigDialog(mAdapter.getData().get(position).ssid);
            }

            @Override
            public void onItemChildClick(View view, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds and shows a cancelable dialog for network s; dismissing it by any route (cancel, back
     * or a valid set) restores the list-page title.
     */
    public void showConfigDialog(final String s) {
        mDialog = new Dialog(this, R.style.DialogNoBackground);
        View inflate = createDialogView(s);
        mDialog.setContentView(inflate);
        mDialog.setCancelable(true);
        // 监听对话框显示
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // While the dialog is visible the title shows the set-page text, and the password
                // field takes focus.
                mTextTitle.setText(getString(R.string.wifi_setting_set_page_title));
                mDialog.findViewById(R.id.et_password).requestFocus();
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTextTitle.setText(getString(R.string.wifi_setting_config_page_title));
            }
        });
        mDialog.show();
    }

    private View createDialogView(final String s) {
        View inflate = LayoutInflater.from(this)
                .inflate(R.layout.layout_wifi_setting_config_wifi_dialog, null, false);
        final EditText passwordEdit = (EditText) inflate.findViewById(R.id.et_password);
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = AppUtils.getTrimmedText(passwordEdit);
                // The trimmed text is what gets measured. For example, "abc" (3 characters) gets
                // the format tip and a 65-character password gets the too-long tip. Anything from
                // 8 to 64 characters, or an empty password, is accepted.
                if (!TextUtils.isEmpty(password) && password.length() < 8) {
                    showToast(getString(R.string.password_format_error_tip));
                } else if (password.length() > 64) {
                    showToast(getString(R.string.psw_length_more_than_));
                } else {
                    // Dismissing first lets the dismiss listener reset the title before the
                    // presenter call starts.
                    mDialog.dismiss();
                    presenter.setWifiInfo(s, password);
                }
            }
        });
        ((CheckBox) inflate.findViewById(R.id.cbox_showPwd))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked shows the password as plain text, and unchecked masks it again.
                        passwordEdit.setTransformationMethod(
                                isChecked ? HideReturnsTransformationMethod.getInstance()
                                        : PasswordTransformationMethod.getInstance());
                        // Puts the cursor back at the end of the text after the display mode
                        // changes.
                        passwordEdit.setSelection(passwordEdit.getText().length());
                    }
                });

        ((EditText) inflate.findViewById(R.id.et_ssid)).setText(s);
        return inflate;
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        // The back arrow behaves like the system back key.
        onBackPressed();
    }
}
