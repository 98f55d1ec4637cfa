/*
 * Unit-tests library and app helpers one at a time on a Robolectric device. Each test calls a
 * helper directly and checks what it stores or returns, without going through the game page.
 * Covered areas: image loading with its disk cache, app and archive info, signing, stored sign-in
 * state and preferences, the pay-order database, and order parameters. Splash hooks are covered
 * too. The shared calls list records loader callback outcomes in the order they fire, so
 * assertions read it as a sequence.
 */
package rendavik.cs.com.rendavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.utils.MD5;
import com.lib.csmaster.db.PayInfoDao;
import com.lib.csmaster.entity.CSPayChannel;
import com.lib.csmaster.entity.YYBPayInfo;
import com.lib.csmaster.entity.YsdkUserInfo;
import com.lib.csmaster.sdk.CSMasterSplashActivity;
import com.lib.csmaster.utils.AccreditState;
import com.lib.csmaster.utils.MemberSign;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.libware.apk.ApkManifestReader;
import com.tencent.ysdk.libware.apk.AppInfoUtil;
import com.tencent.ysdk.libware.encrypt.StringEncryptor;
import com.tencent.ysdk.module.ad.ImageLoader;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rendavik.cs.com.rendavik.app.CSPayParams;
import rendavik.cs.com.rendavik.util.JsonUtils;
import rendavik.cs.com.rendavik.util.SignsUtils;

public class LibraryTest extends AppTestBase {
    /**
     * The application context; its files, cache and database directories are where the helpers
     * under test write.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Outcome log for recorder(): each loader callback appends "success" or "failure", so a test
     * can assert both how many fired and in what order.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a fresh callback per load. Every one writes into the same calls list, so entries
     * follow the order the callbacks ran.
     */
    private ImageLoader.LoadCallback recorder() {
        return new ImageLoader.LoadCallback() {
            @Override
            public void onSuccess() {
                calls.add("success");
            }

            @Override
            public void onFailure() {
                calls.add("failure");
            }
        };
    }

    @Test
    public void imageLoaderDecodesCachesAndFails() throws Exception {
        Activity activity = launch();
        File png = new File(context.getFilesDir(), "dot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the 3-pixel width survives the round trip and can be checked on
            // the loaded drawable.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = png.toURI().toString();
        ImageView view = new ImageView(activity);
        ImageLoader.loadImage(url, view, recorder());
        // settle lets the loader's background work and its main-thread callback finish before the
        // assertions run.
        settle();
        assertEquals(Collections.singletonList("success"), calls);
        assertEquals(3, view.getDrawable().getIntrinsicWidth());
        // The cache file name is StringEncryptor.encryptString of the full URL, so the same URL
        // always maps to the same cache entry.
        assertTrue(new File(context.getCacheDir(), StringEncryptor.encryptString(url)).isFile());

        ImageView empty = new ImageView(activity);
        // An empty URL and a file URI with no file behind it must each call onFailure and leave
        // the view with no drawable. calls therefore grows to success, failure, failure.
        ImageLoader.loadImage("", empty, recorder());
        ImageLoader.loadImage(new File(context.getFilesDir(), "none.png").toURI().toString(), empty, recorder());
        settle();
        assertEquals("[success, failure, failure]", calls.toString());
        assertNull(empty.getDrawable());
    }

    @Test
    public void appInfoOfTheAppAndInstalledPackages() {
        // On a fresh Robolectric device only the app itself is installed, so the app's package is
        // found and com.tencent.mm is not; LoginTest relies on that absence too.
        assertEquals("游戏", AppInfoUtil.getAppName(context));
        assertEquals("1.0", AppInfoUtil.getVersionName(context, context.getPackageName()));
        assertEquals(1, AppInfoUtil.getVersionCode(context, context.getPackageName()));
        assertTrue(AppInfoUtil.isPackageInstalled(context, context.getPackageName()));
        assertFalse(AppInfoUtil.isPackageInstalled(context, "com.tencent.mm"));
    }

    /**
     * Writes a one-entry archive and returns ApkManifestReader's result for it. With a manifest,
     * the entry is META-INF/MANIFEST.MF holding that text. With null, the entry is classes.dex
     * holding the text "null" (String.valueOf), so the archive has no manifest.
     */
    private String zipFingerprint(String name, String manifest) throws Exception {
        File zip = new File(context.getFilesDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(manifest == null ? "classes.dex" : "META-INF/MANIFEST.MF"));
            out.write(String.valueOf(manifest).getBytes(StandardCharsets.UTF_8));
        }
        return ApkManifestReader.readManifest(zip.getPath());
    }

    @Test
    public void manifestFingerprintFollowsTheManifest() throws Exception {
        String first = zipFingerprint("a.apk", "Manifest-Version: 1.0\n");
        // The fingerprint is the MD5 of the manifest text. So equal manifests match, a changed
        // version differs, and an archive without a manifest yields an empty string.
        assertEquals(MD5.getMD5("Manifest-Version: 1.0\n"), first);
        assertEquals(first, zipFingerprint("b.apk", "Manifest-Version: 1.0\n"));
        assertNotEquals(first, zipFingerprint("c.apk", "Manifest-Version: 2.0\n"));
        assertEquals("", zipFingerprint("d.apk", null));
    }

    @Test
    public void rsaSignatureVerifiesWithThePublicKey() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String signed = SignsUtils.sign("order=1&amount=6", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        Signature verifier = Signature.getInstance("SHA1WithRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update("order=1&amount=6".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(signed)));
        // A string that is not a valid private key encoding makes sign return null rather than
        // throw.
        assertNull(SignsUtils.sign("order=1", "bm90IGEga2V5"));
    }

    @Test
    public void memberSignSortsKeysSkipsUnderscoreAndAppendsQqKey() throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put("qqKey", "K9");
        String sign = MemberSign.memberSign(new CSMasterSDKConfigInfo(config, false), "openid=o1&_sig=x&appid=7");
        assertEquals(MD5.getMD5("appid=7&openid=o1&K9"), sign);
    }

    @Test
    public void accreditStateKeepsUserAndChannel() {
        // A fresh device has no stored channel, so getChannel returns an empty string; setChannel
        // then stores the platform's name, WX.
        assertEquals("", AccreditState.getChannel(context));
        AccreditState.setChannel(context, ePlatform.WX);
        assertEquals("WX", AccreditState.getChannel(context));

        UserLoginRet ret = new UserLoginRet();
        ret.platform = 2;
        ret.open_id = "OID";
        ret.pf = "pf1";
        ret.pf_key = "pk1";
        ret.msg = "ok";
        ret.setAccessToken("at");
        ret.setPayToken("pt");
        // saveUserInfo followed by getUserInfo must round-trip all seven fields, including the two
        // tokens set through setters. Joining them into one string checks them in a single
        // assertion.
        AccreditState.saveUserInfo(context, ret);
        YsdkUserInfo user = AccreditState.getUserInfo(context);
        assertEquals("2 OID pf1 pk1 ok at pt", user.platform + " " + user.open_id + " " + user.pf + " " + user.pf_key + " "
                + user.msg + " " + user.getAccessToken() + " " + user.getPayToken());
    }

    @Test
    public void bothPreferenceUtilsRoundTripTheirTypesAndRefuseOthers() {
        Object[] values = {7, 8L, 1.5f, true, "text"};
        for (Object value : values) {
            com.lib.csmaster.utils.SharedPreferenceUtil.savePreference(context, "lib", value);
            // The library helper reuses the key "lib" every round, so each read must see the
            // newest value and type. For the String case it is read with "" as default; the app
            // helper is given the value itself as default.
            assertEquals(value, com.lib.csmaster.utils.SharedPreferenceUtil.getPreference(context, "lib", value instanceof String ? "" : value));
            // The app helper gets a distinct key per value, such as app7 or apptext.
            rendavik.cs.com.rendavik.util.SharedPreferenceUtil.savePreference(context, "app" + value, value);
            assertEquals(value, rendavik.cs.com.rendavik.util.SharedPreferenceUtil.getPreference(context, "app" + value, value));
        }
        // A key never written returns the default, here 0.
        assertEquals(0, rendavik.cs.com.rendavik.util.SharedPreferenceUtil.getPreference(context, "missing", 0));
        // Double is not a supported type, and neither is a null default in the app helper's
        // getPreference. Each of the four calls must throw IllegalArgumentException; fail()
        // catches any that returns normally.
        for (Runnable unsupported : new Runnable[]{
                () -> com.lib.csmaster.utils.SharedPreferenceUtil.savePreference(context, "d", 1.0),
                () -> com.lib.csmaster.utils.SharedPreferenceUtil.getPreference(context, "d", 1.0),
                () -> rendavik.cs.com.rendavik.util.SharedPreferenceUtil.savePreference(context, "d", 1.0),
                () -> rendavik.cs.com.rendavik.util.SharedPreferenceUtil.getPreference(context, "d", null)}) {
            try {
                unsupported.run();
                fail();
            } catch (IllegalArgumentException expected) {
                // 不能存储这种类型
            }
        }
    }

    /**
     * Renders each row as order/zone/role/amount separated by spaces, so a whole query result
     * compares as one string and an empty list gives "".
     */
    private static String trades(List<YYBPayInfo> infos) {
        StringBuilder sb = new StringBuilder();
        for (YYBPayInfo info : infos) {
            sb.append(info.getAppgame_order_id()).append('/').append(info.getZoneid()).append('/')
                    .append(info.getRoleName()).append('/').append(info.getAmount()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void payInfoDaoStoresQueriesAndDeletes() {
        PayInfoDao dao = new PayInfoDao(context);
        assertTrue(dao.insert("A", "T1", "2", "r1", "6") > 0);
        dao.insert("A", "T2", "3", "r2", "12");
        dao.insert("B", "T3", "2", "r3", "30");
        assertEquals("T1/2/r1/6 T2/3/r2/12", trades(dao.query("A")));
        dao.deleteByTradeId("T1");
        assertEquals("T2/3/r2/12", trades(dao.query("A")));
        dao.deleteAllByOpenId("A");
        assertEquals("", trades(dao.query("A")));
        assertEquals("T3/2/r3/30", trades(dao.query("B")));
    }

    @Test
    public void payChannelBuildsTheOrderFields() {
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setCpUserInfo(new CSMasterCpUserInfo.Builder().setUserName("u1").build());
        payInfo.setAmount("6");
        payInfo.setZoneId("2");
        payInfo.setExtraData("e1");
        Map<String, Object> built = new CSPayChannel(context, "yyb", payInfo, new HashMap<String, Object>()).build();
        // A TreeMap sorts the keys, so the map's string form is stable whatever order build filled
        // it in.
        assertEquals("{_server=2, amount=6, checksum=6, cp=yyb, extra_info=e1, game_id=1001, username=u1}",
                new java.util.TreeMap<>(built).toString());
    }

    @Test
    public void payParamsTakeSidOrElseUnderscoreSid() {
        String base = "{\"product\":\"p\",\"amount\":\"6\",\"extra_info\":\"e\",\"gid\":\"1001\",\"username\":\"u\",";
        CSPayParams withSid = JsonUtils.getPayParams(base + "\"sid\":\"2\",\"_sid\":\"9\"}");
        assertEquals("p 6 e 1001 u 2", withSid.getProductName() + " " + withSid.getAmount() + " " + withSid.getExtraInfo() + " "
                + withSid.getGid() + " " + withSid.getUsername() + " " + withSid.getSid());
        assertEquals("9", JsonUtils.getPayParams(base + "\"_sid\":\"9\"}").getSid());
    }

    /**
     * Splash subclass that records the order in which the base activity calls its two hooks.
     */
    public static class Splash extends CSMasterSplashActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        public void onSplashBefore(Activity activity, Bundle savedInstanceState) {
            steps.add("before");
        }

        @Override
        public void onSplashFinish() {
            steps.add("finish");
        }
    }

    @Test
    public void splashActivityRunsItsHooksInOnCreate() {
        assertEquals("[before, finish]", Robolectric.buildActivity(Splash.class).create().get().steps.toString());
    }
}
