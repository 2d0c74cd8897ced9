/*
 * Loads network images through one Volley ImageLoader held in static fields, so every instance
 * shares one request queue and one in-memory bitmap cache. The constructor builds these only on
 * first use. Each method then either binds a NetworkImageView to a URL or fetches into a plain
 * ImageView, with placeholder and error images.
 */
package com.norladex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

/**
 * 用Volley加载网络图片，所有实例共用一个请求队列和内存缓存
 */
public class VolleyUtil {
	private static RequestQueue queue;
	private static ImageLoader imageLoader;

	public VolleyUtil(Context context) {
		// Only the first construction builds the queue and the cache, and later instances reuse
		// them.
		if (imageLoader == null) {
			// The application context keeps the static queue from holding on to the first caller's
			// activity.
			queue = Volley.newRequestQueue(context.getApplicationContext());
			// Entries are weighed in bitmap bytes, so the limit is 4 MiB (4,194,304 bytes). For
			// example, a 500x500 ARGB_8888 bitmap takes 1,000,000 bytes, about a quarter of it.
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};
			imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
	}

	public void showImageByNetworkImageView(String url, NetworkImageView view, int defaultResId, int errorResId) {
		view.setDefaultImageResId(defaultResId);
		view.setErrorImageResId(errorResId);
		view.setImageUrl(url, imageLoader);
	}

	public void loadImageByVolley(String url, ImageView view, int defaultResId, int errorResId) {
		imageLoader.get(url, ImageLoader.getImageListener(view, defaultResId, errorResId));
	}
}
