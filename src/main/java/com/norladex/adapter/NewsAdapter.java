/*
 * Feeds a list with news rows taken from news.getPb().getShowList(), reading that list afresh on
 * every call so count, item and row all come from the same News object passed in. getView reuses
 * recycled rows through a ViewHolder kept in each row's tag, then fills in the title, time and
 * network image for the row's position.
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
import com.norladex.model.News;
import com.norladex.util.VolleyUtil;

public class NewsAdapter extends BaseAdapter {
	private News news;
	private LayoutInflater mInflater;
	private VolleyUtil volleyUtil;

	public NewsAdapter(Context context, News news) {
		this.context = context;
		this.news = news;
		mInflater = LayoutInflater.from(context);
		volleyUtil = new VolleyUtil(context);
	}
	private Context context;

	@Override
	public int getCount() {
		return news.getPb().getShowList().size();
	}

	@Override
	public Object getItem(int position) {
		return news.getPb().getShowList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so list_news is inflated and its
		// three child views are looked up once and cached in the tag, letting later rows skip
		// findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_news,null);
			holder = new ViewHolder();
			holder.n_title = (TextView) convertView.findViewById(R.id.n_title);
			holder.n_time = (TextView) convertView.findViewById(R.id.n_time);
			holder.n_img = (NetworkImageView) convertView
					.findViewById(R.id.n_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		volleyUtil.showImageByNetworkImageView(news.getPb().getShowList()
				.get(position).getN_img(), holder.n_img,
				R.drawable.ic_launcher, R.drawable.ic_launcher);
		// String.valueOf shows a null title as the text "null" instead of failing.
		holder.n_title.setText(String.valueOf(news.getPb()
				.getShowList().get(position).getN_title()));
		holder.n_time.setText(news.getPb().getShowList().get(position).getN_time());
		return convertView;
	}

	static class ViewHolder {
		TextView n_title;
		TextView n_time;
		NetworkImageView n_img;
	}
}
