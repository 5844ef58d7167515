package com.lorrirex.lythuyet;

import android.app.Activity;
import android.os.Bundle;

import com.lorrirex.kshs.R;

/**
 * Static theory screen; all content comes from the layout resource.
 */
public class Bac2 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lythuyetb2);
		setTitle("Lý thuyết");
	}
}
