/*
 * Lets the user build a custom red packet image: it fetches a list of background resources from
 * the server, shows them in a one-row grid, and loads the tapped one into the background view. The
 * text button adds a drawn text overlay on top of the image area, and the clean button removes the
 * last one added. The next button captures the container as a screenshot and opens TabActivity.
 * onCreate runs initdata before init; the network reply reaches the UI through the handler, which
 * builds the grid and swaps in the real list as the shared field p, so tap positions always index
 * that list.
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

/**
 * DIY自定义红包背景与文本编辑
 */
public class DivTopActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private FrameLayout view;
    private RelativeLayout diy_image_top;
    private ImageView redPacketbackground;
    private Button diy_left;
    private TextView next_txt;
    private ImageButton text_image;
    private ImageButton clean_image;
    private GridView gridView;
    /**
     * Resource list behind the grid. It starts as a placeholder with an empty show list and is
     * replaced by the server result in the handler, the same object the adapter is built from.
     */
    private PD p;
    private BrowseImageView browseImageView;
    /**
     * Most recent text overlay only; each confirmed dialog creates a fresh one, and earlier
     * overlays are reachable only as children of diy_image_top.
     */
    private BrowseImageView bv;
    private RequestQueue requestQueue;
    private VolleyUtil volleyUtil;
    private TopAdapter adapter;
    private ViewGroup mContainer;

    //绘制文本
    public static Bitmap drawText(Bitmap src, String msg, float angle, int colors, float textSize) {
        // src supplies only the width and height; its pixels are never drawn, so the result is the
        // text on a transparent ARGB_8888 canvas of the same size. With the default left alignment
        // the text starts at the horizontal centre with its baseline on the vertical centre, e.g.
        // (200, 100) for a 400x200 source.
        Bitmap msrc = Bitmap
                .createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(msrc);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 抗锯齿
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        paint.setColor(colors);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(msg, src.getWidth() / 2, src.getHeight() / 2, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return msrc;
    }

    private void init() {
        diy_left = (Button) findViewById(R.id.diy_left);
        diy_left.setOnClickListener(this);
        diy_image_top = (RelativeLayout) findViewById(R.id.diy_image_top);
        mContainer = (ViewGroup) findViewById(R.id.container);
        // 保留容器的动画绘图缓存
        mContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
        next_txt = (TextView) findViewById(R.id.next_txt);
        next_txt.setOnClickListener(this);
        text_image = (ImageButton) findViewById(R.id.text_image);
        text_image.setOnClickListener(this);
        clean_image = (ImageButton) findViewById(R.id.clean_image);
        clean_image.setOnClickListener(this);
        redPacketbackground = (ImageView) findViewById(R.id.red_packet_background);
    }

    private void initdata() {
        // Placeholder PD with an empty, non-null show list, so p is never null before the server
        // reply arrives.
        RedResource re = new RedResource();
        re.setShowList(new LinkedList<ShowList>());
        p = new PD();
        p.setPb(re);
        requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "http://api.example/page/resource_selfList?pb.cpage=1", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Gson gson = new Gson();
                        // This local p shadows the field; the field is only replaced inside the
                        // handler, which runs on the main thread where the grid may be touched.
                        PD p = gson.fromJson(response.toString(),
                                new TypeToken<PD>() {
                                }.getType());
                        Message msg = handler.obtainMessage();
                        // what = 1 is the only case the handler acts on.
                        msg.what = 1;
                        msg.obj = p;
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is printed and a toast shown; the grid never gets an adapter
                // and no item click can occur.
                System.out.println(error);
                System.out.println("sorry,Error");
                Toast.makeText(getApplicationContext(), "网络连接异常", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    private Matrix currentMatrix = new Matrix();
    /**
     * Runs on the main thread and turns the parsed PD into the grid; msg.obj is cast to PD before
     * the switch, so every message must carry one.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            PD result = (PD) msg.obj;
            switch (msg.what) {
                case 1:
                    // Falls back to 5 columns when the server list is empty, so the grid still
                    // gets a non-zero width.
                    int numsize = 5;
                    if (result.getPb().getShowList().size() != 0) {
                        numsize = result.getPb().getShowList().size();
                    }
                    int ItemWidth = 100;
                    // 获取屏幕分辨率
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;
                    // Sizes the grid to hold every item in a single row: with 3 items and density
                    // 2 the width is 3*104*2 = 624 px, with each column 100*2 = 200 px wide.
                    int gridviewWidth = (int) (numsize * (104) * density);
                    int stretchWidth = (int) (ItemWidth * density);

                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(gridviewWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    gridView = (GridView) findViewById(R.id.grid);
                    gridView.setLayoutParams(param);

                    gridView.setColumnWidth(stretchWidth);

                    gridView.setHorizontalSpacing(5);
                    gridView.setStretchMode(GridView.NO_STRETCH);
                    gridView.setNumColumns(numsize);
                    // The adapter and p are the same result object, so the position passed to
                    // onItemClick matches the list entry shown.
                    adapter = new TopAdapter(DivTopActivity.this, result);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(DivTopActivity.this);
                    p = result;

                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diy_left:
                finish();
                break;
            case R.id.next_txt:
                // 截取容器内容后进入下一步
                ScreenShot.Shootme(mContainer, "diy_image_top");
                Intent intent = new Intent(this, TabActivity.class);
                // The "div" extra tells TabActivity that it was opened from this DIY flow.
                intent.putExtra("div", true);
                startActivity(intent);
                break;
            case R.id.text_image://文本编辑
                final EditText editText = new EditText(this);
                new AlertDialog.Builder(this)
                        .setTitle("请输入")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setView(editText)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Each confirm builds a new overlay view; nothing is drawn
                                        // if the dialog is cancelled.
                                        bv = new BrowseImageView(
                                                getApplicationContext());
                                        bv.setScaleType(ImageView.ScaleType.MATRIX);
                                        // The touming drawable serves only as the size template
                                        // for drawText; the text is drawn in yellow at size 70
                                        // with angle 0.
                                        Bitmap bmps = BitmapFactory.decodeResource(getResources(), R.drawable.touming);
                                        Bitmap b = drawText(bmps, editText.getText().toString(), 0, Color.YELLOW, 70);
                                        // The overlay takes diy_image_top's current width and
                                        // height, so it covers the whole editing area.
                                        bv.setLayoutParams(new ViewGroup.LayoutParams(diy_image_top
                                                .getWidth(),

                                                diy_image_top.getHeight()));
                                        bv.setis_Editable(true);

                                        bv.setImageBitmap(b);
                                        // Added as the last child, which is the one clean_image
                                        // removes first.
                                        diy_image_top.addView(bv);
                                    }
                                }).setNegativeButton("取消", null).show();
                break;
            case R.id.clean_image:
                //清除最后一个
                int count = diy_image_top.getChildCount(); // 得到当前的容器内View个数
                System.out.println(count);
                // With count > 1 the first child is always kept; only later additions are removed,
                // e.g. count 3 removes index 2.
                if (count > 1) {
                    // 删除指定位置的View
                    diy_image_top.removeViewAt(count - 1);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diytop);
        // The request is queued before the views are looked up; its reply is handled later through
        // the handler, which finds the grid itself.
        initdata();
        init();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes p's show list, which matches the grid because both come from the same
        // result; the launcher icon is the placeholder and error image.
        VolleyUtil util = new VolleyUtil(this);
        util.loadImageByVolley(p.getPb().getShowList().get(position)
                .getRe_url(), redPacketbackground, R.drawable.ic_launcher,
                R.drawable.ic_launcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}
