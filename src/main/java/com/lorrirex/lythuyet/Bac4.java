package com.lorrirex.lythuyet;

import android.app.Activity;
import android.os.Bundle;

import com.lorrirex.kshs.R;

/**
 * Static theory screen; all content comes from the layout resource.
 */
public class Bac4 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lythuyetb4);
		setTitle("Lý thuyết");
	}
}
