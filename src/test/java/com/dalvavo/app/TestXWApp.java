/*
 * Switches SoLoader to test mode before XWApp's own onCreate runs, so the switch must come first.
 */
package com.dalvavo.app;

import com.facebook.soloader.SoLoader;

/** Robolectric's application: SoLoader has no native library dir on the JVM. */
public class TestXWApp extends XWApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
