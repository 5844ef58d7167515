/*
 * Serves as the launch menu. Each of three image buttons starts the MENUCHOOSE action with a
 * "Choose" string of Lythuyet, Thuchanh or Baitap. The options menu opens help or about, or closes
 * this screen. An intent carrying EXIT true makes the screen finish at once, and MenuChoose's exit
 * item relies on this.
 */
package com.lorrirex.kshs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

public class MainMenu extends Activity {
	ImageButton ibtLythuyet, ibtThuchanh, ibtBaitap;
	/**
	 * All three click listeners share this one bundle. Each click overwrites the "Choose" key
	 * before copying it into a new intent, so only the latest choice is sent.
	 */
	Bundle choiceBundle = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainmenu);
		// finish() does not return early, so the rest of onCreate still runs, and the screen
		// closes once onCreate completes.
		if (getIntent().getBooleanExtra("EXIT", false))
			finish();
		setTitle("Khảo sát hàm số");
		ibtLythuyet = (ImageButton) findViewById(R.id.ibtLythuyet);
		ibtThuchanh = (ImageButton) findViewById(R.id.ibtThuchanh);
		ibtBaitap = (ImageButton) findViewById(R.id.ibtBaitap);
		//THÊM SỰ KIỆN KHI CLICK VÀO IMAGEBUTTON LÝ THUYẾT
		ibtLythuyet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent itLythuyet = new Intent("android.intent.action.MENUCHOOSE");
				// MenuChoose compares this exact string to set its title and to pick which package
				// of screens each of its buttons opens.
				choiceBundle.putString("Choose", "Lythuyet");
				itLythuyet.putExtras(choiceBundle);
				startActivity(itLythuyet);
			}
		});
		//THÊM SỰ KIỆN KHI CLICK VÀO IMAGEBUTTON THỰC HÀNH
		ibtThuchanh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent itThuchanh = new Intent("android.intent.action.MENUCHOOSE");
				choiceBundle.putString("Choose", "Thuchanh");
				itThuchanh.putExtras(choiceBundle);
				startActivity(itThuchanh);
			}
		});
		//THÊM SỰ KIỆN KHI CLICK VÀO IMAGEBUTTON BÀI TẬP
		ibtBaitap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent itBaitap = new Intent("android.intent.action.MENUCHOOSE");
				choiceBundle.putString("Choose", "Baitap");
				itBaitap.putExtras(choiceBundle);
				startActivity(itBaitap);
			}
		});
	}

	//TẠO MENU TRONG MÀN HÌNH CHÍNH 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mnuInf = getMenuInflater();
		mnuInf.inflate(R.menu.menu, menu);
		return true;
	}

	//SỰ KIỆN KHI MENU ĐƯỢC LỰA CHỌN
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.help:
			startActivity(new Intent("android.intent.action.HELP"));
			break;
		case R.id.about:
			startActivity(new Intent("android.intent.action.ABOUT"));
			break;
		case R.id.exit:
			finish();
			break;
		}
		return false;
	}
}
