/*
 * Main screen variant that adds an online-store entry and resets AppManager when the screen is
 * destroyed.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.onlineweb.OnLineWebActivityCM;
import com.zaldefen.ulifeplus.util.AppManager;

public class MainActivityCM extends MainActivity{

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Opens the web activity with the page title and URL both read from string resources.
        findViewById(R.id.tv_online_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityCM.this, OnLineWebActivityCM.class);
                intent.putExtra("EXTRA_PAGE_TITLE", getString(R.string.online_store_page_title));
                intent.putExtra("EXTRA_URL", getString(R.string.online_store_url));
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the parent's cleanup, which includes removing the drawer listener.
        AppManager.reset();
    }
}
