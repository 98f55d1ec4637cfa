/*
 * Hosts a web game inside a WebView and connects it to CSMasterSDK for login, quitting and
 * lifecycle events. onCreate removes all WebView cookies; initView then builds the screen, starts
 * the SDK and reads the game id, and without an id it only shows a toast. With an id it configures
 * the WebView and its JavaScript bridges, then starts login. If the SDK reports no login type, a
 * web login page is loaded and revealed a second later; otherwise an SDK login runs a second
 * later, and its first success loads the game page with the session id. The activity's lifecycle
 * callbacks are forwarded to the SDK.
 */
package rendavik.cs.com.rendavik;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.utils.DevicesUtil;
import com.lib.csmaster.sdk.CSMasterSDK;

import rendavik.cs.com.rendavik.app.CopyCard;
import rendavik.cs.com.rendavik.app.YsdkUtil;
import rendavik.cs.com.rendavik.common.Constants;
import rendavik.cs.com.rendavik.util.ChannelUtil;
import rendavik.cs.com.rendavik.util.LoginUtil;
import rendavik.cs.com.rendavik.util.ScrnFitUtil;

public class MainActivity extends Activity {
    Activity context;
    private ImageView splashView;
    private TextView tv_fit;
    private WebView contentWebView = null;
    /**
     * Counts successful SDK logins, starting at 1; only the first success loads the game page.
     */
    private int loginCount = 1;
    private CSMasterSDK masterSDK;
    private String loginType;
    private String gameId;
    private String device_imei;
    private String referer;
    private CopyCard copyCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag", "应用宝：onCreate");
        clearWebViewCache();
        try {
            initView();
        } catch (Exception e) {
            Log.e("tag", "异常");
        }

    }

    private void clearWebViewCache() {
        // On older Android versions CookieSyncManager.createInstance must run before CookieManager
        // is used; only cookies are removed here.
        CookieSyncManager.createInstance(MainActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    private void initView() {
        context = this;
        // requestWindowFeature has to come before setContentView; Android throws if it is called
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_main);
        tv_fit = findViewById(R.id.tv_fit);
        scrnFitConf();

        masterSDK = CSMasterSDK.getInstance();
        masterSDK.initGameActivity(this);
        // SDK setup runs before gameId is checked, so the SDK is initialized even when the game id
        // is missing.
        masterSDK.onCreate(this);

        contentWebView = findViewById(R.id.webview);
        splashView = findViewById(R.id.iv_splash);

        gameId = ChannelUtil.loadConfig(this);
        if (TextUtils.isEmpty(gameId)) {
            Toast.makeText(this, "游戏id不能为空,请在配置中填写", Toast.LENGTH_LONG).show();
        } else {
            device_imei = DevicesUtil.getIMEI(this);
            referer = ChannelUtil.getChannelId(this);
            // Publishes the channel id through a static field for other classes to read.
            Constants.CHANNID = referer;
            // initSetting runs first so the JavaScript bridges, built with the device and channel
            // ids read just above, are registered before initLogin loads any page.
            initSetting();
            initLogin();
        }
    }

    private void scrnFitConf() {
        if (ScrnFitUtil.isExistBang(this)) {// 如果有刘海，设置tv_fit的高度为刘海的高度
            int height = ScrnFitUtil.getBangHeight(this);
            if (height > 0) {
                // The cast assumes that tv_fit sits in a LinearLayout, where it then acts as a
                // spacer of exactly the notch height; with no notch its visibility is left as laid
                // out.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_fit.getLayoutParams();
                layoutParams.height = height;
                tv_fit.setLayoutParams(layoutParams);
                tv_fit.setVisibility(View.VISIBLE);
                Log.e("tag", "height:" + height);
            } else {
                tv_fit.setVisibility(View.GONE);
            }
        }
    }

    private void initLogin() {
        loginType = CSMasterSDK.getInstance().getLoginType(this);

        if (TextUtils.isEmpty(loginType)) {// 跳到登录页面
            contentWebView.loadUrl("https://wvw.gameportal.example/api/combine_sdk/login/yyb_login.php?gid=" + gameId + "&ac=login");
            // Message 1001, one second later, hides the splash image and shows the web view with
            // the login page.
            handler.sendEmptyMessageDelayed(1001, 1000);
        } else {
            // Message 1002 starts an SDK login one second later, using the stored login type.
            handler.sendEmptyMessageDelayed(1002, 1000);
        }
    }

    private void initSetting() {
        contentWebView.getSettings().setJavaScriptEnabled(true);   // 必须开启js
        contentWebView.getSettings().setAllowFileAccess(true);// 允许访问文件
        contentWebView.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮，支持缩放
        contentWebView.getSettings().setAppCacheEnabled(true); // 开启缓存
        contentWebView.getSettings().setSupportZoom(true);
        contentWebView.getSettings().setUseWideViewPort(true);// 支持viewport
        contentWebView.getSettings().setSupportMultipleWindows(true);// 设置支持多窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Log.e("tag", "1111");
            contentWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Registers two objects that page JavaScript can call as Ysdk and CopyCard; copyCard is
        // also kept in a field for permission results.
        contentWebView.addJavascriptInterface(new YsdkUtil(MainActivity.this, contentWebView, device_imei, referer), "Ysdk");
        copyCard = new CopyCard(MainActivity.this);
        contentWebView.addJavascriptInterface(copyCard, "CopyCard");
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在当前页面的站点内跳转，其他站点交给浏览器打开，拿不到本地接口
                if (view.getUrl() == null || TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                CookieManager.getInstance().getCookie(url);
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * 处理方法回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed on to the SDK after the framework has handled it.
        masterSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to the CopyCard bridge object created in initSetting.
        copyCard.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed whatever the user picks: cancel leaves the activity as it is,
        // while quit clears the SDK's logged-in flag and finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CSMasterSDK.getInstance().quit(this, new CSMasterQuitCallBack() {

                @Override
                public void cancel() {
                }

                @Override
                public void quit() {
                    CSMasterSDK.isLogined = false;

                    finish();
                }
            });

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        masterSDK.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onDestroy() {
        Log.e("tag", "ondestory");
        contentWebView.destroy();
        masterSDK.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        masterSDK.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        masterSDK.onPause(this);
        contentWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        masterSDK.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        masterSDK.onResume(this);
        contentWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        masterSDK.onSaveInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        masterSDK.onStart(this);
    }

    @Override
    protected void onStop() {
        masterSDK.onStop(this);
        super.onStop();
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * UI thread and the runOnUiThread wrapper runs its code at once.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        splashView.setVisibility(View.GONE);
                        contentWebView.setVisibility(View.VISIBLE);
                    }
                });
            } else if (msg.what == 1002) {
                CSMasterSDK.getInstance().login(context, loginType, new CSMasterCallBack<CSMasterGotUserInfo>() {

                    @Override
                    public void onSuccess(CSMasterGotUserInfo userInfo) {
                        // Later successes skip this block and only log and increment the count, so
                        // the game page is loaded once for each activity instance.
                        if (loginCount == 1) {
                            splashView.setVisibility(View.GONE);
                            contentWebView.setVisibility(View.VISIBLE);

                            Constants.userName = userInfo.getUserName();

                            // Passes the SDK session id, the device id and the channel id, along
                            // with the web view, to LoginUtil.LoadLoginGameUrl.
                            LoginUtil.LoadLoginGameUrl(context, contentWebView, device_imei, referer, userInfo.getSession_id());
                        }
                        Log.e("tag", "登录次数：" + loginCount);
                        loginCount++;
                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo errorInfo) {
                        // A failed login only shows a toast; the splash stays visible and no retry
                        // is scheduled.
                        Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };

}
