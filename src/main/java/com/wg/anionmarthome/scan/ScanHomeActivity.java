/*
 * A screen with a text field and a confirm button. Confirming stores the trimmed text in
 * ResultCapture and closes the screen. Leaving by Back stores nothing.
 */
package com.wg.anionmarthome.scan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.cache.ResultCapture;

/**
 * 设备编号录入：确认后把编号留在 ResultCapture，由绑定页面读取
 */
public class ScanHomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_scan_home_activity);
		final EditText scanCodeEt = (EditText) findViewById(R.id.scanCodeEt);
		findViewById(R.id.scanConfirmBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed first, so "  A1 " becomes "A1". An empty field stores "", never null.
				ResultCapture.setResultCapture(scanCodeEt.getText().toString().trim());
				finish();
			}
		});
	}
}
