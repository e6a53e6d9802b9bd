/*
 * Extends the About screen with rows of labelled links and a support e-mail address. initData runs
 * the parent setup first. It then builds each row as "title:" followed by a clickable URL, and
 * keeps that URL string in the row's view tag. onClick reads the tag back and opens the link in
 * another app. The user agreement row instead opens inside the app's web page screen, together
 * with a local URI.
 */
package com.zaldefen.ulifeplus.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.annke.annkelight1.R;
import com.zaldefen.ulifeplus.ui.webpage.WebPageActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

public class AboutActivityCM extends AboutActivity {

    /**
     * The three arrays are read at the same index, so they must have equal length; the loop runs
     * over ids, so a shorter titleIds or linkIds throws an index exception.
     */
    private void bindLinkItems(int[] ids, int[] titleIds, int[] linkIds) {
        for (int i = 0; i < ids.length; i++) {
            TextView tv = (TextView) findViewById(ids[i]);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(getString(titleIds[i]) + ":");
            String url = getString(linkIds[i]);
            ssb.append(AppUtils.createClickableText(this, url, this));
            tv.setText(ssb);
            // onClick parses this tag, so the displayed URL and the opened URL come from the same
            // string.
            tv.setTag(url);
            // Without a link movement method the clickable span would not receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvVersionName.setTextColor(getResources().getColor(R.color.textHintColor));
        super.initData(savedInstanceState);
        int[] ids = {R.id.tv_user_agreement, R.id.tv_official_website, R.id.tv_faq, R.id.tv_forum, R.id.tv_facebook};
        int[] titles = {R.string.user_agreement, R.string.official_website, R.string.faq, R.string.forum, R.string.facebook};
        int[] urls = {R.string.user_agreement_url, R.string.official_website_url, R.string.faq_url, R.string.forum_url, R.string.facebook_url};
        bindLinkItems(ids, titles, urls);
        TextView supportEmail = (TextView) findViewById(R.id.tv_support_email);
        // append keeps any label text the layout already gives this view and adds the address
        // after it.
        supportEmail.append(getString(R.string.support_email_address));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                String title = getString(R.string.user_agreement);
                String url = getString(R.string.user_agreement_url);
                String localUrl = getString(R.string.local_uri);
                WebPageActivity.launch(AboutActivityCM.this, title, url, localUrl);
                break;
            case R.id.tv_official_website:
            case R.id.tv_faq:
            case R.id.tv_forum:
            case R.id.tv_facebook:
                // The URL was stored as the tag in bindLinkItems; ACTION_VIEW lets the system pick
                // an app that can open it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
