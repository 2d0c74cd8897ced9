/*
 * Login screen for the user account. On start it reads a saved user and, if one exists, goes
 * straight to OrderActivity. Pressing login posts the account and password as form fields through
 * NormalPostRequest and parses the JSON reply into a User with Gson; a reply whose getU() is null
 * counts as rejected credentials. On success the user is saved, and the "login" extra decides
 * whether to open OrderActivity or return RESULT_OK to the caller. The login button stays disabled
 * from the click until a reply or error arrives.
 */
package com.norladex.diyredpacket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norladex.model.User;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    private static final String TAG = "login";
    private Button login_bt;
    private Button login_menu_left;
    private TextView register_text;
    private EditText password_txt;
    private EditText user_txt;
    private MyApplication application;
    private User u;
    /**
     * Form parameters for the login POST; the same map is reused on every click, and put
     * overwrites both keys each time.
     */
    private Map<String, String> map;
    private Intent intent;
    private RequestQueue requestQueue;
    /**
     * True when the caller started this screen to get a result back rather than to move on to
     * OrderActivity.
     */
    private boolean loginType=false;

    public void init() {
        application = (MyApplication) getApplication();
        // A user saved by an earlier successful login skips the form entirely.
        u = application.readUser();
        if (u != null) {
            // showActivity finishes this activity, but init still continues and wires the views.
            showActivity(u);
        }
        if (getIntent() != null) {
            intent = getIntent();
            // Keeps the starting intent so it can be handed back with setResult in the
            // result-returning mode.
            loginType = intent.getBooleanExtra("login", false);
        }
        map = new HashMap<>();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        login_bt = (Button) findViewById(R.id.login_bt);
        login_menu_left = (Button) findViewById(R.id.login_menu_left);
        register_text = (TextView) findViewById(R.id.register_text);
        password_txt = (EditText) findViewById(R.id.password_txt);
        user_txt = (EditText) findViewById(R.id.user_txt);

        user_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        password_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        login_menu_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        login_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the reply or error arrives, so repeated taps cannot send
                // duplicate requests.
                login_bt.setEnabled(false);
                final Dialog alertDialog = new AlertDialog.Builder(
                        LoginActivity.this).setMessage("登录中...")
                        .setIcon(android.R.drawable.spinner_background).create();
                alertDialog.show();
                // These keys are the form field names the server reads.
                map.put("u.us_account", user_txt.getText().toString());
                map.put("u.us_password", password_txt.getText().toString());
                Request<JSONObject> request = new NormalPostRequest(
                        "https://api.example/page/user_loginJSON",
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Gson gson = new Gson();
                                u = gson.<User>fromJson(response.toString(),
                                        new TypeToken<User>() {
                                        }.getType());
                                // A null getU() on a parsed reply is treated as wrong credentials;
                                // the user is not saved and the form stays open.
                                if (u.getU() == null) {
                                    showToast("用户名或者密码错误");
                                    alertDialog.dismiss();
                                } else {
                                    alertDialog.dismiss();
                                    // Saved before navigating, so the next launch finds it through
                                    // readUser and logs in automatically.
                                    application.saveUser(u);
                                    if (!loginType) {
                                        showActivity(u);
                                    } else {
                                        // Returns the same intent that started this screen, with
                                        // RESULT_OK, to the caller that requested a login.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                                login_bt.setEnabled(true);
                                Log.d(TAG, "response -> " + response.toString());
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers network failures and the ParseError produced by
                        // parseNetworkResponse.
                        showToast("登录失败");
                        alertDialog.dismiss();
                        login_bt.setEnabled(true);
                        Log.e(TAG, error.getMessage(), error);
                    }
                }, map);
                requestQueue.add(request);
            }

        });
        register_text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,
                        RegisterActivity.class);
                startActivity(intent);
                // Finishing here means back from registration does not return to this login
                // screen.
                finish();
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    private void showActivity(User u) {
        // Hands the user to OrderActivity as a Serializable extra and finishes, so back does not
        // return to the login form.
        Intent intent = new Intent(LoginActivity.this,
                OrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", u);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void showToast(CharSequence text) {
        Toast.makeText(LoginActivity.this,
                text, Toast.LENGTH_LONG)
                .show();
    }

    // 以表单参数发送POST请求，并把响应解析为JSONObject
    private class NormalPostRequest extends Request<JSONObject> {

        /**
         * Form fields sent in the request body; Volley form-encodes what getParams returns for a
         * POST.
         */
        private Map<String, String> mMap;
        private Response.Listener<JSONObject> mListener;

        public NormalPostRequest(String url,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener,
                                 Map<String, String> map) {
            super(Method.POST, url, errorListener);
            mListener = listener;
            mMap = map;
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            // Volley calls this on the main thread with the parsed JSONObject, so the listener may
            // touch views.
            mListener.onResponse(response);
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            return mMap;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(
                NetworkResponse response) {
            try {
                // Decodes the body with the charset named in the response headers before parsing
                // it as JSON.
                String jsonString = new String(
                        response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                return Response
                        .success(
                                new JSONObject(jsonString),
                                HttpHeaderParser
                                        .parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                // Encoding and JSON failures become ParseError and go to the error listener rather
                // than the response listener.
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }
    }
}
