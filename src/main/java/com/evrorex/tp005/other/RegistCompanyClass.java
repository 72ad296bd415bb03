/*
 * Shows a single-choice list of company types loaded from the server and hands the chosen name
 * back to the calling screen. The "company" branch of onfinish fills datas, the shared list that
 * ListAdapter draws from; the row click handler marks one entry of that same list, returns its
 * name under "FromMars" with result code 20, and closes the screen.
 */
package com.evrorex.tp005.other;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.Personal_Center.CompanyProfile.Companytype;
import com.evrorex.tp005.base.BaseActivity;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class RegistCompanyClass extends BaseActivity {


	private SharedPrefUtil prefUtil;

	private ListView class_lv;
	private ListAdapter adapter;
	private List<Companytype> datas;
	private List<Companytype> companytypes;

	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_updata_company_class"));
		prefUtil = new SharedPrefUtil(context, "dianzan");
		datas = new ArrayList<>();
	}

	@Override
	protected void initView() {
		class_lv = (ListView) findViewById(gRes.getViewId("class_lv"));
		// The adapter reads datas directly, so each change to that list becomes visible only after
		// notifyDataSetChanged.
		adapter = new ListAdapter();
		class_lv.setAdapter(adapter);
		class_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Every flag is cleared first so that only the tapped row keeps its check image,
				// even if an earlier selection left another flag set.
				for (int i = 0; i < datas.size(); i++) {
					datas.get(i).flag = false;
				}
				datas.get(arg2).flag = true;
				Log.i("info", "flag" + datas.get(arg2).flag);
				adapter.notifyDataSetChanged();
				Intent intent = new Intent(RegistCompanyClass.this, RegisterCompany.class);
				intent.putExtra("FromMars", datas.get(arg2).name);
				setResult(20, intent);
				finish();
			}
		});
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		// These parameters ask for the "com_type" setting; the reply is handled in the "company"
		// branch of onfinish.
		params.put("act", "setting");
		params.put("type", "1");
		params.put("item", "2");
		params.put("item_key", "com_type");
		setRequst(params, "company");
	}

	@Override
	protected void onfinish(String json, String tag) {
		if (tag.equals("company")) {
			companytypes = JSON.parseArray(json, Companytype.class);
			// Clearing before the null or size check means a later reply replaces the list instead
			// of appending to it.
			datas.clear();
			if (companytypes != null && companytypes.size() > 0) {
				datas.addAll(companytypes);
				for (int i = 0; i < datas.size(); i++) {
				}
				adapter.notifyDataSetChanged();
			}
		} else if (tag.equals("updata")) {
			TongYongBean bean;
			try {
				// A status of "1" shows the message and closes the screen, any other status only
				// shows the message, and a parse failure is ignored without feedback.
				bean = JSON.parseObject(json, TongYongBean.class);
				if (bean != null) {
					if (bean.status != null && bean.status.equals("1")) {
						alertToast(bean.msg);
						finish();
					} else {
						alertToast(bean.msg);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			View contentView;
			// A recycled row already holds its ViewHolder in its tag, which avoids repeating
			// findViewById for each row.
			if (convertView == null) {
				holder = new ViewHolder();
				contentView = View.inflate(RegistCompanyClass.this, gRes.getLayoutId("item_company_class"), null);
				holder.name = (TextView) contentView.findViewById(gRes.getViewId("updata_tv1"));
				holder.img = (ImageView) contentView.findViewById(gRes.getViewId("updata_img1"));
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				contentView = convertView;
			}
			holder.name.setText(datas.get(position).name);

			// Visibility is set in both branches because a recycled row may still show the check
			// image from the item it displayed before.
			if (datas.get(position).flag) {
				holder.img.setVisibility(View.VISIBLE);
			} else {
				holder.img.setVisibility(View.GONE);
			}

			return contentView;
		}

		class ViewHolder {
			TextView name;
			ImageView img;

		}

	}
}
