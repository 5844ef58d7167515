/*
 * Lists the help topics and, on a tap, starts the screen class at the same index in SCREENS.
 */
package com.lorrirex.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorrirex.kshs.R;

/**
 * Help list (action HELP): each topic opens its help screen.
 */
public class Help extends Activity {
	static final String[] TOPICS = { "Lý thuyết", "Thực hành", "Bài tập", "Máy tính", "Vẽ đồ thị" };
	/**
	 * Must stay parallel to TOPICS: the click handler indexes SCREENS with the tapped row's
	 * position, so a topic without a matching class throws ArrayIndexOutOfBoundsException.
	 */
	static final Class<?>[] SCREENS = { Help_Lythuyet.class, Help_Thuchanh.class, Help_Baitap.class,
			Help_Maytinh.class, Help_Ve.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		setTitle("Trợ giúp");
		ListView lvHelp = (ListView) findViewById(R.id.lvHelp);
		lvHelp.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TOPICS));
		lvHelp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				startActivity(new Intent(Help.this, SCREENS[pos]));
			}
		});
	}
}
