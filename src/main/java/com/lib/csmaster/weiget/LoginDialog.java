/*
 * Shows a title-less dialog with two buttons, QQ_LOGIN and WX_LOGIN. Their layout and ids are
 * looked up by resource name at run time. Each button closes the dialog and then starts a YSDK
 * login on its own platform. The dialog itself returns no result.
 */
package com.lib.csmaster.weiget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.cs.master.utils.ResourceUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

/**
 * 选择QQ或微信登录
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "com_tencent_ysdk_login"));
        findViewById(ResourceUtil.getId(context, "QQ_LOGIN")).setOnClickListener(new LoginClick(ePlatform.QQ));
        findViewById(ResourceUtil.getId(context, "WX_LOGIN")).setOnClickListener(new LoginClick(ePlatform.WX));
    }

    private class LoginClick implements View.OnClickListener {
        private ePlatform platform;

        LoginClick(ePlatform platform) {
            this.platform = platform;
        }

        @Override
        public void onClick(View v) {
            // dismiss() runs before the login call, so the dialog is gone whatever the login does
            // next.
            dismiss();
            YSDKApi.login(platform);
        }
    }
}
