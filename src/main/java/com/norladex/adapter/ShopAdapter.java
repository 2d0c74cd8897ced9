/*
 * Lists the products in s.getShopPage().getShowList(), one row per product with its network image,
 * a price and a name. Count, item and row all read that list through the same Shop on each call,
 * and getView reuses recycled list_shop rows by keeping a ViewHolder in each row's tag.
 */
package com.norladex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.norladex.diyredpacket.R;
import com.norladex.model.Shop;
import com.norladex.util.VolleyUtil;

public class ShopAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	public ShopAdapter(Context context, Shop s) {
		this.s = s;
		mInflater = LayoutInflater.from(context);
		volleyUtil = new VolleyUtil(context);
	}

	private Shop s;
	private VolleyUtil volleyUtil;

	@Override
	public int getCount() {
		return s.getShopPage().getShowList().size();
	}

	@Override
	public Object getItem(int position) {
		return s.getShopPage().getShowList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they hold only until the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and the three findViewById lookups happen only when no recycled row is passed
		// in.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_shop, null);
			holder = new ViewHolder();
			holder.pr_bargain = (TextView) convertView
					.findViewById(R.id.pr_bargain);
			holder.pr_name = (TextView) convertView.findViewById(R.id.pr_name);
			holder.pr_url = (NetworkImageView) convertView
					.findViewById(R.id.pr_url);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		volleyUtil.showImageByNetworkImageView(s.getShopPage().getShowList()
				.get(position).getPr_url(), holder.pr_url,
				R.drawable.ic_launcher, R.drawable.ic_launcher);
		// The price follows "￥ ", so a pr_bargain of 12 reads "￥ 12".
		holder.pr_bargain.setText("￥ "
				+ String.valueOf(s.getShopPage().getShowList().get(position)
						.getPr_bargain()));
		holder.pr_name.setText(s.getShopPage().getShowList().get(position)
				.getPr_name());
		return convertView;
	}

	static class ViewHolder {
		TextView pr_name;
		TextView pr_bargain;
		NetworkImageView pr_url;
	}
}
