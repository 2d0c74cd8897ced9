/*
 * Shows the products from page 1 of the shop feed and opens CommodityDetailsActivity for a tapped
 * item. initdata wires the back button, builds an empty Shop around a ShopPage with a LinkedList,
 * issues a Volley GET and binds ShopAdapter to that Shop. The Gson-parsed reply reaches the
 * main-thread handler as message 2. The handler refills shopPage's list in place and attaches
 * shopPage to the parsed Shop, so the rows shown and the rows indexed on tap are the same list.
 */
package com.norladex.diyredpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norladex.adapter.ShopAdapter;
import com.norladex.model.Shop;
import com.norladex.model.ShopPage;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 在线商城页面
 * @ClassName com.norladex.diyredpacket.ShopActivity 
 *
 */
public class ShopActivity extends Activity implements OnItemClickListener {

	private ListView shop;
	private Shop s;
	private Button diy_left_shop;
	private ShopAdapter adapter;
	private ShopPage shopPage;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		initdata();
	}

	private void initdata() {
		diy_left_shop = (Button) findViewById(R.id.diy_left_shop);
		diy_left_shop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		s = new Shop();
		shopPage = new ShopPage();
		// The adapter is built around this Shop and page, so the handler reuses this list instead
		// of assigning a new one.
		shopPage.setShowList(new LinkedList<>());
		s.setShopPage(shopPage);
		requestQueue = Volley.newRequestQueue(this);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,
				"http://diy-server.example/page/product_listJSON?pb.cpage=1", null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						// Replaces the field; until the handler runs, s carries the server's own
						// page object, not shopPage.
						s = gson.fromJson(response.toString(),
								new TypeToken<Shop>() {
								}.getType());
						Message msg = handler.obtainMessage();
						msg.what = 2;
						msg.obj = s;
						handler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println(error);
						System.out.println("sorry,Error");
						Toast.makeText(getApplicationContext(), "网络连接异常", Toast.LENGTH_SHORT).show();
					}
				});
		requestQueue.add(jsonObjectRequest);
		// Runs right after the request is queued; the response is delivered on the main thread
		// only after onCreate returns, so the adapter exists when the handler uses it.
		adapter = new ShopAdapter(this, s);
		shop = (ListView) findViewById(R.id.shop);
		shop.setAdapter(adapter);
		shop.setOnItemClickListener(this);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {

			Shop s = (Shop) msg.obj;
			switch (msg.what) {
			case 2:
				shopPage.getShowList().clear();
				// If the server returns 4 products, the list goes from 0 to 4 entries and
				// notifyDataSetChanged redraws them.
				shopPage.getShowList().addAll(s.getShopPage().getShowList());
				ShopActivity.this.s.setShopPage(shopPage);
				break;

			default:
				break;
			}
			adapter.notifyDataSetChanged();
		};
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(ShopActivity.this,
				CommodityDetailsActivity.class);
		Bundle bundle = new Bundle();
		// Passes the tapped product as a Serializable extra under "shop"; position indexes the
		// list the handler filled.
		bundle.putSerializable("shop", s.getShopPage().getShowList().get(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in initdata, ending its dispatcher threads with the activity.
		requestQueue.stop();
	}
}
