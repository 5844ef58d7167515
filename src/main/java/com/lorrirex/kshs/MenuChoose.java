/*
 * Shows a second-level menu of six buttons whose destinations depend on the "Choose" string passed
 * from MainMenu. The bundle read in onCreate is kept in a field and read again on every click.
 * Each pair of choice and button maps to a class with the same simple name in the lythuyet,
 * nhapheso or baitap package. The options menu matches MainMenu's, except that exit also
 * relaunches MainMenu so that it closes too.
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

public class MenuChoose extends Activity {
	ImageButton ibtBac1, ibtBac2, ibtBac3, ibtBac4, ibtBac1tren1, ibtBac2tren1;
	/**
	 * Extras of the launching intent. They must be non-null and hold a "Choose" string, or the
	 * calls to getString and equals throw, both in onCreate and in the click handlers.
	 */
	Bundle choiceBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menuchoose);
		choiceBundle = getIntent().getExtras();
		//đặt tiêu đề dựa vào sự lựa chọn ở MainMenu
		if (choiceBundle.getString("Choose").equals("Lythuyet")) {
			setTitle("Lý thuyết");
		}
		if (choiceBundle.getString("Choose").equals("Thuchanh")) {
			setTitle("Thực hành");
		}
		if (choiceBundle.getString("Choose").equals("Baitap")) {
			setTitle("Bài tập");
		}
		// The layout must contain all six ImageButton ids. Otherwise findViewById returns null and
		// the setOnClickListener calls below fail.
		ibtBac1 = (ImageButton) findViewById(R.id.ibtBac1);
		ibtBac2 = (ImageButton) findViewById(R.id.ibtBac2);
		ibtBac3 = (ImageButton) findViewById(R.id.ibtBac3);
		ibtBac4 = (ImageButton) findViewById(R.id.ibtBac4);
		ibtBac1tren1 = (ImageButton) findViewById(R.id.ibtBac1tren1);
		ibtBac2tren1 = (ImageButton) findViewById(R.id.ibtBac2tren1);
		//THÊM SỰ KIỆN KHI CLICK VÀO IMAGEBUTTON BẬC 1
		ibtBac1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every button below uses this same dispatch: Lythuyet opens the lythuyet class,
				// Thuchanh the nhapheso class and Baitap the baitap class, while any other value
				// starts nothing.
				if (choiceBundle.getString("Choose").equals("Lythuyet"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.lythuyet.Bac1.class));
				if (choiceBundle.getString("Choose").equals("Thuchanh"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.nhapheso.Bac1.class));
				if (choiceBundle.getString("Choose").equals("Baitap"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.baitap.Bac1.class));
			}
		});
		//THÊM SỰ KIỆN KHI CLICK VÀO IMAGEBUTTON BẬC 2
		ibtBac2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// These are the Bac2 variants; the choice string is read again on each click
				// rather than stored in a local.
				if (choiceBundle.getString("Choose").equals("Lythuyet"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.lythuyet.Bac2.class));
				if (choiceBundle.getString("Choose").equals("Thuchanh"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.nhapheso.Bac2.class));
				if (choiceBundle.getString("Choose").equals("Baitap"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.baitap.Bac2.class));
			}
		});
		//THÊM SỰ KIỆN KHI CLICK VÀO IMAGEBUTTON BẬC 3
		ibtBac3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (choiceBundle.getString("Choose").equals("Lythuyet"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.lythuyet.Bac3.class));
				if (choiceBundle.getString("Choose").equals("Thuchanh"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.nhapheso.Bac3.class));
				if (choiceBundle.getString("Choose").equals("Baitap"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.baitap.Bac3.class));
			}
		});
		//THÊM SỰ KIỆN KHI CLICK VÀO IMAGEBUTTON BẬC 4
		ibtBac4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (choiceBundle.getString("Choose").equals("Lythuyet"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.lythuyet.Bac4.class));
				if (choiceBundle.getString("Choose").equals("Thuchanh"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.nhapheso.Bac4.class));
				if (choiceBundle.getString("Choose").equals("Baitap"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.baitap.Bac4.class));
			}
		});
		//THÊM SỰ KIỆN KHI CLICK VÀO IMAGEBUTTON BẬC 1 TRÊN 1
		ibtBac1tren1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the button and the three target classes change from one listener to the
				// next, so a new choice value needs a branch in every listener.
				if (choiceBundle.getString("Choose").equals("Lythuyet"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.lythuyet.Bac1tren1.class));
				if (choiceBundle.getString("Choose").equals("Thuchanh"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.nhapheso.Bac1tren1.class));
				if (choiceBundle.getString("Choose").equals("Baitap"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.baitap.Bac1tren1.class));
			}
		});
		//THÊM SỰ KIỆN KHI CLICK VÀO IMAGEBUTTON BẬC 2 TRÊN 1
		ibtBac2tren1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (choiceBundle.getString("Choose").equals("Lythuyet"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.lythuyet.Bac2tren1.class));
				if (choiceBundle.getString("Choose").equals("Thuchanh"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.nhapheso.Bac2tren1.class));
				if (choiceBundle.getString("Choose").equals("Baitap"))
					startActivity(new Intent(MenuChoose.this,
							com.lorrirex.baitap.Bac2tren1.class));
			}
		});

	}

	//TẠO MENU TÙY CHỌN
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
		// Help and About are started by action string, so the target is whichever activity handles
		// that action.
		case R.id.help:
			startActivity(new Intent("android.intent.action.HELP"));
			break;
		case R.id.about:
			startActivity(new Intent("android.intent.action.ABOUT"));
			break;
		case R.id.exit:
			// Exit closes this screen and then starts MainMenu with FLAG_ACTIVITY_CLEAR_TOP and
			// EXIT set to true; a MainMenu created from this intent sees EXIT in onCreate and
			// finishes itself.
			finish();
			Intent intent = new Intent(getApplicationContext(), MainMenu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT", true);
			startActivity(intent);
			break;
		}
		return false;
	}

}
