/*
 * Reads the game id and the channel id from the app's configuration through ConfigUtil. Both
 * methods only forward the context, plus a key for the channel.
 */
package rendavik.cs.com.rendavik.util;

import android.content.Context;

import com.cs.master.utils.ConfigUtil;

/**
 * 作用:读取assets中的配置(游戏id、渠道号)
 */
public class ChannelUtil {

    /**
     * 游戏id，未配置时为""
     */
    public static String loadConfig(Context context) {
        return ConfigUtil.getAppgameAppId(context);
    }

    /**
     * 渠道号，作为referer传给登录地址
     */
    public static String getChannelId(Context context) {
        return ConfigUtil.getValue(context, "channel_id");
    }
}
