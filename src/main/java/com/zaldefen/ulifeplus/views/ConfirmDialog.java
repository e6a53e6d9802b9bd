/*
 * Asks for a new stream password for one device, looked up by uid, and reports the outcome through
 * the abstract onPswSaved. While the user types, the confirm button is enabled only if the trimmed
 * text is non-empty, and the checkbox switches the field between masked and plain text. Confirm
 * registers the dialog as a result listener on the device's connection, stores the trimmed text on
 * the device and calls onPswSaved. A later setStreamPsw result for the same uid either dismisses
 * the dialog or re-enables input with an error toast. Dismissing the dialog unregisters the
 * listener.
 */
package com.zaldefen.ulifeplus.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.annke.annkelight1.R;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.device.DeviceManager;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import app.device.session.listen.OnResultListener;

public abstract class ConfirmDialog extends Dialog 
implements CompoundButton.OnCheckedChangeListener, TextWatcher, View.OnClickListener, DialogInterface.OnDismissListener, OnResultListener {

    private EditText pswEdit;
    private Button confirmBtn;

    private Device device;
    private String deviceUid;
    
    private CheckBox showPswBox;

    public ConfirmDialog(Context context, String devUid) {
        super(context, R.style.loading_dialog);
        device = DeviceManager.getInstance().findDeviceById(devUid);
        deviceUid = devUid;
        initViews(context);
    }

    private void initViews(Context context) {
        setContentView(R.layout.dialog_stream_psw_setting);
        
        pswEdit = (EditText) findViewById(R.id.et_wifi_psw);
        showPswBox = (CheckBox) findViewById(R.id.cbox_showPwd);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        
        showPswBox.setOnCheckedChangeListener(this);
        pswEdit.addTextChangedListener(this);
        confirmBtn.setOnClickListener(this);
        
        // Starts disabled because the field starts empty; only afterTextChanged turns it on.
        confirmBtn.setEnabled(false);
        
        setOnDismissListener(this);
    }

    @Override
    public void onResult(String devUid, DevResult cmd) {
        // Results carrying another device's uid are ignored.
        if (!deviceUid.equals(devUid)) {
            return;
        }

        DevResult.DevCmd devCmd = cmd.getDevCmd();
        int responseCode = cmd.getResponseCode();
        if (DevResult.DevCmd.setStreamPsw == devCmd) {

            // A response code of 0 counts as success. The listener is removed before dismiss, and
            // the password is read again from the field, trimmed as in onClick.
            if (responseCode == 0) {
            	device.getConnection().removeOnResultListener(this);
                dismiss();
                String newPsw = pswEdit.getText().toString().trim();
                device.setStreamPsw(newPsw);
                onPswSaved();
                
            } else {

                // On failure the inputs are re-enabled so the user can retry, and ErrorMessages
                // turns the code into the toast text.
                pswEdit.setEnabled(true);
                confirmBtn.setEnabled(true);
                Toast.makeText(getContext(), ErrorMessages.getErrorMessage(responseCode), Toast.LENGTH_LONG).show();
            }
        }

    }


    @Override
    public void afterTextChanged(Editable s) {
        String newPsw = pswEdit.getText().toString().trim();
        // Whitespace-only input counts as empty, e.g. "  " trims to "" and disables the button.
        confirmBtn.setEnabled(!TextUtils.isEmpty(newPsw));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean checked) {
        pswEdit.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod
				.getInstance());
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        pswEdit.setSelection(pswEdit.getText().length());
        
    }

    @Override
    public void onClick(View v) {
        // The dialog listens for results only from the first confirm until it is dismissed or a
        // success arrives.
        device.getConnection().addOnResultListener(this);
        String newPsw = pswEdit.getText().toString().trim();

        device.setStreamPsw(newPsw);

       onPswSaved();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        device.getConnection().removeOnResultListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    public abstract void onPswSaved();
    
    
}
