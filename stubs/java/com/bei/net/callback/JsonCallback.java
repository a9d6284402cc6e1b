// Stand-in for the com.bei HTTP helper library's JsonCallback: receives the JSON answer parsed (with
// Gson) into the class given by setReturnClass. onPreRequest runs before the request; an object it
// returns is taken as the answer and no request is sent.
package com.bei.net.callback;

import com.bei.AppException;

public abstract class JsonCallback {

	private Class<?> returnClass = Object.class;

	public JsonCallback setReturnClass(Class<?> returnClass) {
		this.returnClass = returnClass;
		return this;
	}

	public Class<?> getReturnClass() {
		return returnClass;
	}

	public Object onPreRequest() {
		return null;
	}

	public abstract void onSuccess(Object result);

	public abstract void onFailure(AppException e);
}
