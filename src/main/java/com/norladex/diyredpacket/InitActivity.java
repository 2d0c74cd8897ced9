/*
 * Splash screen that requests one page of the ad list with Volley and then always moves on to
 * MainActivity. onCreate builds a request queue and queues a single GET. Both the success and the
 * error callback call showMain, which starts the main screen and finishes this one. A successful
 * reply is parsed into an Ad and passed as the "ad" extra, while a Volley error sends no extra.
 * onDestroy stops the queue so its dispatcher threads end with the screen.
 */
package com.norladex.diyredpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.norladex.model.Ad;

import org.json.JSONObject;

/**
 * 启动页：取得广告列表后带着"ad"进入首页；网络出错时不带广告进入首页
 */
public class InitActivity extends Activity {
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        // A new queue per launch, kept in a field only so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,
                "http://api.example/page/resource_adList?pb.cpage=1", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Gson reads text, so the parsed JSONObject is turned back into a string
                        // and mapped onto Ad as a whole.
                        Ad ad = new Gson().fromJson(response.toString(), Ad.class);
                        showMain(ad);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error still leaves the splash screen, just without an ad.
                        showMain(null);
                    }
                });
        requestQueue.add(jsonObjectRequest);
    }

    private void showMain(Ad ad) {
        Intent intent = new Intent(this, MainActivity.class);
        // With no ad the extra is left out, so MainActivity finds no "ad" key rather than a null
        // value.
        if (ad != null) {
            intent.putExtra("ad", ad);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its cache and network dispatcher threads, which would otherwise
        // keep running after this screen.
        requestQueue.stop();
    }
}
