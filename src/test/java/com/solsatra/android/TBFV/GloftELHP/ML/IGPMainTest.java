/*
 * Robolectric tests for IGPMain and its GameWebViewClient. Each test starts the activity through
 * Launch.start and then checks IGPMain's static webView and rootLayout through Robolectric
 * shadows: the address built from the device, the game code chosen by manufacturer and model, the
 * loading text, and the two ways back to the game.
 */
package com.solsatra.android.TBFV.GloftELHP.ML;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class IGPMainTest
{
    /**
     * Sets the device, launches, and takes the value of the from parameter. For example,
     * "...?from=ELHP&lg=FR..." yields "ELHP". The pattern needs an "&" after the value.
     */
    private static String gameCode(String manufacturer, String model)
    {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        Launch.start("1", 0);
        return shadowOf(IGPMain.webView).getLastLoadedUrl().replaceAll(".*from=(\\w+)&.*", "$1");
    }

    /**
     * Leaving must both finish the activity and start EternalLegacy, while staying must do
     * neither.
     */
    private static void assertBackToGame(IGPMain activity, boolean back)
    {
        assertEquals(back, activity.isFinishing());
        if (back)
            assertEquals(EternalLegacy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        else
            assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void opensThePageBuiltFromTheDevice()
    {
        ShadowBuild.setManufacturer("Maker X");
        // Per the expected address, the space is removed from both values: "AB 12" becomes
        // udid=AB12 and "Maker X" becomes MakerX. Language 1 gives lg=FR.
        Launch.start("AB 12", 1);
        assertEquals("https://ads.publisher.example/redir/android/index.php?from=ELHP&lg=FR&udid=AB12&d=MakerX_robolectric"
                + "&f=15&ver=1.0.0&country=US&height=470", shadowOf(IGPMain.webView).getLastLoadedUrl());
        // A null device id still loads a page, with an empty udid value.
        Launch.start(null, 1);
        assertTrue(shadowOf(IGPMain.webView).getLastLoadedUrl().contains("&udid=&"));
    }

    @Test
    public void gameCodeFollowsTheDevice()
    {
        // The model only matters for some makers: for SHARP any model gives ELKD, while for LGE
        // only LG-SU660 gives ELSK.
        assertEquals("ELDO", gameCode("samsung", "SC-02B"));
        assertEquals("ELKD", gameCode("SHARP", "any"));
        assertEquals("ELSK", gameCode("LGE", "LG-SU660"));
        assertEquals("ELHP", gameCode("LGE", "other"));
    }

    @Test
    public void backKeyReturnsToTheGame()
    {
        IGPMain activity = Launch.start("1", 0);
        // A key other than back must leave the activity running.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, null);
        assertBackToGame(activity, false);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertBackToGame(activity, true);
    }

    @Test
    public void loadingTextShowsWhileThePageLoads()
    {
        Launch.start("1", 4);
        WebViewClient client = shadowOf(IGPMain.webView).getWebViewClient();
        client.onPageStarted(IGPMain.webView, "http://page", null);
        // Calling twice checks that a second start does not add a second view. Child 1 is the
        // loading text, and language 4 selects "Cargando...".
        client.onPageStarted(IGPMain.webView, "http://page", null);
        assertEquals(2, IGPMain.rootLayout.getChildCount());
        assertEquals("Cargando...", ((TextView) IGPMain.rootLayout.getChildAt(1)).getText().toString());
        client.onPageFinished(IGPMain.webView, "http://page");
        assertEquals(1, IGPMain.rootLayout.getChildCount());
    }

    @Test
    public void pageCallbackReturnsToTheGame()
    {
        IGPMain activity = Launch.start("1", 0);
        WebViewClient client = shadowOf(IGPMain.webView).getWebViewClient();
        // An address outside baseUrl is loaded as usual and does not leave the page.
        assertFalse(client.shouldOverrideUrlLoading(IGPMain.webView, "http://other.example/page"));
        assertBackToGame(activity, false);
        assertTrue(client.shouldOverrideUrlLoading(IGPMain.webView, IGPMain.baseUrl + "/close"));
        assertBackToGame(activity, true);
    }
}
