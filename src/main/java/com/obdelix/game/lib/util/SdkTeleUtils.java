/*
 * Shows a payment page in a WebView dialog and turns its outcome into an ObdeLixGameCallback
 * answer. The page's paySuccess call gives success, and the dialog's own close view gives cancel.
 * Everything is built on the UI thread of the Activity passed in, while the page calls back on the
 * WebView's JavaScript thread.
 */
package com.obdelix.game.lib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obdelix.game.lib.callback.ObdeLixGameCallback;
import com.telmerel.sdk.utils.ResourceUtil;

/**
 * 网页支付
 */
public class SdkTeleUtils {

	/**
	 * 打开网页支付：页面通过 JavaScript 接口 "fuse19" 的 paySuccess() 报告支付成功，返回键取消
	 */
	public static void open19PayWeb(final Context context, final String url,
			final String uid, final int amount, final String roleId,
			final String roleName, final String serverId,
			final String productName, final String orderId,
			final String gameName, final ObdeLixGameCallback callback) {
		// The context must be an Activity; any other Context fails this cast.
		final Activity activity = (Activity) context;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "fuse19_style_Dialog"));
				dialog.setContentView(ResourceUtil.getLayoutId(activity, "fuse19_layout_webview"));
				// Not cancelable, so the system back key cannot close the dialog without an answer
				// reaching the game.
				dialog.setCancelable(false);
				((TextView) dialog.findViewById(ResourceUtil.getId(activity, "fuse19_pay_title"))).setText(productName);
				final View progressBar = dialog.findViewById(ResourceUtil.getId(activity, "fuse19_pay_progressBar"));
				dialog.findViewById(ResourceUtil.getId(activity, "fuse19_pay_black")).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						callback.onObdeLixGameCancel();
					}
				});
				WebView webView = dialog.findViewById(ResourceUtil.getId(activity, "fuse19_pay_webView"));
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						progressBar.setVisibility(View.GONE);
					}
				});
				// Methods of this object run on a WebView background thread, so the dismiss is
				// sent back to the UI thread while the callback is called right here.
				webView.addJavascriptInterface(new Object() {
					@JavascriptInterface
					public void paySuccess() {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
							}
						});
						callback.onObdeLixGameSucess("支付成功");
					}
				}, "fuse19");
				// The url must not already hold a query. Fields follow in this order, e.g.
				// url?uid=u200&amount=6&roleId=r1&... ending with orderId and gameName.
				webView.loadUrl(url + "?" + Util.query("uid", uid, "amount", String.valueOf(amount),
						"roleId", roleId, "roleName", roleName, "serverId", serverId,
						"productName", productName, "orderId", orderId, "gameName", gameName));
				dialog.show();
			}
		});
	}
}
