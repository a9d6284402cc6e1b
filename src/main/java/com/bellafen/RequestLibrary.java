/*
 * Callback that receives a parsed news list on success, or the failure.
 */
package com.bellafen;

import com.bei.AppException;

public interface RequestLibrary {

	public void onSuccess(NewsEntity result);

	public void onFailure(AppException e);
}
