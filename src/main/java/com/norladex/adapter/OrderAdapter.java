/*
 * Shows a LinkedList of UserPd orders as list rows, one order per position. getView recycles rows
 * through a tagged ViewHolder and builds each row's labels from the order: a shipping-status text,
 * a product name with a fallback, price and count lines, and a network image. Every getter used in
 * getView is followed by toString(), so each of those fields must be non-null or building the row
 * throws.
 */
package com.norladex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.norladex.diyredpacket.R;
import com.norladex.model.UserPd;
import com.norladex.util.VolleyUtil;

import java.util.LinkedList;

public class OrderAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private LinkedList<UserPd> userpd;

	public OrderAdapter(Context context, LinkedList<UserPd> userpd) {
		this.context = context;
		this.userpd = userpd;
		mInflater = LayoutInflater.from(context);
		volleyUtil = new VolleyUtil(context);
	}

	private VolleyUtil volleyUtil;
	private Context context;

	@Override
	public int getCount() {
		return userpd.size();
	}

	@Override
	public Object getItem(int location) {
		return userpd.get(location);
	}

	@Override
	public long getItemId(int location) {
		// Ids are just positions, so they change whenever the list's order or length changes.
		return location;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_order, null);
			holder = new ViewHolder();
			holder.or_result = (TextView) convertView
					.findViewById(R.id.or_result);
			holder.order_pr_url = (NetworkImageView) convertView
					.findViewById(R.id.order_pr_url);
			holder.pr_name = (TextView) convertView.findViewById(R.id.pr_name);
			holder.totalPrice = (TextView) convertView
					.findViewById(R.id.totalPrice);
			holder.order_pr_bargain = (TextView) convertView
					.findViewById(R.id.order_pr_bargain);
			holder.order_buyCount = (TextView) convertView
					.findViewById(R.id.order_buyCount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only a status whose text is exactly "1" shows "已发货"; any other value, such as "0" or
		// "2", shows "未发货".
		if ("1".equals(userpd.get(position).getOr_orderstatus().toString())) {
			holder.or_result.setText("已发货");
		} else {
			holder.or_result.setText("未发货");
		}
		// An empty product name falls back to the fixed label "定制红包".
		if ("".equals(userpd.get(position).getPr_name().toString())) {
			holder.pr_name.setText("定制红包");
		} else {
			holder.pr_name.setText(userpd.get(position).getPr_name().toString());
		}
		// With totalPrice 30, buyCount 3 and pr_bargain 10, the three lines read "合计：￥30", "数量：3"
		// and "单价：￥10".
		holder.totalPrice.setText("合计：￥"
				+ userpd.get(position).getTotalPrice().toString());
		holder.order_buyCount.setText("数量："
				+ userpd.get(position).getBuyCount().toString());
		holder.order_pr_bargain.setText("单价：￥"
				+ userpd.get(position).getPr_bargain().toString());
		volleyUtil.showImageByNetworkImageView(userpd.get(position).getPr_url()
				.toString(), holder.order_pr_url, R.drawable.ic_launcher,
				R.drawable.ic_launcher);
		return convertView;
	}

	static class ViewHolder {
		TextView pr_name;
		TextView or_result;
		TextView totalPrice;
		TextView order_pr_bargain;
		TextView order_buyCount;
		NetworkImageView order_pr_url;
		ListView item_order;
	}
}
