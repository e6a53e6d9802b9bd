/*
 * Screen for setting or changing a device's stream password, driven by StreamPswPresenter.
 * initData disables saving and asks the presenter to pick a mode. The presenter then calls back
 * initSetPsw or initModifyPsw, which set the hints, visible rows and title and attach this
 * activity as a text watcher. afterTextChanged enables Save once every field holds text, and Save
 * hands the trimmed entries to presenter.savePsw, which checks and sends them.
 */
package com.zaldefen.ulifeplus.ui.devadd.streampsw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

public class StreamPswActivity extends BaseActivity<StreamPswPresenter> implements StreamPswView, TextWatcher {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.et_psw_1)
    EditText mEtPsw1;
    @BindView(R.id.ll_stream_psw_1)
    LinearLayout mLlStreamPsw1;
    @BindView(R.id.et_psw_2)
    EditText mEtPsw2;
    @BindView(R.id.ll_stream_psw_2)
    LinearLayout mLlStreamPsw2;
    @BindView(R.id.et_psw_3)
    EditText mEtPsw3;
    @BindView(R.id.ll_stream_psw_3)
    LinearLayout mLlStreamPsw3;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Launches this screen. The presenter reads the "TYPE_ST_PSW" extra, treating 1001 as set and
     * 1002, or an absent extra, as modify.
     */
    public static void start(Activity activity, int type, String deviceId) {
        Intent intent = new Intent(activity, StreamPswActivity.class);
        intent.putExtra("TYPE_ST_PSW", type);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Stays off until afterTextChanged sees all three fields filled.
        mBtnSave.setEnabled(false);

        // Picks initSetPsw or initModifyPsw from the intent's mode.
        presenter.initPswMode();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_psw;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after any watched field changes. Save is enabled only if all three trimmed texts are
     * non-empty, so a field holding only spaces counts as empty; for example "abc", "  ", "abc"
     * leaves Save disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String psw1 = mEtPsw1.getText().toString().trim();
        String psw2 = mEtPsw2.getText().toString().trim();
        String psw3 = mEtPsw3.getText().toString().trim();
        mBtnSave.setEnabled(!(TextUtils.isEmpty(psw1) || TextUtils.isEmpty(psw2) || TextUtils.isEmpty(psw3)));
    }

    @OnClick({R.id.back_img, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_save:
                // Trimmed here too, so surrounding spaces are never part of the password sent.
                String psw1 = mEtPsw1.getText().toString().trim();
                String psw2 = mEtPsw2.getText().toString().trim();
                String psw3 = mEtPsw3.getText().toString().trim();
                presenter.savePsw(psw1, psw2, psw3);
                break;

        }

    }

    @Override
    public void initSetPsw() {
        mEtPsw1.setHint(R.string.enter_new_psw);
        mEtPsw1.addTextChangedListener(this);
        mEtPsw2.setHint(R.string.enter_new_psw_again);
        mEtPsw2.addTextChangedListener(this);

        mLlStreamPsw1.setVisibility(View.VISIBLE);
        mLlStreamPsw2.setVisibility(View.VISIBLE);
        // Set mode hides the third row, but afterTextChanged still requires it to be non-empty.
        // Filling it here lets the two visible fields alone enable Save, and savePsw ignores the
        // third value in this mode.
        mEtPsw3.setText("hint");
        mLlStreamPsw3.setVisibility(View.GONE);

        mTextTitle.setText("设置视频密码");
    }

    @Override
    public void initModifyPsw() {
        mEtPsw1.setHint(R.string.enter_old_psw);
        mEtPsw1.addTextChangedListener(this);
        mEtPsw2.setHint(R.string.enter_new_psw);
        mEtPsw2.addTextChangedListener(this);
        mEtPsw3.setHint(R.string.enter_new_psw_again);
        mEtPsw3.addTextChangedListener(this);

        mLlStreamPsw1.setVisibility(View.VISIBLE);
        mLlStreamPsw2.setVisibility(View.VISIBLE);
        mLlStreamPsw3.setVisibility(View.VISIBLE);
        mTextTitle.setText(getString(R.string.modify_dev_psw));
    }

}
