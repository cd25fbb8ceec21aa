package com.selbeza.creator.ingameweb;

import android.webkit.WebView;

import com.selbeza.creator.CocosActivity;

public interface WebActionHandler {
    void navigateBack(WebView view, CocosActivity cocosActivity);

    void handleUrlScheme(WebView view, CocosActivity cocosActivity, String absPath);
}
