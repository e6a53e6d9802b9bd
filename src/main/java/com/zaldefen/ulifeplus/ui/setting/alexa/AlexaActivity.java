/*
 * Shows a settings screen with one button that opens a web address in whichever app handles
 * ACTION_VIEW for it. The address is read from the alexa_url string resource when the button is
 * clicked. Subclasses can supply a different address by overriding onClick.
 */
package com.zaldefen.ulifeplus.ui.setting.alexa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.base.BaseActivity;

public class AlexaActivity extends BaseActivity<AlexaPresenter> implements View.OnClickListener {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.jump_alexa)
    Button mJumpAlexa;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText("Alexa");
        // The activity handles the button's clicks itself, so a subclass that overrides onClick
        // changes what the button does.
        mJumpAlexa.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_alexa;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jump_alexa:
                // The URI is parsed on each click rather than cached, so it always reflects the
                // current string resource.
                Uri uri = Uri.parse(getString(R.string.alexa_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }


}
