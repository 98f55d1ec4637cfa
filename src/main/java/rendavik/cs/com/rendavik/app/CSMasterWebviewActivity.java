/*
 * Shows the page whose address arrives in the launching Intent's "url" extra, in a WebView with
 * JavaScript enabled that keeps every navigation inside itself. The close button and the hardware
 * Back key follow the same rule. While the WebView has history, they step back one page. Otherwise
 * they finish the activity and post a broadcast with a fixed action string. onCreate must call
 * initView before setting the WebViewClient, because initView inflates the layout and assigns
 * contentWebView.
 */
package rendavik.cs.com.rendavik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cs.master.utils.ResourceUtil;

public class CSMasterWebviewActivity extends Activity {
	private WebView contentWebView;
	private TextView tv_title, cancel;

	private void initView() {
		String title = getIntent().getStringExtra("title");
		// The layout and view ids are looked up by resource name through ResourceUtil, not through
		// R constants.
		setContentView(ResourceUtil.getLayoutId(this, "com_cs_webview"));

		contentWebView = findViewById(ResourceUtil.getId(this, "webview"));
		cancel = findViewById(ResourceUtil.getId(this, "cs_close"));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (contentWebView.canGoBack()) {
					contentWebView.goBack();
				} else {
					finish();
					// The broadcast is queued on the WebView's message queue, so it runs after
					// finish() has already been requested.
					contentWebView.post(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent("www.9377.com.qqmember");
							sendBroadcast(intent);
						}
					});
				}
			}
		});

		contentWebView.getSettings().setJavaScriptEnabled(true); // 支持js
		contentWebView.getSettings().setAllowFileAccess(true); // 支持文件
		// A text zoom of 100 keeps page text at 100% whatever font size the system is set to.
		contentWebView.getSettings().setTextZoom(100);
		// This lets page scripts call window.open without a user gesture.
		contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String url = getIntent().getStringExtra("url");

		initView();

		// Each link is loaded into this same view and true is returned, so navigation never leaves
		// for an outside browser.
		contentWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		contentWebView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy(), and the field is then cleared so the destroyed
		// WebView is no longer referenced.
		contentWebView.removeAllViews();
		contentWebView.destroy();
		contentWebView = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the Back key is handled here; every other key goes to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (contentWebView.canGoBack()) {
			contentWebView.goBack();
		} else {
			finish();
			contentWebView.post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent("www.9377.com.qqmember");
					sendBroadcast(intent);
				}
			});
		}
		// Back is always consumed, whether it stepped back in history or closed the screen.
		return true;
	}
}
