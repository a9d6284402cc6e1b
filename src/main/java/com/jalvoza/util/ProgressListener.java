package com.jalvoza.util;

public interface ProgressListener {  
    public void onProgress(long transferred);
}
