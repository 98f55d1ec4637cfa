/*
 * Drives sign-in from both entry points: the login page's Ysdk bridge and the SDK's login dialog.
 * Tests then check the game address loaded into the WebView, the stored preferences and channel,
 * and the statistics actions written to the log. Each test starts as a new process from
 * AppTestBase, with its server answering network requests. One shared CSMasterCallBack appends
 * either a user name or an error code to results.
 */
package rendavik.cs.com.rendavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.utils.ResourceUtil;
import com.lib.csmaster.callback.YSDKUserCallback;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.utils.AccreditState;
import com.lib.csmaster.utils.YSDKDataStat;
import com.lib.csmaster.weiget.LoginDialog;
import com.sun.net.httpserver.HttpServer;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rendavik.cs.com.rendavik.app.YsdkUtil;
import rendavik.cs.com.rendavik.common.Constants;
import rendavik.cs.com.rendavik.util.LoginUtil;
import rendavik.cs.com.rendavik.util.SharedPreferenceUtil;

public class LoginTest extends AppTestBase {
    private final List<Object> results = new ArrayList<>();
    /**
     * Success adds a String user name and failure an Integer error code, so tests tell the
     * outcomes apart by type and position.
     */
    private final CSMasterCallBack<CSMasterGotUserInfo> callBack = new CSMasterCallBack<CSMasterGotUserInfo>() {
        @Override
        public void onSuccess(CSMasterGotUserInfo userInfo) {
            results.add(userInfo.getUserName());
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            results.add(errorInfo.getErrorCode());
        }
    };

    /**
     * Collects the first word of each log line under the GDTAction tag; this is how the statistics
     * actions the app reports are observed.
     */
    private static List<String> statActions() {
        List<String> actions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GDTAction")) {
            actions.add(item.msg.split(" ")[0]);
        }
        return actions;
    }

    @Test
    public void pageLoginLoadsGameAddressSavesItAndRemembersChannel() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        String url = loadedUrl(activity);
        // The game page must carry the package name as title and AppTestBase's device id
        // (class.method) as device_imei. It must also carry 10086 as both referer and lm. The \w+
        // parts match the rest of the method name and the session id.
        assertTrue(url, url.matches("http://wvw\\.gameportal\\.example/h5/game\\.php\\?title=rendavik\\.cs\\.com\\.rendavik"
                + "&device_imei=LoginTest\\.pageLogin\\w+&referer=10086&lm=10086&session_id=\\w+"));
        assertTrue(CSMasterSDK.isLogined);
        // rabito and loginUrl are saved during login; loginUrl is what
        // emptyGameAddressLoadsSavedLoginUrl later falls back to.
        assertEquals(10, SharedPreferenceUtil.getPreference(activity, "rabito", 0));
        assertEquals(url, SharedPreferenceUtil.getPreference(activity, "loginUrl", ""));
        assertNotNull(page(activity, "QQMember"));
        assertEquals("QQ", AccreditState.getChannel(activity));
        // START_APP and REGISTER can be logged because AppTestBase turns YSDKDataStat.OPEN back on
        // for every test.
        assertTrue(statActions().contains("START_APP"));
        assertTrue(statActions().contains("REGISTER"));
    }

    @Test
    public void dataStatsAreOffWithoutDmpKeys() {
        Map<String, Object> keys = new HashMap<>();
        keys.put("dmpAppID", "");
        keys.put("dmpAppkey", "");
        YSDKDataStat.init(launch(), new CSMasterSDKConfigInfo(keys, false));
        // Counting after launch and init leaves out whatever the launch itself already logged.
        int logged = statActions().size();
        YSDKDataStat.register(RuntimeEnvironment.getApplication());
        assertFalse(YSDKDataStat.OPEN);
        assertEquals(logged, statActions().size());
    }

    @Test
    public void wxLoginNeedsWeChatInstalled() throws Exception {
        MainActivity activity = launchAndLogin("WX");
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(CSMasterSDK.isLogined);
        assertTrue(openId().isEmpty());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        ((YsdkUtil) page(activity, "Ysdk")).ysdkLogin("WX");
        settle();
        assertTrue(CSMasterSDK.isLogined);
        assertEquals("WX", AccreditState.getChannel(activity));
        assertTrue(loadedUrl(activity).contains("/h5/game.php?"));
    }

    @Test
    public void emptyGameAddressLoadsSavedLoginUrl() throws Exception {
        MainActivity activity = launch();
        SharedPreferenceUtil.savePreference(activity, "loginUrl", "http://wvw.gameportal.example/h5/game.php?saved=1");
        // Wrapping the activity so getPackageName returns empty leaves the title parameter empty.
        // With no game address in the answer, LoadLoginGameUrl loads the loginUrl saved in
        // preferences instead.
        ContextWrapper noTitle = new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "";
            }
        };
        // The remaining arguments are the device id, the channel and the session id.
        LoginUtil.LoadLoginGameUrl(noTitle, activity.findViewById(R.id.webview), "imei", "10086", "s1");
        settle();
        assertEquals("http://wvw.gameportal.example/h5/game.php?saved=1", loadedUrl(activity));
    }

    @Test
    public void stalledGameAddressAnswerTimesOutAndIsAskedAgain() throws Exception {
        // A portal server in front of the test server holds the first request until the latch is
        // released. It passes every later request straight through, and asked counts them all.
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        HttpServer portal = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // A cached pool gives each exchange its own thread, so the held first request cannot block
        // the retry.
        portal.setExecutor(Executors.newCachedThreadPool());
        portal.createContext("/", exchange -> {
            if (asked.getAndIncrement() == 0) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            server.handle(exchange);
        });
        portal.start();
        String address = Constants.URL_GET_GAMEURL;
        // The app is pointed at the portal by reassigning the static URL. The finally block
        // restores it, releases the held request and stops the server, so later tests see neither.
        Constants.URL_GET_GAMEURL = "http://localhost:" + portal.getAddress().getPort() + "/api/combine_sdk/filter_data.php?";
        try {
            MainActivity activity = launchAndLogin("QQ");
            settle(); // the first answer never comes: the read times out after 50 s
            // Two requests: the first read timed out, the app asked again, and the second answer
            // loaded the game page.
            assertEquals(2, asked.get());
            assertTrue(loadedUrl(activity).contains("/h5/game.php?"));
        } finally {
            Constants.URL_GET_GAMEURL = address;
            release.countDown();
            portal.stop(0);
        }
    }

    @Test
    public void laterLaunchAutoLogsInWithRememberedChannel() throws Exception {
        // After one login, newProcess resets the SDK's static state as a restart would, while
        // stored preferences stay. The next launch therefore signs in by itself with the
        // remembered channel, showing the WebView and hiding the splash.
        launchAndLogin("QQ");
        newProcess();
        MainActivity activity = launch();
        settle();
        assertTrue(CSMasterSDK.isLogined);
        assertTrue(loadedUrl(activity).contains("/h5/game.php?"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview).getVisibility());
    }

    @Test
    public void sdkLoginShowsDialogWhoseButtonsSignIn() throws Exception {
        // Each round, login() must show a LoginDialog, and clicking one button closes it and signs
        // in. Logging out and clearing isLogined readies the next round. At the end results holds
        // two entries, the first a user name, and the channel is WX from the second button.
        MainActivity activity = launch();
        for (String button : new String[]{"QQ_LOGIN", "WX_LOGIN"}) {
            CSMasterSDK.getInstance().login(activity, callBack);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
            dialog.findViewById(ResourceUtil.getId(activity, button)).performClick();
            settle();
            assertFalse(dialog.isShowing());
            YSDKApi.logout();
            CSMasterSDK.isLogined = false;
        }
        assertEquals(2, results.size());
        assertTrue(results.get(0) instanceof String);
        assertEquals("WX", AccreditState.getChannel(activity));
    }

    @Test
    public void switchAccountLogsOutAndNextLoginSignsInAgain() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        ((YsdkUtil) page(activity, "Ysdk")).ysdkSwitchAccount();
        assertFalse(CSMasterSDK.isLogined);
        UserLoginRet record = new UserLoginRet();
        YSDKApi.getLoginRecord(record);
        assertTrue(record.flag != 0);

        ((YsdkUtil) page(activity, "Ysdk")).ysdkLogin("QQ");
        settle();
        assertTrue(CSMasterSDK.isLogined);
        assertFalse(openId().isEmpty());
    }

    @Test
    public void failedSignInReachesOnFailedWithItsFlag() throws Exception {
        // With QQ remembered, the launch signs in on its own, so after settling, YSDK's
        // userListener field holds MainActivity's listener.
        AccreditState.setChannel(RuntimeEnvironment.getApplication(), ePlatform.QQ);
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the auto-login hands MainActivity's callback to YSDK
        settle();
        UserLoginRet failed = new UserLoginRet();
        failed.flag = 1002;
        // Feeding that listener a result with flag 1002 makes MainActivity show the login failure
        // toast.
        ReflectionHelpers.<UserListener>getStaticField(YSDKApi.class, "userListener").OnLoginNotify(failed);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        // A YSDKUserCallback built directly with callBack reports flag 1002 as error code 1002,
        // but reports flag 9999 as -100103.
        YSDKUserCallback listener = new YSDKUserCallback(RuntimeEnvironment.getApplication(), CSMasterSDK.getInstance(), callBack, null);
        listener.OnLoginNotify(failed);
        failed.flag = 9999;
        listener.OnLoginNotify(failed);
        assertEquals(1002, results.get(0));
        assertEquals(-100103, results.get(1));
    }
}
