/*
 * Shows a news list fetched once from the server and opens a tapped item's link in
 * WebViewActivity. onCreate builds an empty News whose page holds a LinkedList, hands it to
 * NewsAdapter and starts a Volley GET for page 1. Gson parses the JSON reply, which is passed as
 * message 6 to the main-thread handler; the handler copies the rows into that same list and
 * refreshes the adapter. The list object is kept and only its contents are swapped, so the adapter
 * and onItemClick both index one list.
 */
package com.norladex.diyredpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.norladex.adapter.NewsAdapter;
import com.norladex.model.News;
import com.norladex.model.NewsList;
import com.norladex.model.NewsPage;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 新闻列表
 * @ClassName com.norladex.diyredpacket.NewsActivity 
 *
 */
public class NewsActivity extends Activity implements OnItemClickListener {

	private NewsAdapter adapter;
	private News news;
	/**
	 * Reused for every tap: each click resets its target class and overwrites the "url" extra
	 * before starting the activity.
	 */
	private Intent intent=new Intent();
	private ListView newslistView;
	private NewsPage newsPage;

	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		requestQueue = Volley.newRequestQueue(this);
		// The request goes out before the adapter exists, but Volley delivers the response on the
		// main thread only after onCreate returns, so the handler finds adapter and newsPage
		// already set.
		initData();
		news=new News();
		newsPage=new NewsPage();
		newsPage.setShowList(new LinkedList<NewsList>());
		news.setPb(newsPage);
		adapter=new NewsAdapter(this, news);
		newslistView = (ListView) findViewById(R.id.newslist);
		newslistView.setOnItemClickListener(this);
		newslistView.setAdapter(adapter);
	}
	private void initData(){
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,
				"http://diy-server.example/page/new_listJSON?pb.cpage=1", null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						// Replaces the field with the parsed object; the handler then points its
						// pb at newsPage, so later taps read the rows on screen.
						news = gson.fromJson(response.toString(),
								new TypeToken<News>() {
								}.getType());
						Message msg = handler.obtainMessage();
						msg.what = 6;
						msg.obj = news;
						handler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println(error);
						Toast.makeText(getApplicationContext(), "网络连接异常", Toast.LENGTH_SHORT).show();
					}
				});
		requestQueue.add(jsonObjectRequest);
	}
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg) {

			News news = (News) msg.obj;
			switch (msg.what) {
			case 6:
				// Clear then addAll keeps the list the adapter was given; if the server returns 3
				// rows, the list goes from 0 to 3 entries and the ListView is redrawn.
				newsPage.getShowList().clear();
				newsPage.getShowList().addAll(news.getPb().getShowList());
				NewsActivity.this.news.setPb(newsPage);
				break;
			default:
				break;
			}
			adapter.notifyDataSetChanged();
		};
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		intent.setClass(NewsActivity.this, WebViewActivity.class);
		// position is used directly as an index into the showList the handler filled.
		intent.putExtra("url", news.getPb().getShowList().get(position).getN_url());
		startActivity(intent);
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result=true;
			break;
		default:
			result=super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate, ending its dispatcher threads along with the
		// activity.
		requestQueue.stop();
	}
}
