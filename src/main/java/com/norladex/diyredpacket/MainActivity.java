/*
 * Home screen: an ad banner above four tiles, each of which opens a different screen through one
 * shared Intent. The ad comes from the "ad" extra; only its first show-list entry is used, both
 * for the banner image and for the link opened in WebViewActivity. Sizes are set from the screen
 * area once the window has focus, and the content is then centred vertically.
 */
package com.norladex.diyredpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.norladex.model.Ad;
import com.norladex.model.AdList;
import com.norladex.util.Dimension;
import com.norladex.util.MyUtil;
import com.norladex.util.VolleyUtil;

public class MainActivity extends Activity implements View.OnClickListener {
    private LinearLayout home;
    private VolleyUtil volleyUtil;
    private RelativeLayout relativeLayout1,relativeLayout2,relativeLayout3,relativeLayout4;
    private NetworkImageView Advertise;
    private Ad ad;
    /**
     * One Intent reused for every launch; setClass changes only the target activity.
     */
    private Intent intent=new Intent();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Advertise= (NetworkImageView) findViewById(R.id.Advertise);
        volleyUtil=new VolleyUtil(this);
        home= (LinearLayout) findViewById(R.id.home);
        relativeLayout1= (RelativeLayout) findViewById(R.id.home_lisi1);
        relativeLayout2= (RelativeLayout) findViewById(R.id.home_lisi2);
        relativeLayout3= (RelativeLayout) findViewById(R.id.home_lisi3);
        relativeLayout4= (RelativeLayout) findViewById(R.id.home_lisi4);
        relativeLayout1.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
        relativeLayout4.setOnClickListener(this);

        ad=(Ad) getIntent().getSerializableExtra("ad");
        // The banner gets a click listener only when an ad was passed in, so the Advertise case in
        // onClick always has a non-null ad.
        if (ad!=null){
            // Uses only the first show-list entry, with ad1 as both the placeholder and the error
            // image.
            volleyUtil.showImageByNetworkImageView(ad.getPb().getShowList().get(0).getRe_url(),Advertise, R.drawable.ad1, R.drawable.ad1);
            Advertise.setOnClickListener(this);
        }


    }

    /**
     * Runs on each focus gain and recomputes the same sizes from area's width and height.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Dimension area = MyUtil.getAreaThree(this);
            // 按屏幕宽度计算广告图与四个入口的尺寸，并让内容纵向居中
            int width=area.mWidth;
            // Keeps the banner's 640:382 aspect ratio: a width of 720 gives 720*382/640 = 429
            // after integer division.
            int adheight=width*382/640;
            Advertise.getLayoutParams().height=adheight;
            // Two tiles per row after 80dp of margins, at a 240:300 aspect ratio; with width 720
            // and dip2px giving 160, each tile is 280 wide and 350 tall.
            int rlwidth=(width - MyUtil.dip2px(getApplicationContext(), 80))/2;
            int rlheight=rlwidth*300/240;
            relativeLayout1.getLayoutParams().height=rlheight;
            relativeLayout1.getLayoutParams().width = rlwidth;
            relativeLayout2.getLayoutParams().height=rlheight;
            relativeLayout2.getLayoutParams().width = rlwidth;
            // The bottom row is 5 px taller than the top row; the padding below subtracts those 5
            // px.
            relativeLayout3.getLayoutParams().height=rlheight+5;
            relativeLayout3.getLayoutParams().width = rlwidth;
            relativeLayout4.getLayoutParams().height=rlheight+5;
            relativeLayout4.getLayoutParams().width = rlwidth;
            // Top padding is half the height left over after the banner and two tile rows, which
            // centres them vertically.
            home.setPadding(0, (area.mHeight - adheight -rlheight-rlheight-5) / 2, 0, 0);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_lisi1:
                intent.setClass(this, DivTopActivity.class);
                startActivity(intent);
                break;
            case R.id.home_lisi2:
                intent.setClass(this, NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.home_lisi3:
                intent.setClass(this, ShopActivity.class);
                startActivity(intent);
                break;
            case R.id.home_lisi4:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.Advertise:
                intent.setClass(this, WebViewActivity.class);
                // Opens the link of the same first entry whose image is shown in the banner.
                intent.putExtra("url",ad.getPb().getShowList().get(0).getVale_url());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
