/*
 * Sends a map of parameters as a URL-encoded form POST with Apache HttpClient and tells whether
 * the reply was 200. Each call creates its own client and closes the response and then the client
 * in nested finally blocks, so calls share no connection state and block until the reply arrives.
 */
package com.norladex.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;

public class UploadFile {
	/**
	 * 以表单方式POST参数，服务器返回200时为true
	 */
	public static boolean save(Map<String, String> params, String encoding, String url)
			throws ClientProtocolException, IOException {
		// Map iteration order sets the field order in the body, and an empty map posts an empty
		// form.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		HttpPost post = new HttpPost(url);
		// encoding is the charset used to percent-encode names and values, such as UTF-8. An
		// unsupported name throws UnsupportedEncodingException, which is an IOException.
		post.setEntity(new UrlEncodedFormEntity(pairs, encoding));
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			CloseableHttpResponse response = client.execute(post);
			try {
				// Only exactly 200 counts as success. Other 2xx codes such as 201 return false,
				// and the body is never read.
				return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
			} finally {
				// The response closes before the client, and an exception from execute still
				// reaches the caller after the client is closed.
				response.close();
			}
		} finally {
			client.close();
		}
	}
}
