/*
 * Supplies one image cell per entry of p.getPb().getShowList(), loading each entry's getRe_url
 * image into the NetworkImageView of an adapter_diy cell. DivButtonActivity builds it in its
 * handler once the resource list arrives, so positions here match those it reads in onItemClick.
 */
package com.norladex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.norladex.diyredpacket.R;
import com.norladex.model.PD;
import com.norladex.util.VolleyUtil;

public class TopAdapter extends BaseAdapter {

	public TopAdapter(Context context, PD p) {
		this.context = context;
		this.p = p;
		volleyUtil = new VolleyUtil(context);
	}

	private Context context;
	private PD p;
	private VolleyUtil volleyUtil;
	private ViewHolder holder;

	@Override
	public int getCount() {
		return p.getPb().getShowList().size();
	}

	@Override
	public Object getItem(int position) {
		return p.getPb().getShowList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder field is overwritten on every call, either with a new holder for a freshly
		// inflated cell or with the one tagged on the recycled cell.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_diy, null);
			holder.resource = (NetworkImageView) convertView
					.findViewById(R.id.resource);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		volleyUtil.showImageByNetworkImageView(p.getPb().getShowList()
				.get(position).getRe_url(), holder.resource,
				R.drawable.ic_launcher, R.drawable.ic_launcher);
		return convertView;
	}

	class ViewHolder {
		NetworkImageView resource;
	}

}
