/*
 * Shows a function's graph in a CustomView. It picks a layout by screen width, copies the graph's
 * coefficients and key points from the launching intent's extras into the view's fields, and sets
 * up zoom and navigation buttons. Zooming changes the view's rate by a fixed step and redraws the
 * view. Back closes this screen, while exit also reopens MainMenu.
 */
package com.lorrirex.vedothi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.lorrirex.kshs.MainMenu;
import com.lorrirex.kshs.R;

public class Ve extends Activity {
	ImageButton ibtBack, ibtExit;
	ZoomControls zcZoom;
	CustomView cvDraw;
	TextView tv;
	Display display;
	float tl;
	Bundle bdl;
	int sizeWidth, sizeHeight, size;
	private float d1, d2;
	private float xd1, xd2, xm, xu1, xu2;
	private float yd1, yd2, ym, yu1, yu2;
	private boolean kt = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Display d = getWindowManager().getDefaultDisplay();
		int size_width = d.getWidth();
		// Only exact widths match, so any other width, such as 600, falls back to the 320x480
		// layout.
		if (size_width == 240)
			setContentView(R.layout.activity_ve_240_320);
		else if (size_width == 320)
			setContentView(R.layout.activity_ve_320_480);
		else if (size_width == 480)
			setContentView(R.layout.activity_ve_480_720);
		else if (size_width == 720)
			setContentView(R.layout.activity_ve_720);
		else if (size_width == 800)
			setContentView(R.layout.activity_ve_800);
		else if (size_width == 1024)
			setContentView(R.layout.activity_ve_1024);
		else
			setContentView(R.layout.activity_ve_320_480);

		// These lookups have to follow setContentView, because findViewById searches the inflated
		// layout.
		cvDraw = (CustomView) findViewById(R.id.cvDraw);
		ibtBack = (ImageButton) findViewById(R.id.ibtBack);
		ibtExit = (ImageButton) findViewById(R.id.ibtExit);
		zcZoom = (ZoomControls) findViewById(R.id.zcZoom);
		tv = (TextView) findViewById(R.id.tvHamsove);

		// The launching intent must carry extras, because calling getString on a null bundle would
		// throw.
		bdl = this.getIntent().getExtras();
		String s = bdl.getString("hs");
		tv.setText(s);
		// size widget to set height of screen
		// have te same
		size = d.getWidth();
		// The view's height is set to the screen width, so a 480-wide screen gets a 480-high
		// drawing area.
		cvDraw.height = size;
		// get width size of screen
		display = getWindowManager().getDefaultDisplay();
		sizeWidth = display.getWidth();
		// The horizontal origin is placed at the screen's centre, so a width of 480 puts ox at
		// 240.
		cvDraw.ox = sizeWidth / 2;

		// get value of coeff and center point
		cvDraw.a = bdl.getFloat("a");
		// Bundle.getFloat returns 0 for any missing key, so absent values are drawn as zero.
		cvDraw.b = bdl.getFloat("b");
		cvDraw.c = bdl.getFloat("c");
		cvDraw.d = bdl.getFloat("d");
		cvDraw.ap = bdl.getFloat("ap");
		cvDraw.bp = bdl.getFloat("bp");
		cvDraw.xct = bdl.getFloat("xct");
		cvDraw.yct = bdl.getFloat("yct");
		cvDraw.xdu = bdl.getFloat("xdu");
		cvDraw.ydu = bdl.getFloat("ydu");
		cvDraw.delta = bdl.getFloat("delta");
		cvDraw.xmax = bdl.getFloat("xmax");
		cvDraw.ymax = bdl.getFloat("ymax");
		cvDraw.xmin = bdl.getFloat("xmin");
		cvDraw.ymin = bdl.getFloat("ymin");
		cvDraw.xct1 = bdl.getFloat("xct1");
		cvDraw.xct2 = bdl.getFloat("xct2");
		cvDraw.xct3 = bdl.getFloat("xct3");
		cvDraw.yct1 = bdl.getFloat("yct1");
		cvDraw.yct2 = bdl.getFloat("yct2");
		cvDraw.yct3 = bdl.getFloat("yct3");
		cvDraw.kqtcd = bdl.getFloat("kqtcd");
		cvDraw.kqtcn = bdl.getFloat("kqtcn");
		cvDraw.kqtcxa = bdl.getFloat("kqtcxa");
		cvDraw.kqtcxb = bdl.getFloat("kqtcxb");
		cvDraw.dx1 = bdl.getFloat("dx1");
		cvDraw.dx2 = bdl.getFloat("dx2");
		cvDraw.dy1 = bdl.getFloat("dy1");
		cvDraw.dy2 = bdl.getFloat("dy2");
		cvDraw.xbp = bdl.getFloat("xbp");
		cvDraw.xbpdu = bdl.getFloat("xbpdu");

		cvDraw.hs = bdl.getString("hamso");
		// The "hamso" extra must be present, since equals is called on it directly.
		if (cvDraw.hs.equals("b1t1")
				|| cvDraw.hs.equals("b2t1"))
			tv.setTextSize(13);

		// take 1/20 of the rate as the zoom step
		tl = cvDraw.rate / 20;
		// tl is read once from the starting rate, so every zoom moves rate by the same amount; for
		// example, a rate of 40 gives steps of 2.
		zcZoom.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check runs before the increment, so one last step may push max * rate past
				// oy.
				if (cvDraw.max * cvDraw.rate <= cvDraw.oy) {
					cvDraw.rate += tl;
					cvDraw.invalidate();
				}
			}
		});

		zcZoom.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Zooming out is allowed only while min * rate is at least 5, and that check also
				// runs before the step.
				if (cvDraw.min * cvDraw.rate >= 5) {
					cvDraw.rate -= tl;
					cvDraw.invalidate();
				}
			}
		});

		ibtBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ibtExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(getApplicationContext(),
						MainMenu.class);
				// CLEAR_TOP removes any activities stacked above an existing MainMenu instead of
				// adding another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("EXIT", true);
				startActivity(intent);
			}
		});
	}
}
