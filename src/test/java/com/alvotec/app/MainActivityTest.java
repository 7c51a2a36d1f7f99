/*
 * Runs MainActivity under Robolectric with a stubbed WebView package, then checks that its bridge
 * loaded the local start address and registered the WebView plugin.
 */
package com.alvotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import com.getcapacitor.Bridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsWebAppAndLoadsPlugins() {
        // Set before the activity is built, so the shadowed WebView already reports this package
        // when setup runs.
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.android.webview";
        webViewPackage.versionName = "120.0";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);

        // setup() drives create, start and resume, so the bridge exists before any assertion.
        Bridge bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();

        // The shadow records the last URL handed to the WebView.
        assertEquals("https://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
        assertNotNull(bridge.getPlugin("WebView"));
    }
}
