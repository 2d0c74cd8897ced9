/*
 * Registers an account from a phone number of at least 11 characters and a password. When the
 * account field loses focus, a form POST asks the server whether that account is taken and warns
 * if it is. The register button sends account and password in a second POST and closes the screen
 * on success. Both requests use NormalPostRequest, which sends the map as form fields and parses
 * the body as a JSON object, and both go through one Volley queue that is stopped in onDestroy.
 */
package com.norladex.diyredpacket;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norladex.model.IdentityIDCar;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 * 
 * @ClassName com.norladex.diyredpacket.RegisterActivity
 * 
 */
public class RegisterActivity extends Activity {
	private EditText register_user;
	private EditText register_password;
	/**
	 * Replaced with a fresh map before each request because NormalPostRequest keeps the reference
	 * it is given; refilling one shared map would change the body of a request still waiting in
	 * the queue.
	 */
	private Map<String, String> map;
	private static final String TAG = "register";
	private Button register_menu_left;
	private Button register;
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		map = new HashMap<String, String>();
		// 创建请求队列
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		register_user = (EditText) findViewById(R.id.register_user);
		register_password = (EditText) findViewById(R.id.register_password);
		register_menu_left = (Button) findViewById(R.id.register_menu_left);
		register = (Button) findViewById(R.id.register);
		register_menu_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		register_user.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The lookup runs once when the user leaves the field, not on every keystroke.
				if (!hasFocus) {
					map = new HashMap<String, String>();
					map.put("u.us_account", register_user.getText().toString());
					Request<JSONObject> request = new NormalPostRequest(
							"http://diy-server.example/page/user_findByNameJSON",
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									Gson gson = new Gson();
									IdentityIDCar idc = gson.fromJson(
											response.toString(),
											new TypeToken<IdentityIDCar>() {
											}.getType());
									// The reply is read as an IdentityIDCar; "0" is treated as an
									// account that already exists, and any other value passes
									// silently.
									if ("0".equals(idc.getIdentityIDCar())) {
										showToast("用户已存在");
									}
									Log.d(TAG, "response -> " + response.toString());

								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Log.e(TAG, error.getMessage(), error);
								}
							}, map);
					requestQueue.add(request);

				}
			}
		});

		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Counts characters, not digits: a 10-character entry is rejected, while any text
				// of 11 or more characters, letters included, passes.
				if(register_user.getText().length()<11){
					showToast("请输入正确的手机号码");
				}else{
				showToast("注册");
				// Stays disabled until one of the two callbacks below runs, so a second tap cannot
				// send a duplicate registration.
				register.setEnabled(false);
				map = new HashMap<String, String>();
				map.put("u.us_account", register_user.getText().toString());
				map.put("u.us_password",
						register_password.getText().toString());
				Request<JSONObject> request = new NormalPostRequest(
						"https://diy-server.example/page/user_addJSON",
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								showToast("注册成功");
								register.setEnabled(true);
								Log.d(TAG, "response -> " + response.toString());
								// Any reply that parses as a JSON object counts as success here;
								// its contents are only logged.
								finish();
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								showToast("注册失败");
								register.setEnabled(true);
								Log.e(TAG, error.getMessage(), error);
							}
						}, map);
				requestQueue.add(request);
				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}

	private void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Volley request that POSTs a string map as form fields and turns the reply into a JSONObject.
	 * Success goes to the listener held here, and failures go to the error listener passed to the
	 * base class.
	 */
	private class NormalPostRequest extends Request<JSONObject> {

		private Map<String, String> mMap;
		private Listener<JSONObject> mListener;

		public NormalPostRequest(String url,
				Listener<JSONObject> responseListener,
				ErrorListener errorListener, Map<String, String> map) {
			super(Method.POST, url, errorListener);
			mListener = responseListener;
			mMap = map;
		}

		@Override
		protected void deliverResponse(JSONObject response) {
			mListener.onResponse(response);
		}

		@Override
		protected Map<String, String> getParams() throws AuthFailureError {
			return mMap;
		}

		@Override
		protected com.android.volley.Response<JSONObject> parseNetworkResponse(
				NetworkResponse response) {
			try {
				// Decodes with the charset named in the response headers; Volley's parser falls
				// back to ISO-8859-1 when none is given.
				String jsonString = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));
				return com.android.volley.Response
						.success(new JSONObject(jsonString),
								HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				// Either failure becomes a ParseError, which Volley hands to the error listener
				// instead of deliverResponse.
				return com.android.volley.Response.error(new ParseError(e));
			} catch (JSONException je) {
				return com.android.volley.Response.error(new ParseError(je));
			}
		}

	}

}
