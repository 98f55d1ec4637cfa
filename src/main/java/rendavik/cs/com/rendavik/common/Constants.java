/*
 * Holds process-wide mutable strings: the channel id and signed-in user name, filled in at run
 * time, and two request URLs. The URLs are not final, so tests can reassign them.
 */
package rendavik.cs.com.rendavik.common;

import com.lib.csmaster.utils.Constant;

public class Constants {
    /**
     * 渠道号，启动时从配置读取
     */
    public static String CHANNID = "";
    /**
     * 登录后的用户名
     */
    public static String userName = "";
    /**
     * 获取游戏登录地址
     */
    public static String URL_GET_GAMEURL = "https://wvw.gameportal.example/api/combine_sdk/filter_data.php?";
    /**
     * 获取会员URL，与SDK的会员接口相同
     */
    public static String URL_GET_QQMEMBER = Constant.URL_GET_QQMEMBER;
}
