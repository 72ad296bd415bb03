/*
 * Shows a multi-select list of company modes, capped at num choices, and returns the chosen names
 * joined by commas. Two requests are made: "company" fills datas, and "num" replaces the default
 * cap of 2 with the server's "mode_max" value. integers holds the selected row positions in the
 * order they were tapped, and each tap rebuilds the flags in datas from it. The done button
 * appears only while something is selected; it returns the names under "FromMode" with result code
 * 21.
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

public class RegistCompanyMode extends BaseActivity {


	private SharedPrefUtil prefUtil;

	private ListView class_lv;
	private ListAdapter adapter;
	private List<Companytype> datas;
	private List<Companytype> companytypes;
	/**
	 * Positions index into datas, so they are valid only while datas keeps the order it had when
	 * they were tapped.
	 */
	private List<Integer> integers;
	private TextView done;
	/**
	 * Used as the cap until the "num" reply arrives; a cap that arrives later applies from the
	 * next tap on.
	 */
	private int num = 2;
	@Override
	protected void setContentView() {
		setContentView(gRes.getLayoutId("activity_updata_company_mode"));
		prefUtil = new SharedPrefUtil(context, "dianzan");
		datas = new ArrayList<>();
		integers = new ArrayList<Integer>();
	}

	@Override
	protected void initView() {
		done = (TextView) findViewById(gRes.getViewId("done"));
		class_lv = (ListView) findViewById(gRes.getViewId("class_lv"));
		adapter = new ListAdapter();
		class_lv.setAdapter(adapter);
		class_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (integers.size() < num) {
					// Below the cap, tapping a selected row deselects it; any other row is added.
					if (!integers.remove((Integer) arg2)) {
						integers.add(arg2);
					}
				} else {
					
					// At the cap, a tapped row that is already selected is removed from the
					// selection; entries are unique, so at most one is removed.
					for (int i = 0; i < integers.size(); i++) {
						if (integers.get(i)==arg2) {
							integers.remove(i);
						}
					}
					// The size is still at the cap only if the tapped row was not selected; then
					// the oldest choice is dropped. For example, with num 2 and [3,5], tapping 7
					// gives [5,7], while tapping 5 gives [3]; both cases show the toast.
					if(integers.size()==num){
					integers.remove(0);
					integers.add(arg2);
					}
					alertToast("最多可选择" + num + "项");
				}

				// Flags are reset and then rebuilt from integers, so the check images always match
				// the current selection.
				for (int i = 0; i < datas.size(); i++) {
					datas.get(i).flag = false;
				}
				for (int i = 0; i < integers.size(); i++) {
					datas.get(integers.get(i)).flag = true;
				}

				adapter.notifyDataSetChanged();
				if (integers.size() > 0) {
					done.setVisibility(View.VISIBLE);
				} else {
					done.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void setOnClickListener() {
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String names = "";
				if (integers.size() > 0) {
					for (int i = 0; i < integers.size(); i++) {
						// Names are joined in the order they were tapped, not list order, with no
						// trailing comma; for example, positions [2,0] give "C,A" when the rows
						// are A, B, C.
						if (i == integers.size() - 1) {
							names = names + datas.get(integers.get(i)).name;
						} else {
							names = names + datas.get(integers.get(i)).name + ",";
						}
					}
					Log.i("info", "names===" + names);
				}
				Intent intent = new Intent(RegistCompanyMode.this, RegisterCompany.class);
				intent.putExtra("FromMode", names);
				setResult(21, intent);
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		RequestParams params = new RequestParams();
		params.put("act", "setting");
		params.put("type", "1");
		params.put("item", "2");
		params.put("item_key", "com_mode");
		setRequst(params, "company");

		RequestParams params1 = new RequestParams();
		params1.put("act", "setting");
		params1.put("type", "2");
		params1.put("item", "2");
		params1.put("item_key", "mode_max");
		setRequst(params1, "num");
	}

	@Override
	protected void onfinish(String json, String tag) {
		if (tag.equals("company")) {
			companytypes = JSON.parseArray(json, Companytype.class);
			datas.clear();
			if (companytypes != null && companytypes.size() > 0) {
				datas.addAll(companytypes);

				adapter.notifyDataSetChanged();
			}
		} else if (tag.equals("updata")) {
			TongYongBean bean;
			try {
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
		} else if (tag.equals("num")) {
			try {
				// The reply may arrive as a quoted string, so the quotes are removed before
				// parsing, e.g. "\"3\"" becomes 3; on a parse failure the previous cap is kept.
				num = Integer.parseInt(json.replace("\"", ""));
			} catch (Exception e) {
				e.printStackTrace();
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
			// As in the other list, the holder cached in the tag is reused, and visibility is set
			// in both branches so recycled rows don't keep an old check image.
			if (convertView == null) {
				holder = new ViewHolder();
				contentView = View.inflate(RegistCompanyMode.this, gRes.getLayoutId("item_company_class"), null);
				holder.name = (TextView) contentView.findViewById(gRes.getViewId("updata_tv1"));
				holder.img = (ImageView) contentView.findViewById(gRes.getViewId("updata_img1"));
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				contentView = convertView;
			}
			holder.name.setText(datas.get(position).name);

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
