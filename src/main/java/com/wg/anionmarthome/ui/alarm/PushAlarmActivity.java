/*
 * Shows the alarm title and message taken from the "title" and "message" intent extras. A missing
 * extra gives null, which a TextView shows as empty.
 */
package com.wg.anionmarthome.ui.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.wg.anionmarthome.R;

/**
 * 推送的报警：显示标题和内容
 */
public class PushAlarmActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_push_alarm_activity);
		((TextView) findViewById(R.id.alarmTitleTv)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.alarmMessageTv)).setText(getIntent().getStringExtra("message"));
	}
}
