// Stand-in for the game's own main activity, which hosts this module and is not part of it.
package com.solsatra.android.TBFV.GloftELHP.ML;

import android.app.Activity;

public class EternalLegacy extends Activity
{
}
