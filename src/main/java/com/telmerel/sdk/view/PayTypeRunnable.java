/*
 * Turns a JSON response listing payment methods into the payment screen's method list, reached
 * through callback.payActivity. When "result" is 1, each entry of "datas" becomes a PayTypeBean,
 * the beans are ordered by ascending "sort", and the first one becomes the default payType. A row
 * click moves the check icon to that row, updates payType and rewrites the amount text. A result
 * of 0 clears payType and shows a toast, and malformed JSON shows another toast. Because run
 * changes views, it has to run on the main thread.
 */
package com.telmerel.sdk.view;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telmerel.sdk.Adapter.PayAdapter;
import com.telmerel.sdk.bean.PayTypeBean;
import com.telmerel.sdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayTypeRunnable implements Runnable{
	private final String json;
	private final Activity activity;
	final PayTypeCallback callback;

	PayTypeRunnable(PayTypeCallback callback, String json, Activity activity){
		this.callback = callback;
		this.json = json;
		this.activity = activity;
	}
	
	
	@Override
	public void run() {
		try {
			JSONObject object = new JSONObject(json);

			// optInt gives 0 when "result" is missing, so that case takes the failure branch; any
			// value other than 0 or 1 changes nothing.
			int result = object.optInt("result");
			String datas = object.optString("datas");
			if(1 == result){
				Log.e("19you",datas);
				// If "datas" is missing, optString yields "", and this constructor then throws a
				// JSONException, which the catch below handles.
				JSONArray jsonArray = new JSONArray(datas);
				List<PayTypeBean> list = new ArrayList<PayTypeBean>();
				int icount = jsonArray.length();
				// Each bean moves with its "sort" value, so entries with the same or no sort are all listed.
				PayTypeBean[] beans = new PayTypeBean[icount];//beans[i] 的 sort 是 sort[i]
				int[] sort = new int[icount];
				for(int i=0;i<icount;i++){
					JSONObject obj = (JSONObject) jsonArray.get(i);
					PayTypeBean pbean = new PayTypeBean();
					pbean.setId(obj.optString("id"));
					pbean.setType(obj.optString("code"));
					pbean.setName(obj.optString("name"));
					pbean.setIconurl(obj.optString("icon"));
					beans[i] = pbean;
					// A missing "sort" reads as 0, which places that entry ahead of every positive
					// sort.
					sort[i] = obj.optInt("sort");
				}
				
				//为sort【】实现冒泡排序
				for(int j=0;j<sort.length-1;j++){

					// After pass j the largest j+1 values sit at the end, so each pass stops
					// earlier; the strict comparison keeps equal sorts in input order, e.g. sorts
					// [3,1,2] become [1,2,3].
					for(int i=0;i<sort.length-1-j;i++){
						if(sort[i] > sort[i+1]){
							int temp = sort[i];
							sort[i] = sort[i+1];
							sort[i+1] = temp;
							PayTypeBean tempBean = beans[i];
							beans[i] = beans[i+1];
							beans[i+1] = tempBean;

						}
					}
				}
				for(int n=0;n<sort.length;n++){
					PayTypeBean bean = beans[n];
					list.add(bean);   
					// An empty array adds nothing and leaves payType as it was.
					if(n == 0){
						callback.payActivity.payType = bean.getType();
					}
				}
				ListView lv = callback.payActivity.findViewById(ResourceUtil.getId(callback.payActivity.context, "ycx_paytype_listView"));
				PayAdapter adapter = new PayAdapter(callback.payActivity.context,callback.payActivity.payType,list);
				lv.setAdapter(adapter);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						// Only visible rows are reset, because off-screen rows are not children of
						// the list.
						int vis = parent.getChildCount(); //获取可见子view的个数
						for(int i=0; i<vis; i++){ //遍历可见的子view
							((ImageView) parent.getChildAt(i).findViewById(ResourceUtil.getId(activity, "ycx_iv_check_item"))).setImageResource(ResourceUtil.getDrawableId(activity, "ycx_img_pay_nocheck")); //设置可见子view的未选中图标
						}
						
						((ImageView) view.findViewById(ResourceUtil.getId(activity, "ycx_iv_check_item"))).setImageResource(ResourceUtil.getDrawableId(activity, "ycx_img_pay_check"));
						
						TextView tv = view.findViewById(ResourceUtil.getId(activity, "ycx_tv_paytype_item"));
						
						//获取选中的payType
						callback.payActivity.payType = tv.getText().toString();
						if (callback.payActivity.payType != null && callback.payActivity.payType.equals("bindcoin")) { // balance是绑定银币
							// 1 元 is 10 bound coins: a remain of "12.0" gives 120, "6.50" gives 65.
							int bcoin = (int) Math.round(Double.parseDouble(callback.payActivity.remain) * 10);
							callback.payActivity.tvPayText.setText(Html.fromHtml("需付: " + "<font color='#ff6600'>" + "<b>"
									+ bcoin + "</b></font>" + "个绑银币"));
						} else {
							// For every other method, the game-money text is copied unchanged.
							callback.payActivity.tvPayText.setText(callback.payActivity.tvGameMoney.getText());
						}
						

						Log.e("19you","payType = " + callback.payActivity.payType);
					}
				});
			
			}else if(0 == result){
				// Clearing payType stops an earlier choice from surviving the failed load.
				callback.payActivity.payType = "";
				
				Toast.makeText(callback.payActivity.context, "获取支付方式失败", Toast.LENGTH_SHORT).show();

			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(callback.payActivity.context, "json数据异常", Toast.LENGTH_SHORT).show();
		}
	
		
	}
	

}
