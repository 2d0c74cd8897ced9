/*
 * Builds a custom design by stacking movable image layers inside diy_image_button. On creation it
 * requests a resource list, turns the JSON into a PD with Gson and passes it through handler,
 * which sizes a single-row grid of TopAdapter cells and fills it. Tapping a cell adds that
 * resource's image as an editable BrowseImageView layer; the text button adds a layer holding
 * typed text; the clean button removes the newest layer; up_txt passes container_button to
 * ScreenShot.Shootme and opens TabActivity with the "div" flag set.
 */
package com.norladex.diyredpacket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norladex.adapter.TopAdapter;
import com.norladex.model.PD;
import com.norladex.model.RedResource;
import com.norladex.model.ShowList;
import com.norladex.util.ScreenShot;
import com.norladex.util.VolleyUtil;
import com.norladex.view.BrowseImageView;

import java.util.LinkedList;

import org.json.JSONObject;

public class DivButtonActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private FrameLayout view;
	private Button diy_left_button;
	private RelativeLayout diy_image_button;
	private ImageButton text_image_button;
	private ImageButton clean_image_button;
	private GridView grid_button;
	private BrowseImageView browseImageView, bv;
	private Matrix currentMatrix = new Matrix();
	private RequestQueue requestQueue;
	private TextView up_txt;
	private PD p;
	private VolleyUtil volleyUtil;
	private TopAdapter adapter;
	private ViewGroup container_button;

	/**
	 * 绘制文字
	 * 
	 * @param src
	 *            绘制文字的图片
	 * @param msg
	 *            绘制的文字
	 * @param angle
	 *            旋转角度（未使用）
	 * @return 绘制文字后的图片
	 */
	public static Bitmap drawText(Bitmap src, String msg, float angle,
			int colors, float textSize) {
		// 生成一个空的图片
		Bitmap msrc = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		// 将空的图片作为画板（画的东西将存到该图片）
		Canvas canvas = new Canvas(msrc);
		// Only src's width and height are used, because src's pixels are never drawn onto msrc, so
		// the result holds just the text. With the default left alignment the text starts at the
		// centre point with its baseline there: for a 400×300 source it begins at x 200, baseline
		// y 150, and runs rightward.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setColor(colors);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		canvas.drawText(msg, src.getWidth() / 2, src.getHeight() / 2, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return msrc;
	}

	private void init() {
		diy_left_button = (Button) findViewById(R.id.diy_left_button);
		diy_left_button.setOnClickListener(this);

		diy_image_button = (RelativeLayout) findViewById(R.id.diy_image_button);
		container_button = (ViewGroup) findViewById(R.id.container_button);
		container_button.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

		up_txt = (TextView) findViewById(R.id.up_txt);
		up_txt.setOnClickListener(this);

		text_image_button = (ImageButton) findViewById(R.id.text_image_button);
		text_image_button.setOnClickListener(this);

		clean_image_button = (ImageButton) findViewById(R.id.clean_image_button);
		clean_image_button.setOnClickListener(this);
	}

	private void initdata() {
		RedResource redResource = new RedResource();
		// An empty placeholder list keeps p and its show list non-null until handleMessage
		// replaces p with the response.
		redResource.setShowList(new LinkedList<ShowList>());
		p = new PD();
		p.setPb(redResource);
		requestQueue = Volley.newRequestQueue(this);
		// Only page 1 is requested; the response becomes a PD sent as a message with what 1, while
		// a failed request prints the error and shows a toast, leaving the grid without an adapter.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET,
				"http://api.example/hbxm/page/resource_selfList?pb.cpage=1", null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Gson gson = new Gson();
						PD p = gson.fromJson(response.toString(),
								new TypeToken<PD>() {
								}.getType());
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.obj = p;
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
	}

	/**
	 * Created as a field with the default constructor, it is tied to the main thread that builds
	 * the activity, so handleMessage runs there and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			PD p = (PD) msg.obj;
			switch (msg.what) {
			case 1:
				/** 根据数据量确定gridview的列数 **/
				int size = 5;
				// An empty list keeps the default of five columns so the grid still gets a width.
				if (p.getPb().getShowList().size() != 0) {
					size = p.getPb().getShowList().size();
				}
				int length = 100;
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				float density = dm.density;
				// Each column takes 100 dp plus 4 dp for spacing; with 5 items at density 2.0 the
				// grid is 5 × 104 × 2 = 1040 px wide and each column 200 px, so all items sit in
				// one row.
				int gridviewWidth = (int) (size * (length + 4) * density);
				int itemWidth = (int) (length * density);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				grid_button = (GridView) findViewById(R.id.grid_button);
				grid_button.setLayoutParams(params);
				grid_button.setColumnWidth(itemWidth);
				grid_button.setHorizontalSpacing(5);
				grid_button.setStretchMode(GridView.NO_STRETCH);
				grid_button.setNumColumns(size);
				adapter = new TopAdapter(DivButtonActivity.this, p);
				grid_button.setAdapter(adapter);
				grid_button.setOnItemClickListener(DivButtonActivity.this);
				// The activity's p is replaced only once the adapter is attached, so onItemClick
				// reads the same list the grid shows.
				DivButtonActivity.this.p = p;
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.diy_left_button:
			finish();
			break;
		case R.id.up_txt:
				// The call runs before the new activity starts, while container_button still shows
				// the current layers.
				ScreenShot.Shootme(container_button, "diy_image_button");
				Intent intent = new Intent(DivButtonActivity.this,
						TabActivity.class);
				intent.putExtra("div", true);
				startActivity(intent);
			break;
		case R.id.text_image_button:
			final EditText editText = new EditText(DivButtonActivity.this);
			new AlertDialog.Builder(DivButtonActivity.this)
					.setTitle("请输入")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setView(editText)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Each confirmed entry adds a new layer: the text is drawn
									// onto a bitmap the size of the touming drawable, and the
									// layer is sized to fill diy_image_button.
									bv = new BrowseImageView(getApplicationContext());
									bv.setScaleType(ImageView.ScaleType.MATRIX);
									Bitmap bmps = BitmapFactory.decodeResource(
											getResources(),
											R.drawable.touming);
									Bitmap bmp = drawText(bmps, editText
											.getText().toString(), 0,
											Color.YELLOW, 30);
									bv.setLayoutParams(new ViewGroup.LayoutParams(diy_image_button.getWidth(),diy_image_button.getHeight()));
									bv.setis_Editable(true);
									bv.setImageBitmap(bmp);
									diy_image_button.addView(bv);
								}
							}).setNegativeButton("取消", null).show();
			break;
			case R.id.clean_image_button:
				// Only the last child is removed, so repeated taps take layers off newest first;
				// with no children nothing happens.
				int count = diy_image_button.getChildCount();
				if(count>0) {
					diy_image_button.removeViewAt(count - 1);
				}
				break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diybutton);
		// initdata runs before init, but its response arrives later through handler, by which time
		// init has found the views.
		initdata();
		init();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		browseImageView = new BrowseImageView(DivButtonActivity.this);
		browseImageView.setVisibility(View.VISIBLE);
		browseImageView.setScaleType(ImageView.ScaleType.MATRIX);
		// Each tap adds a new layer sized to container_button; position indexes the list
		// TopAdapter was built from.
		browseImageView.setLayoutParams(new ViewGroup.LayoutParams(container_button.getWidth(), container_button.getHeight()));
		browseImageView.setis_Editable(true);
		VolleyUtil util = new VolleyUtil(DivButtonActivity.this);
		util.loadImageByVolley(p.getPb().getShowList().get(position)
				.getRe_url(), browseImageView, R.drawable.ic_launcher,
				R.drawable.ic_launcher);
		diy_image_button.addView(browseImageView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
