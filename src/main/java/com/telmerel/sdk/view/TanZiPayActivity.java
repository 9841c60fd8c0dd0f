/*
 * Opens the charge center. It shows the amount from the remain extra, then asks the server for pay
 * methods, and PayTypeCallback turns the reply into the list on the UI thread.
 */
package com.telmerel.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obdelix.game.lib.util.Util;
import com.telmerel.sdk.utils.ResourceUtil;

/**
 * 充值中心：列出服务器给的支付方式。用 Intent 的 "remain"（要付的金额，如 "12.0"）启动。
 */
public class TanZiPayActivity extends Activity {

	Context context;
	/**
	 * Package-visible selected type code, left empty after a failed request as ChargeCenterTest
	 * checks.
	 */
	String payType;
	String remain;
	TextView tvGameMoney;
	TextView tvPayText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(ResourceUtil.getLayoutId(this, "ycx_activity_chargecenter_l"));
		remain = getIntent().getStringExtra("remain");
		tvGameMoney = findViewById(ResourceUtil.getId(this, "ycx_tv_gamemoney"));
		tvPayText = findViewById(ResourceUtil.getId(this, "ycx_tv_pay_text"));
		// A missing extra shows as null元, since string concatenation turns null into the text
		// null.
		tvGameMoney.setText(remain + "元");
		tvPayText.setText(tvGameMoney.getText());
		Util.post(this, "paytype", new PayTypeCallback(this, this));
	}
}
