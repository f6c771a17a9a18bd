/*
 * Shows a full-screen, portrait web view that loads a URL built from a template. The template's
 * placeholder words are replaced with a game code picked from the device manufacturer and model,
 * the language index from the launching intent, the telephony device identifier, the locale
 * country, manufacturer_model, the OS release, a fixed version and the screen height. The web view
 * and its layout are kept in public static fields, so other code can reach them after onCreate.
 * Releasing the back key starts EternalLegacy and finishes this activity.
 */
package com.solsatra.android.TBFV.GloftELHP.ML;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.Locale;

/**
 * <p>
 * Class implementing the user interface of the in game platform module. Shows a web page with a special URL.
 */
public class IGPMain extends Activity
{
    public static WebView webView;
    public static RelativeLayout rootLayout;

    /**
     * Each upper-case word is a placeholder that onCreate replaces literally, in a fixed order. If
     * a value put in earlier contains a placeholder that is replaced later, that text is replaced
     * too.
     */
    private static String adUrlTemplate = "https://ads.publisher.example/redir/android/index.php?from=GAME_CODE&lg=LANGUAGE&udid=UDIDPHONE&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&ver=GAME_VERSION&country=COUNTRY_DETECTED&height=DEVICE_HEIGHT";
    private static String adUrl = "";
    public static String baseUrl = "http://callback.example";
    public static String loadingTexts[] =
    { "Loading...", "Chargement...", "Lädt...", "Caricamento in corso...", "Cargando...", "ローディング...", "불러오는 중...", "载入中……",
            "Carregando...", };
    /**
     * Indexed by language, in the same order as loadingTexts, so index 1 gives "FR" and
     * "Chargement...". Only 0 to 8 are valid; any other index throws at the first URL replacement.
     */
    private static String[] languageCodes =
    { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR" };
    /**
     * These defaults hold only until onCreate overwrites them with the measured display size.
     */
    private static int screenWidth = 480;
    private static int screenHeight = 800;
    public static int language = 0;
    private Display display;

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        // The measured height also becomes the DEVICE_HEIGHT URL value.
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        System.out.println("\n SCR_W = " + screenWidth + "   SCR_H = " + screenHeight);
        rootLayout = new RelativeLayout(this);

        // INIT THE WEBVIEW
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GameWebViewClient(this));
        webView.setVerticalScrollBarEnabled(false);

        // The launching intent must carry extras. If the "language" key is missing, getInt yields
        // 0, which selects English.
        int lang = getIntent().getExtras().getInt("language");
        // ELEMENTS FOR DETECTING THE CODE FOR ELHP
        String sCODE = "ELHP";
        String MANUFACTURER = Build.MANUFACTURER;
        String MODEL = Build.MODEL;
        System.out.println("MANUFACTURER-------------------------------->>>> " + MANUFACTURER);
        System.out.println("MODEL-------------------------------->>>> " + MODEL);
        // The code starts as "ELHP" and changes only on an exact, case-insensitive match. The
        // SHARP branch sets "ELKD" for every model, and an unmatched device keeps "ELHP".
        if (MANUFACTURER.equalsIgnoreCase("samsung"))
        {
            if (MODEL.equalsIgnoreCase("SC-02B"))
                sCODE = "ELDO";
            if (MODEL.equalsIgnoreCase("SHW-M110S"))
                sCODE = "ELSK";
        }
        if (MANUFACTURER.equalsIgnoreCase("Sony Ericsson"))
        {
            if (MODEL.equalsIgnoreCase("SO-01B"))
                sCODE = "ELDO";
        }
        if (MANUFACTURER.equalsIgnoreCase("SHARP"))
            sCODE = "ELKD";
        if (MANUFACTURER.equalsIgnoreCase("LGE"))
        {
            if (MODEL.equalsIgnoreCase("LG-SU660"))
                sCODE = "ELSK";
        }
        System.out.println("CODE-------------------------------->>>> " + sCODE);
        // END OF DETECTION
        System.out.println("Starting igp..");
        language = lang;
        
        // GET DETAILS FROM DEVICE
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        System.out.println("device settings detected..1");
        // The device identifier may be null, which becomes an empty string in the URL below.
        String udid = tm.getDeviceId();
        System.out.println("device settings detected..2");
        String country = Locale.getDefault().getCountry();
        System.out.println("device settings detected..3");
        String device = Build.MANUFACTURER + "_" + Build.MODEL;
        String firmware = Build.VERSION.RELEASE;

        System.out.println("device settings detected..");
        adUrl = adUrlTemplate.replace("LANGUAGE", languageCodes[language]);
        adUrl = adUrl.replace("GAME_CODE", sCODE);
        adUrl = adUrl.replace("COUNTRY_DETECTED", country);
        adUrl = adUrl.replace("UDIDPHONE", udid == null ? "" : udid);
        adUrl = adUrl.replace("DEVICE_ANDROID", device);
        adUrl = adUrl.replace("FIRMWARE_ANDROID", firmware);
        adUrl = adUrl.replace("GAME_VERSION", "1.0.0");
        adUrl = adUrl.replace("DEVICE_HEIGHT", "" + screenHeight);
        // Strips every space from the whole URL, including spaces inside substituted values. For
        // example, a country or model value "A B" becomes "AB".
        adUrl = adUrl.replaceAll(" ", "");
        System.out.println("mViewSelectLanguage view removed...");
        System.out.println("adding view mWebView...");
        webView.loadUrl(adUrl);

        // Sizes the web view to the measured display in pixels rather than matching the parent
        // layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        setContentView(rootLayout);
        rootLayout.addView(webView, params);
        webView.requestFocus();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        System.out.println("***************keycode:: ***********  " + keyCode);
        // Only the back key leaves this screen. Every other key is reported as handled (true) and
        // does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            startActivity(new Intent(this, EternalLegacy.class));
            finish();
            return false;
        }
        return true;
    }

}
