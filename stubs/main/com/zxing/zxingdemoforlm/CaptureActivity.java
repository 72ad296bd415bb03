package com.zxing.zxingdemoforlm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the QR scanner module (a device part that can't be had here): there is no camera,
 * so it shows a text field for what the camera would read and returns it as extra "result" with
 * RESULT_OK.
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText code = new EditText(this);
		code.setHint("扫描到的内容");
		Button ok = new Button(this);
		ok.setText("确定");
		ok.setOnClickListener(v -> {
			setResult(RESULT_OK, new Intent().putExtra("result", code.getText().toString()));
			finish();
		});
		layout.addView(code);
		layout.addView(ok);
		setContentView(layout);
	}
}
