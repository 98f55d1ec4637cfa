/*
 * Detects whether the device screen has a notch and how tall it is, choosing a brand-specific
 * check from Build.BRAND. isExistBang refreshes the brand cached in phoneType and dispatches to
 * reflection calls on vendor classes or to a package-manager feature check. getBangHeight only
 * reads that cached brand, so it returns 0 unless getPhoneType or isExistBang ran first. Failed
 * vendor lookups are logged and reported as no notch or a zero size.
 */
package rendavik.cs.com.rendavik.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 作用:全面屏适配，刘海、水滴屏等
 */
public class ScrnFitUtil {
    /**
     * Shared by the detection and height methods; it stays empty until getPhoneType runs, and an
     * empty value makes getBangHeight return 0.
     */
    private static String phoneType ="";

    /**
     * 获取设备的品牌
     * @return
     */
    public static String getPhoneType() {
        phoneType = Build.BRAND;
        Log.e("tag","brand:"+phoneType);
        return phoneType;
    }

    /**
     * 判断是否有刘海、水滴屏幕
     * @param context
     * @return
     */
    public static boolean isExistBang(Context context) {
        // Called only to refresh phoneType; the returned value is ignored.
        getPhoneType();
        boolean isBang = false;
        // Brand strings are matched exactly and case-sensitively, so a brand such as "Huawei" or
        // "oppo" matches no case and reports no notch.
        switch (phoneType) {
            case "HUAWEI":
                // 华为
                isBang = hasNotchAtHuawei(context);
                break;
            case "vivo":
                // vivo
                isBang = hasNotchAtVivo(context);
                break;
            case "OPPO":
                // oppo
                isBang = hasNotchAtOppo(context);
                break;
            case "HONOR":
                // 荣耀
                isBang = true;
                break;
        }
        return isBang;
    }

    /**
     * 获取刘海的高，品牌需先由getPhoneType()取得
     * @param context
     * @return
     */
    public static int getBangHeight(Context context) {
        int bangHeight =0;
        if (!TextUtils.isEmpty(phoneType)) {
            // Only index 1 is used as the height; brands without a case keep {0, 0} and yield 0.
            int[] bangSize = new int[]{0, 0};
            switch (phoneType) {
                case "HUAWEI":
                    // 华为
                    bangSize = getNotchSizeAtHuawei(context);
                    break;
                case "vivo":
                    // vivo特殊大小
                    bangSize[1] = DensityUtil.dip2px(context, 26.0F);
                    break;
                case "OPPO":
                    // oppo固定80px
                    bangSize[1] = 80;
                    break;
                case "HONOR":
                    // 荣耀仿华为
                    bangSize = getNotchSizeAtHuawei(context);
                    break;
                default:
                    break;
            }
            bangHeight = bangSize[1];
        }
        return bangHeight;
    }

    //以下是适配华为，vivo，oppo－－－－－－－－－－－－－－－－－－－

    /**
     * 判断华为是否刘海
     * @param context
     * @return
     */
    private static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // The vendor class is loaded by name through the app class loader. On other devices
            // this throws ClassNotFoundException, and the result stays false.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtHuawei Exception");
        } finally {
            // Returning from finally swallows every exception, unchecked ones included, so the
            // method returns false unless the vendor call succeeded.
            return ret;
        }
    }

    /**
     * 华为刘海尺寸
     * @param context
     * @return
     */
    private static int[] getNotchSizeAtHuawei(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "getNotchSizeAtHuawei Exception");
        } finally {
            // As in hasNotchAtHuawei, any failure returns the initial {0, 0}, which gives a height
            // of 0.
            return ret;
        }
    }

    /** vivo 顶部是否有刘海或水滴
     * VIVO_NOTCH = 0x00000020;是否有刘海
     */
    private static final int VIVO_NOTCH = 0x00000020;

    /**
     * Calls the vendor class android.util.FtFeature through reflection with the VIVO_NOTCH flag;
     * where that class is absent, the result is false.
     */
    private static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    /** Oppo
     * 是否有刘海
     */
    private static boolean hasNotchAtOppo(Context context) {
        // No reflection is needed here: the check is a named system feature, and hasSystemFeature
        // returns false on devices that do not declare it.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
