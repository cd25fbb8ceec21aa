package com.selbeza.creator.ingameweb;

import android.webkit.WebView;

import com.selbeza.creator.CocosActivity;

public class DefaultWebActionHandler implements WebActionHandler {

    @Override
    public void navigateBack(WebView view, CocosActivity cocosActivity) {
        view.evaluateJavascript("window.popRoute();", null);
    }

    @Override
    public void handleUrlScheme(WebView view, CocosActivity cocosActivity, String absPath) {
        // contentEquals needs an exact match, so a trailing slash or a query string is ignored.
        if (absPath.contentEquals("cysjwiki://bugReport")) {
            view.evaluateJavascript("cc.director.emit(\"bugReport\");", null);
        } else if (absPath.contentEquals("cysjwiki://end")) {
            cocosActivity.removeInGameWebFragment();
        }
    }
}
