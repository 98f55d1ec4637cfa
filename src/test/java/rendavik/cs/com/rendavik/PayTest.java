/*
 * Robolectric tests of the YSDK payment path as the game drives it through the Ysdk page. A pay
 * creates an order with the combine server's order.php, sends the result check to pay.php, and
 * sends reports to log.php. Rows kept per openId in PayInfoDao hold orders whose check did not
 * succeed. Tests count the server's requests before acting and compare counts or indexes after, so
 * requests made during launch and login don't affect the assertions. The tests share state through
 * the static CSMasterSDK.ysdkExt, which holds the current order id, and through YSDKApi's test-pay
 * flag.
 */
package rendavik.cs.com.rendavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.utils.ResourceUtil;
import com.lib.csmaster.callback.YSDKPayCallback;
import com.lib.csmaster.db.PayInfoDao;
import com.lib.csmaster.entity.YYBPayInfo;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayRet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import rendavik.cs.com.rendavik.app.CSMasterWebviewActivity;
import rendavik.cs.com.rendavik.app.YsdkUtil;

public class PayTest extends AppTestBase {
    /**
     * The pay payload the game hands to ysdkPay; the first test shows amount "6" reaching
     * order.php as amount, sid "2" as _server and extra_info "e1" unchanged.
     */
    private static final String EXTRA = "{\"product\":\"gold\",\"amount\":\"6\",\"extra_info\":\"e1\",\"gid\":\"1001\",\"sid\":\"2\",\"username\":\"u\"}";

    /**
     * Every test that pays through this helper settles before it asserts, so the server log and
     * the toasts already hold the result of the pay.
     */
    private static void pay(MainActivity activity) throws InterruptedException {
        ((YsdkUtil) page(activity, "Ysdk")).ysdkPay(EXTRA, "10");
        settle();
    }

    /**
     * Lists the order ids of the rows PayInfoDao holds for the current openId(); an empty list
     * means no row is left.
     */
    private static List<String> trades(MainActivity activity) {
        List<String> trades = new ArrayList<>();
        for (YYBPayInfo info : new PayInfoDao(activity).query(openId())) {
            trades.add(info.getAppgame_order_id());
        }
        return trades;
    }

    /** The pay reports that reached the server's log, as JSON. */
    private List<JSONObject> payReports() throws Exception {
        List<JSONObject> reports = new ArrayList<>();
        for (Map<String, String> record : server.requestsTo("log.php")) {
            // Each log.php record carries its report in "message"; a message that is not JSON
            // throws here and fails the test.
            reports.add(new JSONObject(record.get("message")));
        }
        return reports;
    }

    @Test
    public void unpaidRechargeEndsInPayFailedWithNoRowLeft() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        // The count taken before paying is the index of this pay's order request in the list read
        // afterwards.
        int orders = server.requestsTo("order.php").size();
        pay(activity);
        Map<String, String> order = server.requestsTo("order.php").get(orders);
        assertEquals("6", order.get("amount"));
        assertEquals("2", order.get("_server"));
        assertEquals("e1", order.get("extra_info"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(trades(activity).isEmpty());
        // payReports() re-reads the server log on each call, so both calls see the same list.
        JSONObject report = payReports().get(payReports().size() - 1);
        assertEquals("OnPayNotify", report.getString("type"));
        assertTrue(CSMasterSDK.ysdkExt.startsWith("CS"));
        assertEquals(CSMasterSDK.ysdkExt, report.getString("orderid"));
        // Without setTestPays(true) the pay result carries flag 4001 and no row is kept.
        assertTrue(report.getString("payRet").contains("flag=4001"));
    }

    @Test
    public void paidRechargeIsCheckedStoredThenDeleted() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        // The flag is switched on before pay(), so this order's pay result counts as paid.
        YSDKApi.setTestPays(true);
        pay(activity);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CSMasterSDK.ysdkExt.startsWith("CS"));
        List<Map<String, String>> checks = server.requestsTo("pay.php");
        // The check sent to pay.php names the same CS order id that the pay stored in ysdkExt.
        assertEquals(CSMasterSDK.ysdkExt, checks.get(checks.size() - 1).get("extra_info"));
        JSONObject stored = payReports().get(payReports().size() - 1);
        // After a successful check, the last report has type inserdb; its positive issucc and
        // realSaveNum=60 come from the pay result.
        assertEquals("inserdb", stored.getString("type"));
        assertTrue(stored.getLong("issucc") > 0);
        assertTrue(stored.getString("payRet").contains("realSaveNum=60"));
        // The row is gone once the check succeeds.
        assertTrue(trades(activity).isEmpty());
        assertEquals("pay", ShadowLog.getLogsForTag("stat").get(ShadowLog.getLogsForTag("stat").size() - 1).msg);
    }

    @Test
    public void staleLoginIsRefusedAndItsOrderIsConfirmedAfterTheNextLogin() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        YSDKApi.login(ePlatform.WX); // a sign-in that the server never checked in
        settle();
        YSDKApi.setTestPays(true);
        // The check count is taken after the WX sign-in, so only the checks made by this pay are
        // counted.
        int checks = server.requestsTo("pay.php").size();
        pay(activity);
        // Exactly one check is sent; the refusal is not retried.
        assertEquals(checks + 1, server.requestsTo("pay.php").size());
        assertTrue(ShadowToast.showedToast("扣款失败，请重新登录"));
        // The refused order stays as the first row for the current openId.
        assertEquals(CSMasterSDK.ysdkExt, trades(activity).get(0));

        // A second row for the same openId, with zone "2", user "u" and amount "6".
        new PayInfoDao(activity).insert(openId(), "CS999999", "2", "u", "6");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The WeChat package is registered with the shadow package manager before the WX login
        // below.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        YsdkUtil ysdk = page(activity, "Ysdk");
        ysdk.ysdkSwitchAccount();
        ysdk.ysdkLogin("WX");
        settle();
        // After switching accounts and logging in again, only the hand-made CS999999 row remains;
        // the refused order's row is gone.
        assertEquals("[CS999999]", trades(activity).toString());
    }

    @Test
    public void refusedCheckIsRetriedThenFailsAndKeepsTheRow() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        // The callback is built by hand with order CS888888, so no order.php request is made and
        // only its checks reach the server.
        CSMasterSDK sdk = CSMasterSDK.getInstance();
        sdk.gotPayInfo = new CSMasterGotPayInfo("CS888888");
        CSMasterSDK.ysdkExt = "CS888888";
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setCpUserInfo(new CSMasterCpUserInfo.Builder().setUserName("u").build());
        payInfo.setAmount("6");
        payInfo.setZoneId("2");
        final List<Integer> codes = new ArrayList<>();
        int checks = server.requestsTo("pay.php").size();
        PayRet paid = new PayRet();
        // A payState of 0 counts as paid, so OnPayNotify goes on to the pay.php check.
        paid.payState = 0;
        new YSDKPayCallback(activity, sdk, payInfo, new CSMasterCallBack<Bundle>() {
            @Override
            public void onSuccess(Bundle bundle) {
                codes.add(0);
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                codes.add(errorInfo.getErrorCode());
            }
        }).OnPayNotify(paid);
        settle();
        // The one notify produces eight pay.php requests, so a refused check is sent again several
        // times.
        assertEquals(checks + 8, server.requestsTo("pay.php").size());
        // After the last refusal, onFailed runs once with -100201 and onSuccess never runs.
        assertEquals("[-100201]", codes.toString());
        // The failed order keeps its row.
        assertEquals("[CS888888]", trades(activity).toString());
    }

    @Test
    public void secondPayWithinGuardWindowIsDropped() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        int orders = server.requestsTo("order.php").size();
        ((YsdkUtil) page(activity, "Ysdk")).ysdkPay(EXTRA, "10");
        pay(activity);
        // Only the first pay reaches order.php.
        assertEquals(orders + 1, server.requestsTo("order.php").size());
    }

    @Test
    public void closingTheSdkPageRetriesTheLastPayment() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        pay(activity);
        // The count is taken after the first pay, so the assertion counts only the order made
        // after the page closes.
        int orders = server.requestsTo("order.php").size();
        Intent intent = new Intent(activity, CSMasterWebviewActivity.class).putExtra("url", "https://wvw.combine-host.example/h5/x");
        CSMasterWebviewActivity page = Robolectric.buildActivity(CSMasterWebviewActivity.class, intent).setup().get();
        // The close button's view id is looked up through ResourceUtil by its resource name
        // "cs_close".
        page.findViewById(ResourceUtil.getId(page, "cs_close")).performClick();
        assertTrue(page.isFinishing());
        settle();
        // Closing the page sends one new order request, which repeats the last payment.
        assertEquals(orders + 1, server.requestsTo("order.php").size());
    }
}
