/*
 * Inflates a fixed help layout and sets a Vietnamese window title; the activity has no state or
 * listeners.
 */
package com.lorrirex.help;

import android.app.Activity;
import android.os.Bundle;

import com.lorrirex.kshs.R;

public class Help_Maytinh extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_maytinh);
		setTitle("chức năng máy tính");
	}
}
