/*
 * Sends signed POST requests for the news list and for a single news detail. JsonCallback parses
 * each JSON response into the class set by setReturnClass, NewsEntity or NewsDetailEntity. Success
 * and failure are forwarded to the caller's listener. The constructor's context is used only to
 * build parameters.
 */
package com.bellafen;

import android.content.Context;

import com.bei.AppException;
import com.bei.net.Request;
import com.bei.net.callback.JsonCallback;

public class NewsRequest {
	private Context context;

	public NewsRequest(Context context) {
		this.context = context;
	}

	public void requestNewsList(int category, int page, final RequestLibrary library) {
		Request request = new Request(ApiConfig.getApiUrl() + "news/newslist", Request.RequestMethod.POST);
		request.setUrlEncodedFormEntity(NewsParams.buildNewsListParams(context, category, page));
		request.setCallback(new JsonCallback() {
			@Override
			public Object onPreRequest() {
				return getEntity();
			}

			@Override
			public void onSuccess(Object result) {
				// The cast relies on setReturnClass(NewsEntity.class) below, which makes the
				// parsed result a NewsEntity.
				deliverSuccess((NewsEntity) result);
			}

			public NewsEntity getEntity() {
				return (NewsEntity) super.onPreRequest();
			}

			public void deliverSuccess(NewsEntity result) {
				library.onSuccess(result);
			}

			@Override
			public void onFailure(AppException e) {
				library.onFailure(e);
			}

		}.setReturnClass(NewsEntity.class));
		request.execute();
	}

	public void requestNewsDetail(String storyID, final RequestDetailListener listener) {
		Request request = new Request(ApiConfig.getApiUrl() + "news/info", Request.RequestMethod.POST);
		request.setUrlEncodedFormEntity(NewsParams.buildNewsDetailParams(context, storyID));
		request.setCallback(new JsonCallback() {

			@Override
			public void onSuccess(Object t) {
				deliverSuccess((NewsDetailEntity) t);
			}

			public void deliverSuccess(NewsDetailEntity entity) {
				listener.onSuccess(entity);
			}

			@Override
			public void onFailure(AppException e) {
				listener.onFailure(e);
			}
		}.setReturnClass(NewsDetailEntity.class));
		request.execute();
	}

}
