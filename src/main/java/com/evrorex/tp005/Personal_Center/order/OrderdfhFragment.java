/*
 * Lists the user's orders waiting to be shipped. initData sends an order request of type 8 with
 * the saved appauth token; onfinish turns the JSON reply into DshlistBean rows in datas, which
 * ListAdapter reads directly, and shows the tishi image when there are none. A "del" reply removes
 * the row at tagdel when its status is "1". Tapping a row's goods area opens MallShow for that
 * order's mall item.
 */
package com.evrorex.tp005.Personal_Center.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrorex.tp005.base.BaseFragment1;
import com.evrorex.tp005.domain.TongYongBean;
import com.evrorex.tp005.mall.MallShow;
import com.evrorex.tp005.utils.MCResource;
import com.evrorex.tp005.utils.SharedPrefUtil;
import com.evrorex.tp005.view.MyListView;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发货
 */
public class OrderdfhFragment extends BaseFragment1 {
    private int tagpay ;
    private int tagdel ;
    private ListView dfk_lv;
    private ListAdapter adapter;
    /**
     * datas is the list the adapter shows; it is never replaced, only cleared and refilled.
     * dfklistBeans holds the last parsed reply.
     */
    private List<DshlistBean> datas,dfklistBeans;
    private SharedPrefUtil prefUtil;
    private ImageView tishi;


    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(gRes.getLayoutId("fragment_order_dfk"), null);
        prefUtil = new SharedPrefUtil(getActivity(), "dianzan");
        // Created before initViews, so the adapter built there never reads a null list.
        datas = new ArrayList<DshlistBean>();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        dfk_lv = (ListView) view.findViewById(gRes.getViewId("dfk_lv"));
        tishi = (ImageView) view.findViewById(gRes.getViewId("tishi"));
        adapter = new ListAdapter();
        dfk_lv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("act", "order");
        params.put("appauth", prefUtil.getString("appauthid", ""));
        params.put("type", "8");
        setRequst(params, "dfk");

    }

    @Override
    protected void onfinish(String json, String type) {
        if (type.equals("dfk")) {
            try {
                // Parsing happens before datas is cleared, so a reply that fails to parse leaves
                // the previous rows on screen.
                dfklistBeans = JSON.parseArray(json,
                        DshlistBean.class);
                datas.clear();
                // An empty or null result still refreshes the adapter, so old rows disappear, and
                // tishi is shown.
                if (dfklistBeans != null && dfklistBeans.size() > 0) {
                    tishi.setVisibility(View.GONE);
                    datas.addAll(dfklistBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    tishi.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (type.equals("del")) {
            try {
                TongYongBean bean = JSON.parseObject(json,
                        TongYongBean.class);
                if (bean != null) {
                    // Only status "1" removes the row, but the server's msg is shown either way.
                    // tishi is updated after removal: deleting the only row shows it.
                    if (bean.status != null && bean.status.equals("1")) {
                        alertToast(bean.msg);
                        datas.remove(tagdel);
                        adapter.notifyDataSetChanged();
                        if (datas.size() > 0) {
                            tishi.setVisibility(View.GONE);
                        } else {
                            tishi.setVisibility(View.VISIBLE);
                        }
                    } else {
                        alertToast(bean.msg);
                    }

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads datas from the fragment directly, so changes there need only notifyDataSetChanged.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int index) {
            return datas.get(index);
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder vh;
            // Views are looked up once per new row and kept in a ViewHolder stored as the row's
            // tag; recycled rows reuse it.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(getActivity(),
                        gRes.getLayoutId("item_order_dfh"), null);

                vh.num = (TextView) convertView
                        .findViewById(gRes.getViewId("dfk_num_tv"));
                vh.name = (TextView) convertView
                        .findViewById(gRes.getViewId("dfk_name"));

                vh.goods_price = (TextView) convertView
                        .findViewById(gRes.getViewId("goods_price"));
                vh.goods_num = (TextView) convertView
                        .findViewById(gRes.getViewId("goods_num"));
                vh.img = (ImageView) convertView
                        .findViewById(gRes.getViewId("dfk_img"));
                vh.type = (TextView) convertView
                        .findViewById(gRes.getViewId("dfk_type_tv"));
                vh.price = (TextView) convertView
                        .findViewById(gRes.getViewId("dfk_price_tv"));
                vh.goods_item = (LinearLayout) convertView.findViewById(gRes.getViewId("goods_item"));
                convertView.setTag(vh);
                // The current position is written to goods_item's tag on every bind, new or
                // recycled, so the click listener finds the order the row now shows, not the one
                // it was first built for.
                vh.goods_item.setTag(position);
            } else {
                vh = (ViewHolder)convertView.getTag();
                vh.goods_item.setTag(position);
            }
            try {
                // Text is built from the bean: number 2 and amount 30 give "共2件商品", "x2" and
                // "实付款：￥30".
                vh.num.setText("共" + datas.get(position).getNumber() + "件商品");
                vh.type.setText("等待卖家发货");
                vh.goods_price.setText("￥" + datas.get(position).getPrice());
                vh.goods_num.setText("x"+datas.get(position).getNumber());
                vh.price.setText("实付款：￥" + datas.get(position).getAmount());
                vh.name.setText(datas.get(position).getTitle());
                // Picasso shows defaultbj while the thumb loads and when it fails.
                Picasso.with(context)
                        .load(MCResource.valueOf(datas.get(position).getThumb()))
                        .placeholder(gRes.getDrawableId("defaultbj"))
                        .error(gRes.getDrawableId("defaultbj")).into(vh.img);
                vh.goods_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is read at click time, so a row recycled for another position
                        // opens that position's item.
                        int tag = (int) vh.goods_item.getTag();
                        Intent intent = new Intent(context, MallShow.class);
                        intent.putExtra("id", datas.get(tag).getMallid());
                        context.startActivity(intent);


                    }
                });

            } catch (Exception e) {
                // A failure while binding is only logged; the row is returned with whatever it
                // already showed, which for a recycled view may be another order's values.
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Caches one row's views so findViewById runs only when the row is first inflated.
         */
        class ViewHolder {

            TextView num;
            TextView price;
            TextView type;
            MyListView goods_lv;
            public TextView name;
            public TextView goods_price;
            public TextView goods_num;
            public ImageView img;
            ImageView imgpay;
            ImageView imgdel;
            public LinearLayout goods_item;
        }

    }
}
