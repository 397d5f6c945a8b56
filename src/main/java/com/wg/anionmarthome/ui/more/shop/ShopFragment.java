/*
 * Shows a web page in a WebView with a loading progress bar. The page and an optional title come
 * from the fragment's arguments. onCreate stores the URL and title from the arguments. initViews
 * then binds the views, applies the title, attaches the progress client and loads the URL.
 * getInstance returns one shared instance.
 */
package com.wg.anionmarthome.ui.more.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.ui.template.SmartHomeBaseFragment;

public class ShopFragment extends SmartHomeBaseFragment {

    private static ShopFragment instance = null;
    private WebView webview;
    private ProgressBar shopPb;
    private String url;
    private String titleRes;

    public static ShopFragment getInstance() {
        if (instance == null) {
            instance = new ShopFragment();
        }
        return instance;
    }

    /**
     * Starts with empty strings so the fields are never null before onCreate replaces them with
     * the argument values.
     */
    public ShopFragment() {
        url = "";
        titleRes = "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set before onCreate runs, because it is used without a null
        // check. A missing key yields null, which is handled in initViews.
        url = getArguments().getString("TYPE_SMARTHOME");
        titleRes = getArguments().getString("TITLE");
    }

    @Override
    protected int setTitleRes() {
        return R.string.ui_shop_title;
    }

    @Override
    protected void viewClickListener(View v) {

    }

    @Override
    protected void initViews(View parentView) {
        webview = (WebView) parentView.findViewById(R.id.webview);
        shopPb = (ProgressBar) parentView.findViewById(R.id.shopPb);
        webview.getSettings().setJavaScriptEnabled(true);
        // Only a non-null, non-empty TITLE replaces the title text; otherwise titleTxt is not
        // touched here.
        if (!(titleRes == null) && !"".equals(titleRes)) {
            titleTxt.setText(titleRes);
        }
        // The client copies each progress value (0 to 100) into the bar and hides the bar once
        // loading reaches 100.
        webview.setWebChromeClient(new WebChromeClient() {@Override
        public void onProgressChanged(WebView view, int newProgress) {
            shopPb.setProgress(newProgress);
            if (newProgress == 100) {
                shopPb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
        });
        // Loading starts only after the client is attached, so the bar receives progress updates
        // from the first one.
        webview.loadUrl(url);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void receiverHandler(Intent intent, String actionName, int type, boolean result, String message) {

    }

    @Override
    protected View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ui_shop, null);
    }

    @Override
    protected void forward() {

    }

    @Override
    protected void startThread() {

    }

    @Override
    protected void endThread() {

    }
}
