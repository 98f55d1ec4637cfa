/*
 * Tests MainActivity's own behaviour around the game WebView. It covers the first page and the
 * splash timing, and which links stay inside the WebView. It also covers the back-key quit dialog,
 * saving a screenshot only once the storage permission is granted, and filling a screen notch on
 * one device brand.
 */
package rendavik.cs.com.rendavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lib.csmaster.sdk.CSMasterSDK;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import rendavik.cs.com.rendavik.app.CopyCard;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstLaunchLoadsLoginPageAndShowsWebViewAfterSplash() {
        MainActivity activity = launch();
        assertEquals("https://wvw.gameportal.example/api/combine_sdk/login/yyb_login.php?gid=1001&ac=login", loadedUrl(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webview).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview).getVisibility());
    }

    @Test
    public void pageNavigatesWithinItsSiteAndOtherSitesOpenInTheBrowser() {
        MainActivity activity = launch();
        WebView webView = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://wvw.gameportal.example/api/combine_sdk/login/reg.php"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/page.html"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://other.example/page.html", view.getDataString());
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(CSMasterSDK.isLogined);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(CSMasterSDK.isLogined);
    }

    @Test
    public void screenshotWaitsForStoragePermissionThenSavesPng() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = launch();
        File folder = new File(Environment.getExternalStorageDirectory(), "CSGAME/ScreenImage");
        ((CopyCard) page(activity, "CopyCard")).add("x");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(folder.exists());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        File[] shots = folder.listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().matches("\\d{14}\\.png"));
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(shots[0])) {
            assertEquals(4, in.read(header));
        }
        assertEquals("\u0089PNG", new String(header, "ISO-8859-1"));
        assertEquals("截屏文件已保存至SDCard/CSGAME/ScreenImage/下", ShadowToast.getTextOfLatestToast());

        // With the permission already granted, a second add saves at once, so after the first file
        // is deleted exactly one new file appears.
        assertTrue(shots[0].delete());
        ((CopyCard) page(activity, "CopyCard")).add("x");
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void notchOnOppoIsFilledWith80pxAndOtherBrandsKeepTheLayout() {
        assertEquals(View.GONE, launch().findViewById(R.id.tv_fit).getVisibility());

        ShadowBuild.setBrand("OPPO");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        View fit = launch().findViewById(R.id.tv_fit);
        assertEquals(View.VISIBLE, fit.getVisibility());
        assertEquals(80, fit.getLayoutParams().height);
    }
}
