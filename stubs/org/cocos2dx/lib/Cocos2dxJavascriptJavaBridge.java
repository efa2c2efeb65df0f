// Stand-in for the Cocos engine's JS bridge (see Cocos2dxActivity): there is no JS engine here,
// so it logs the script that the game's JS would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Only logs; the real bridge runs the script in the JS engine.
     */
    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        return 1;
    }
}
