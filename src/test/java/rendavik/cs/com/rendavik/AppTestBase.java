package rendavik.cs.com.rendavik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.webkit.WebView;

import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.utils.YSDKDataStat;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import rendavik.cs.com.rendavik.app.YsdkUtil;
import stub.Launcher;
import stub.StubServer;

/** Each test starts as a new process on its own device, with the server stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    @Rule
    public TestName testName = new TestName();

    @Before
    public void newProcess() throws Exception {
        server = StubServer.start();
        // Statics outlive a test, so the SDK singleton and its flags are reset to look like a
        // fresh process.
        ReflectionHelpers.setStaticField(CSMasterSDK.class, "masterSDK", null);
        CSMasterSDK.isLogined = false;
        CSMasterSDK.ysdkExt = "";
        YSDKApi.setTestPays(false);
        YSDKDataStat.OPEN = true;
        // Each test gets its own ANDROID_ID, e.g. LoginTest.pageLoginLoads…, which the game URL
        // carries as device_imei.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                getClass().getSimpleName() + "." + testName.getMethodName());
    }

    protected static MainActivity launch() {
        // setup() runs create, start and resume, so the page is already loading on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the network calls and the main looper's messages, delayed ones too, run to the end. */
    protected static void settle() throws InterruptedException {
        // The action is empty, so this call only waits.
        Launcher.settle(() -> { });
    }

    protected static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The object that the app registered under name on its WebView, as the page calls it. */
    @SuppressWarnings("unchecked")
    protected static <T> T page(Activity activity, String name) {
        // Returns whatever was registered under name. A wrong T fails at the caller's cast.
        return (T) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface(name);
    }

    /** Launches the app and signs in from the login page. */
    protected static MainActivity launchAndLogin(String type) throws InterruptedException {
        MainActivity activity = launch();
        ((YsdkUtil) page(activity, "Ysdk")).ysdkLogin(type);
        settle();
        return activity;
    }

    /** The open id of the current sign-in record. */
    protected static String openId() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        // Empty when no one has signed in, as LoginTest checks after a refused WX login.
        return ret.open_id;
    }
}
