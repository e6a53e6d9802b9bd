/*
 * Replaces the agreement line with a single user-agreement link that opens the agreement URL in
 * WebPageActivity instead of showing a toast.
 */
package com.zaldefen.ulifeplus.ui.signup;

import android.view.View;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.webpage.WebPageActivity;

public class SignUpActivityCM extends SignUpActivity {
    @Override
    public void initAgreementText() {
        // This array is kept apart from the one handed to buildAgreementText, which lowercases its
        // argument in place, so the page title keeps its original case.
        final String[] agreements = new String[]{getResources().getString(R.string.user_agreement)};
        mTvReadAgreement.setText(presenter.buildAgreementText(new String[]{
                        getResources().getString(R.string.user_agreement)},
                new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebPageActivity.launch(SignUpActivityCM.this, agreements[0], getString(R.string.user_agreement_url), getString(R.string.local_uri));
                            }
                        }}));
    }
}
