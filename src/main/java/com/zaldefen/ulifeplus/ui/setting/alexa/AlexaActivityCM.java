/*
 * Variant of AlexaActivity whose button opens a fixed deep link written in the code instead of the
 * string resource; the layout and title come from AlexaActivity unchanged.
 */
package com.zaldefen.ulifeplus.ui.setting.alexa;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.annke.annkelight1.R;

public class AlexaActivityCM extends AlexaActivity {

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jump_alexa:
                Uri uri = Uri.parse("https://skills-store.amazon.com/deeplink/dp/B076VJPDQC?deviceType=app&share&refSuffix=ss_copy");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }
}
