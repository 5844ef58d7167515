package com.lorrirex.nhapheso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lorrirex.kshs.R;

/**
 * Entry screen of a practice: the student types the coefficients and OK starts the practice screen
 * with each of them as a String extra, as typed. The practice screen checks them itself.
 */
public abstract class NhapHeSo extends Activity {
	int layoutId;
	Class<?> practice;
	String[] keys;
	int[] fieldIds;

	NhapHeSo(int layoutId, Class<?> practice, String[] keys, int[] fieldIds) {
		this.layoutId = layoutId;
		this.practice = practice;
		this.keys = keys;
		this.fieldIds = fieldIds;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		setTitle("Nhập hệ số");
		ImageButton btOk = (ImageButton) findViewById(R.id.btOk);
		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(NhapHeSo.this, practice);
				for (int i = 0; i < keys.length; i++)
					it.putExtra(keys[i], ((EditText) findViewById(fieldIds[i])).getText().toString());
				startActivity(it);
			}
		});
	}
}
