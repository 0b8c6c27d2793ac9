/*
 * Hosts a WebView for the address in the "url" extra. initData sets up the title bar, the settings
 * and two clients before loading: the WebViewClient decides which links stay in the view, and the
 * WebChromeClient drives the progress bar and the title. onBackPressed walks the page history
 * first, and onDestroy releases the WebView.
 */
package com.jaltara.yumingshi.ui.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;

/**
 * Shows the web page at "url"; the title bar takes the page's title. http(s) links open in the
 * page, other schemes (tel:, app links) in the app that handles them. Back steps back through the
 * page history before closing.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public int initResource() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // Starts with an empty title that onReceivedTitle later replaces. The back arrow goes
        // through onBackPressed, so it also steps back through page history.
        CommonUtlis.setTitleBar(this, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        WebSettings settings = webView.getSettings();
        // Script and DOM storage are turned on; wide viewport together with overview mode zooms
        // the page out to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http(s) itself. Anything else, e.g.
                // "tel:123", is turned into an ACTION_VIEW intent instead.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // nothing on the device opens it
                }
                // True even when no app could take the intent, so the WebView never tries to load
                // the unknown scheme itself.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when the next page
                // reports a lower value.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped, so the bar keeps the last title it had.
                if (!TextUtils.isEmpty(title)) {
                    CommonUtlis.setTitleBar(mContext, title);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the activity is torn down; webView must not be used after this point.
        webView.destroy();
        super.onDestroy();
    }
}
