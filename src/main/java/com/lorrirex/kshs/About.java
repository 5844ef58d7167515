package com.lorrirex.kshs;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen (action ABOUT); all content comes from the layout resource.
 */
public class About extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitle("Giới thiệu");
	}
}
