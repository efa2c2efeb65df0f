// Stand-in for the Cocos engine's Cocos2dxActivity (not served by any registry): it puts the game view
// into mFrameLayout and shows it; GL-thread tasks run on the main thread, as there is no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;
    public FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.addView(onCreateView());
        setContentView(mFrameLayout);
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public static Context getContext() {
        return sContext;
    }

    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
