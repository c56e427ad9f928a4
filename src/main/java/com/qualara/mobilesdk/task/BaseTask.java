/*
 * AsyncTask base for all SDK API calls. doInBackground posts the first BaseParams as a form to
 * server_url plus the api name, Gson parses the reply into the subclass's response model, and
 * onPostExecute reports to the ResponseListener on the main thread. Any network or parse failure
 * becomes a null result and so onError; a parsed reply goes to onFinished, even when the server
 * refuses. post is also called directly by ReInAppBillingTask.
 */
package com.qualara.mobilesdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.mbzgame.mbzgamesdk.R;
import com.qualara.mobilesdk.model.BaseResponseModel;
import com.qualara.mobilesdk.params.ApiError;
import com.qualara.mobilesdk.params.BaseParams;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public abstract class BaseTask<T> extends AsyncTask<BaseParams, Void, BaseResponseModel<T>> {

	private final Context mContext;
	private final Class<? extends BaseResponseModel<T>> mModelClass;
	private final ResponseListener<T> mListener;
	private final String mApi;

	protected BaseTask(Context context, Class<? extends BaseResponseModel<T>> modelClass,
			ResponseListener<T> listener, String api) {
		mContext = context;
		mModelClass = modelClass;
		mListener = listener;
		mApi = api;
	}

	/**
	 * Builds key=value& pairs with URL-encoded values, raw keys and a trailing & kept; e.g.
	 * {username=a b, md5pass=null} gives username=a+b& because null values are skipped.
	 */
	public static String post(Context context, String api, BaseParams params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> field : params.entrySet()) {
			if (field.getValue() != null) {
				body.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8")).append('&');
			}
		}
		// The api name is appended with no separator, so server_url must already end where the
		// endpoint name begins.
		URLConnection connection = new URL(context.getString(R.string.server_url) + api).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
		try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
			// The \\A delimiter makes the whole reply one token; an empty reply throws
			// NoSuchElementException, which doInBackground turns into null.
			return in.useDelimiter("\\A").next();
		}
	}

	@Override
	protected BaseResponseModel<T> doInBackground(BaseParams... params) {
		try {
			// Only params[0] is sent; executing with no params throws inside the try and also ends
			// as null.
			return new Gson().fromJson(post(mContext, mApi, params[0]), mModelClass);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(BaseResponseModel<T> result) {
		if (result == null) {
			mListener.onError(new ApiError());
		} else {
			// Only status 1 counts as success; any other status still reaches onFinished with the
			// server's message and data.
			mListener.onFinished(result.status == 1, result.status, result.message, result.data);
		}
	}

	public interface ResponseListener<T> {
		void onFinished(boolean isSuccess, int status, String message, T data);

		void onError(ApiError error);
	}
}
