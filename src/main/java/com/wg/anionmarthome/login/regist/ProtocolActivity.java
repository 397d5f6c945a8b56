/*
 * Shows a bundled HTML agreement in a WebView and reports the user's choice back to the activity
 * that started it for a result. onCreate inflates the layout, then initView binds the agree and
 * disagree buttons to a shared click listener and loads the page. Agree returns result code 3,
 * disagree returns 4, and either one closes the screen.
 */
package com.wg.anionmarthome.login.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.wg.anionmarthome.R;
import com.wg.util.Ln;

/**
 * 协议展示页面
 */
public class ProtocolActivity extends Activity {

    /** 同意 */
    public static final int AGREE = 3;
    /** 不同意 */
    public static final int DISAGREE = 4;

    private WebView webView = null;

    private Button agreeBtn;

    private Button disagreeBtn;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_device_login_protocol_activity);
        initView();
    }

    // ====================================================================================================
    // ---------------------------------------------------视图---------------------------------------------------
    // ====================================================================================================

    /**
     * 初始化视图
     */
    private void initView() {
        agreeBtn = (Button) findViewById(R.id.agreeBtn);
        agreeBtn.setOnClickListener(new ViewOnClickListener());
        disagreeBtn = (Button) findViewById(R.id.disagreeBtn);
        disagreeBtn.setOnClickListener(new ViewOnClickListener());
        webView = (WebView) findViewById(R.id.webView);
        // The page is read from the app's assets folder, so the text ships with the APK and needs
        // no network.
        webView.loadUrl("file:///android_asset/protocol.html");
    }

    /**
     * 视图上的点击事件
     */
    public class ViewOnClickListener implements View.OnClickListener {

        /**
         * If the user leaves without tapping either button, no result is set here, so the caller
         * receives Android's default RESULT_CANCELED.
         */
        @Override public void onClick(View v) {
            try {
                switch (v.getId()) {
                case R.id.agreeBtn:
                    Intent i = new Intent(ProtocolActivity.this, RegInfoActivity.class);
                    // The intent only names RegInfoActivity and carries no extras; the caller must
                    // tell the choice apart by the result code.
                    ProtocolActivity.this.setResult(AGREE, i);
                    finish();
                    break;
                case R.id.disagreeBtn:
                    Intent d = new Intent(ProtocolActivity.this, RegInfoActivity.class);
                    ProtocolActivity.this.setResult(DISAGREE, d);
                    finish();
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                // A failure is only logged, so the screen stays open and no result is set.
                Ln.e(e, "点击控件异常");
            }
        }
    }
}
