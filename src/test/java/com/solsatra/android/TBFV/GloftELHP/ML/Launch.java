/*
 * Starts IGPMain the way the tests need, with a fake device id and a language extra, and returns
 * the running activity. The launch test lets the address be checked by hand from system
 * properties.
 */
package com.solsatra.android.TBFV.GloftELHP.ML;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * <p>
 * Starts IGPMain as the game does, with the device id -Dudid and the language -Dlanguage, and prints the loaded address.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    static IGPMain start(String udid, int language)
    {
        Context context = RuntimeEnvironment.getApplication();
        // The id must be on the shadow TelephonyManager before the activity is built, since the
        // tests find it in the loaded address.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(udid);
        Intent intent = new Intent(context, IGPMain.class).putExtra("language", language);
        // setup() runs the activity's lifecycle through resume, so the page address is already
        // loaded when this returns.
        return Robolectric.buildActivity(IGPMain.class, intent).setup().get();
    }

    @Test
    public void launch()
    {
        // Without properties, the device id is "0" and the language is 0.
        start(System.getProperty("udid", "0"), Integer.getInteger("language", 0));
        System.out.println("Loaded: " + shadowOf(IGPMain.webView).getLastLoadedUrl());
    }
}
