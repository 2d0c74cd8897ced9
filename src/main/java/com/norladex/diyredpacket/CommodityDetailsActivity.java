/*
 * Shows one product passed in as the serializable "shop" extra: its image, name, running total,
 * and HTML description in a WebView. The plus and minus buttons keep the quantity in tv_goid and
 * the total in shopnum in step, and purchase hands the product id and quantity to TabActivity and
 * closes this screen.
 */
package com.norladex.diyredpacket;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.norladex.model.ShopList;
import com.norladex.util.VolleyUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommodityDetailsActivity extends Activity implements
		View.OnClickListener {
	private NetworkImageView shopimage;
	private TextView shopname;
	private TextView shopnum;
	private TextView purchase;
	private ShopList shopList;
	private WebView shopweb;
	private VolleyUtil volleyUtil;
	private TextView tv_goid;
	private ImageView iv_minus;
	private ImageView iv_plus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commdet);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		volleyUtil = new VolleyUtil(this);
		// The activity needs the "shop" extra; without it shopList is null and the uses of it
		// below throw.
		shopList = (ShopList) getIntent().getSerializableExtra("shop");
		shopweb = (WebView) findViewById(R.id.shopweb);
		shopimage = (NetworkImageView) findViewById(R.id.shopimage);
		shopname = (TextView) findViewById(R.id.shopname);
		shopnum = (TextView) findViewById(R.id.shopnum);
		volleyUtil.showImageByNetworkImageView(shopList.getPr_url(), shopimage,
				R.drawable.ic_launcher, R.drawable.ic_launcher);
		shopname.setText("   " + shopList.getPr_name().toString());
		// shopnum starts at one unit price, and onClick adds or subtracts one unit price per tap.
		shopnum.setText(String.valueOf(shopList.getPr_bargain()));
		shopweb.getSettings().setUseWideViewPort(true);
		shopweb.getSettings().setLoadWithOverviewMode(true);
		shopweb.loadDataWithBaseURL(null, shopList.getPr_description(), "text/html", "utf-8", null);
		purchase = (TextView) findViewById(R.id.purchase);
		purchase.setOnClickListener(this);
		tv_goid = (TextView) findViewById(R.id.tv_goid);
		iv_minus = (ImageView) findViewById(R.id.iv_minus);
		iv_minus.setOnClickListener(this);
		iv_plus = (ImageView) findViewById(R.id.iv_plus);
		iv_plus.setOnClickListener(this);
	}

	/**
	 * URL-encodes text as UTF-8, so "a b" becomes "a+b"; the empty string is returned only if
	 * encoding throws, which UTF-8, a charset every Java platform supports, does not cause.
	 */
	private String fmtString(String text) {
		String notice = "";
		try {
			notice = URLEncoder.encode(text, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return notice;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_plus:
			// Both counts are parsed back from the views' text on each tap: the quantity holds
			// integer text and the total decimal text. With a price of 10.0, quantity "2" and
			// total "20.0" become "3" and "30.0".
			tv_goid.setText(String.valueOf(Integer.valueOf(tv_goid.getText()
					.toString()) + 1));
			shopnum.setText(String.valueOf(Double.valueOf(shopnum.getText()
					.toString()) + shopList.getPr_bargain()));
			break;
		case R.id.iv_minus:
			// The quantity never drops below 1: at "1" a minus tap changes nothing.
			if (Integer.valueOf(tv_goid.getText().toString()) > 1) {
				tv_goid.setText(String.valueOf(Integer.valueOf(tv_goid
						.getText().toString()) - 1));
				shopnum.setText(String.valueOf(Double.valueOf(shopnum.getText()
						.toString()) - shopList.getPr_bargain()));
			}
			break;
		case R.id.purchase:
			Intent intent = new Intent(CommodityDetailsActivity.this,
					TabActivity.class);
			intent.putExtra("pid", shopList.getPr_id());
			// The quantity travels as text; finish() removes this screen, so going back from
			// TabActivity skips it.
			intent.putExtra("num", tv_goid.getText().toString());
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
