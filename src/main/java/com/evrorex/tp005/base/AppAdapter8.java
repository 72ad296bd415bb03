/*
 * Shows one page of at most four category entries in a grid, each as an icon and a name that opens
 * that category's mall list when tapped. The constructor copies the page's slice of the caller's
 * list into mList once, and getCount, getItem and getView all read only that slice. Positions used
 * here are therefore page-local indices, not indices into the caller's list. Each getView inflates
 * index_tools_item_1 and stores the position as a tag on the rl row so the click handler can find
 * its bean.
 */
package com.evrorex.tp005.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrorex.tp005.domain.CateListBean;
import com.evrorex.tp005.mall.MallList;
import com.evrorex.tp005.utils.MCResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * gridview  数据适配器
 */
 public class AppAdapter8 extends BaseAdapter {

    /**
     * Turns a page number into a slice of the caller's list, so changing it changes which items
     * every page shows.
     */
    public static final int APP_PAGE_SIZE = 4;

    private List<CateListBean> mList;

    private Context mContext;


    private TextView title;

    private TextView content;

    private TextView collection_tv;
    private String image;
    private ImageView imgv;
    private ImageView imgv1;

    private LinearLayout myll;

    private CateListBean bean;

    private MCResource gRes;

    private PackageManager pm;

    public AppAdapter8(Context context, List<CateListBean> list, int position) {

        mContext = context;
        this.gRes = MCResource.getInstance(mContext);
        this.pm = context.getPackageManager();
        mList = new ArrayList<CateListBean>();
        // For page 1 the slice is indices 4 through 7; with a 7-item list mList gets items 4 to 6,
        // and a page past the end leaves mList empty.
        int startIndex = position * APP_PAGE_SIZE;
        int endIndex = startIndex + APP_PAGE_SIZE;
        for (int i = startIndex; i < list.size(); i++) {
            if (i < endIndex) {

                mList.add(list.get(i));
            } else {
                break;
            }
        }
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, gRes.getLayoutId("index_tools_item_1"), null);

        LinearLayout lay = (LinearLayout) view.findViewById(gRes.getViewId("ll_tab_bg"));

        // 分类名称
        TextView title = (TextView) view.findViewById(gRes.getViewId("name"));
        // 分类图标
        ImageView thumb = (ImageView) view.findViewById(gRes.getViewId("img"));
        myll = (LinearLayout) view.findViewById(gRes.getViewId("rl"));
        // onClick reads this tag back as the page-local index, so it must stay an Integer for the
        // cast there.
        myll.setTag(position);
        String image = mList.get(position).thumb;
        // A null thumb shows default_lm, but an empty one sets nothing, leaving whatever image the
        // layout gives; any other value is loaded by Picasso with default_lm while loading and on
        // error.
        if (image!=null){
            if (!image.equals(""))//mall中默认没有
                Picasso.with(mContext)
                        .load(gRes.valueOf(image))
                        .placeholder(gRes.getDrawableId("default_lm"))
                        .error(gRes.getDrawableId("default_lm"))
                        .into(thumb);
        }else {
            thumb.setImageResource(gRes.getDrawableId("default_lm"));
        }


        title.setText(mList.get(position).typename);


        myll.setOnClickListener(new View.OnClickListener() {
            private CateListBean cateBean;

            @Override
            public void onClick(View v) {
                // Starts MallList with the tapped bean's typeid under "mycatid" and its typename
                // under "name".
                int index = (Integer) v.getTag();
                cateBean = mList.get(index);
                Intent intent =new Intent(mContext,MallList.class);
                intent.putExtra("mycatid",cateBean.typeid);
                intent.putExtra("name", cateBean.typename);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

}
