/*
 * Callback that receives a parsed news detail on success, or the failure.
 */
package com.bellafen;

import com.bei.AppException;

public interface RequestDetailListener {

    public void onSuccess(NewsDetailEntity result);

    public void onFailure(AppException e);
}
