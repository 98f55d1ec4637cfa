/*
 * Checks the member features reached from the page's QQMember bridge and from the SDK's
 * onGetQQMemberUI. These are the member URL built from gid, sid, role and the signed-in open id,
 * the clipboard copy, and the in-app web page with its close button.
 */
package rendavik.cs.com.rendavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cs.master.utils.ResourceUtil;
import com.lib.csmaster.sdk.CSMasterSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rendavik.cs.com.rendavik.app.CSMasterWebviewActivity;
import rendavik.cs.com.rendavik.app.QQMembers;
import rendavik.cs.com.rendavik.common.Constants;

public class MemberTest extends AppTestBase {

    @Test
    public void pageMemberCallOpensTheServersUrlOnlyAfterLogin() throws Exception {
        MainActivity activity = launch();
        // Counting before the call means the check covers only requests this call makes, whatever
        // the launch sent.
        int asked = server.requestsTo("qqvip.php").size();
        new QQMembers(activity).onQQMember("123", "2");
        settle();
        // Before login the call sends nothing to qqvip.php.
        assertEquals(asked, server.requestsTo("qqvip.php").size());

        activity = launchAndLogin("QQ");
        ((QQMembers) page(activity, "QQMember")).onQQMember("123", "2");
        settle();
        // The view intent is started through the application, so it is read from the application's
        // shadow. It carries role 123, sid 2 and the current open id.
        Intent view = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://wvw.combine-host.example/h5/qqvip/index.php?gid=1001&sid=2&role=123&openid=" + openId(), view.getDataString());
    }

    @Test
    public void pageClipCopiesTextAndSaysSo() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        ((QQMembers) page(activity, "QQMember")).onClip("hello");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制了文本:hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sdkMemberPanelOpensWebPageWhoseCloseGoesBackThenFinishes() throws Exception {
        MainActivity activity = launchAndLogin("QQ");
        // onGetQQMemberUI starts CSMasterWebviewActivity with the member URL in the url extra,
        // using Constants.userName as the role.
        CSMasterSDK.getInstance().onGetQQMemberUI("2");
        settle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CSMasterWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://wvw.combine-host.example/h5/qqvip/index.php?gid=1001&sid=2&role=" + Constants.userName
                + "&openid=" + openId(), intent.getStringExtra("url"));

        CSMasterWebviewActivity page = Robolectric.buildActivity(CSMasterWebviewActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("url"), loadedUrl(page));
        TextView close = page.findViewById(ResourceUtil.getId(page, "cs_close"));
        assertEquals("关闭", close.getText().toString());
        // Keys the page does not handle, such as volume up, return false and leave it open.
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(page.isFinishing());
        // Two history entries let the first close go back once, which the shadow counts; the
        // second close, with nothing left to go back to, finishes the page.
        shadowOf((WebView) page.findViewById(R.id.webview)).pushEntryToHistory(intent.getStringExtra("url"));
        shadowOf((WebView) page.findViewById(R.id.webview)).pushEntryToHistory("https://wvw.combine-host.example/h5/qqvip/next.php");
        close.performClick();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf((WebView) page.findViewById(R.id.webview)).getGoBackInvocations());
        close.performClick();
        assertTrue(page.isFinishing());
        settle();
        // Closing the member page starts no new activity from the main one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
