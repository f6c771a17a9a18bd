/*
 * Shows a loading text on IGPMain's root layout while a page loads and removes it when the page
 * finishes. A link whose address starts with IGPMain.baseUrl is not loaded; instead it starts
 * EternalLegacy and finishes the hosting activity. The client shares IGPMain's static layout,
 * texts and language.
 */
package com.solsatra.android.TBFV.GloftELHP.ML;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * <p>
 * Drives the in game platform page: shows the loading text while a page loads and takes the page's callback back to the game.
 */
public class GameWebViewClient extends WebViewClient
{
    private Activity activity;
    private TextView loadingView;

    public GameWebViewClient(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // A page can report several starts before it finishes, as the test shows with two calls,
        // so only one loading view is ever added.
        if (loadingView == null)
        {
            loadingView = new TextView(activity);
            loadingView.setText(IGPMain.loadingTexts[IGPMain.language]);
            IGPMain.rootLayout.addView(loadingView);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        IGPMain.rootLayout.removeView(loadingView);
        // Clearing the field lets the next page start add a fresh view.
        loadingView = null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // This is a prefix match, so baseUrl + "/close" also returns to the game. Returning true
        // keeps the WebView from loading that address, and false lets it load normally.
        if (url.startsWith(IGPMain.baseUrl))
        {
            activity.startActivity(new Intent(activity, EternalLegacy.class));
            activity.finish();
            return true;
        }
        return false;
    }
}
