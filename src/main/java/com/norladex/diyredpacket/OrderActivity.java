/*
 * Lists the signed-in user's orders and offers back and sign-out buttons. onCreate reads the
 * stored User from MyApplication, starts a Volley array request for page 1 of that user's orders,
 * and binds OrderAdapter to the userpd list. Gson turns the JSON array into a LinkedList of
 * UserPd, which reaches the main-thread handler as message 9. The handler then copies it into
 * userpd and refreshes the adapter.
 */
package com.norladex.diyredpacket;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norladex.adapter.OrderAdapter;
import com.norladex.model.User;
import com.norladex.model.UserPd;

import java.util.LinkedList;

import org.json.JSONArray;

/**
 * 我的订单
 * @ClassName com.norladex.diyredpacket.OrderActivity 
 *
 */
public class OrderActivity extends Activity implements OnClickListener,OnItemClickListener {
	private MyApplication application;
	private User u;
	private OrderAdapter adapter;
	/**
	 * The list owned by the adapter; it is cleared and refilled but never replaced, so the adapter
	 * keeps seeing the current orders.
	 */
	private LinkedList<UserPd> userpd;
	/**
	 * Holds the latest parsed response; the handler copies from it rather than giving it to the
	 * adapter.
	 */
	private LinkedList<UserPd> userList=new LinkedList<UserPd>();
	private Button order_return;
	private TextView order_text;
	private RequestQueue requestQueue;
	private ListView list_order;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		application=(MyApplication)getApplication();
		// initData reads u.getU().getUs_id(), so a user must already be saved before this screen
		// opens.
		u=application.readUser();
		userpd=new LinkedList<UserPd>();
		order_return=(Button)findViewById(R.id.order_return);
		order_return.setOnClickListener(this);
		order_text=(TextView)findViewById(R.id.order_text);
		order_text.setOnClickListener(this);
		// Called before the adapter is built; the response arrives on the main thread after
		// onCreate returns, so adapter is set by then.
		initData();
		adapter=new OrderAdapter(this, userpd);
		list_order =(ListView)findViewById(R.id.list_order);
		list_order.setAdapter(adapter);
	}
	private void initData(){
		
		requestQueue = Volley.newRequestQueue(this);

		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
				"http://diy-server.example/page/order_listJSON?"
						+ "pb.cpage=1"+ 
						"&uid="+
						u.getU().getUs_id(),
				// 地址URL
				new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {
						Gson gson = new Gson();
						userList = gson.fromJson(
								response.toString(),
								new TypeToken<LinkedList<UserPd>>() {
								}.getType());
						// 回调监听，参数为Json
						Message msg = handler.obtainMessage();
						// 9 is the only code the handler acts on; any other value just refreshes
						// the adapter with unchanged data.
						msg.what = 9;
						msg.obj = userList;
						handler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// 回调监听，参数为异常或者报错情况
						Toast.makeText(OrderActivity.this.getApplicationContext(), "网络连接异常",
								Toast.LENGTH_SHORT).show();
					}
				});
		requestQueue.add(jsonArrayRequest);
	}
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg) {
			
			LinkedList<UserPd> ulist =(LinkedList<UserPd>) msg.obj;
			switch (msg.what) {
			case 9:
				userpd.clear();
				userpd.addAll(ulist);
				break;
			default:
				break;
			}
			adapter.notifyDataSetChanged();
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_return:
			finish();
			break;
		case R.id.order_text:
			// Clearing the saved user signs the user out before the screen closes.
			application.saveUser(null);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue that initData created, ending its dispatcher threads.
		requestQueue.stop();
	}
}
