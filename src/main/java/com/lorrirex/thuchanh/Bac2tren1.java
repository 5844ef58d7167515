/*
 * Runs a step-by-step exercise on y = (a·x² + b·x + c)/(a'·x + b'). Each answer a student types or
 * picks is checked against values computed from the coefficients in the launching Intent. onCreate
 * evaluates the five coefficient strings through Result and works out the y' coefficients, the
 * discriminant, the extrema and the asymptotes once. It then wires six check buttons that unlock
 * in a fixed order: a passing check disables its own inputs and enables the next step's, while a
 * failing one only shows a Toast. Later handlers read fields written by earlier ones, such as dk
 * from step 1 and xct1..yct2 from step 3, so that order must be kept. After step 6 the draw button
 * sends the coefficients and computed values to Ve, and a sliding calculator panel evaluates
 * expressions with the same Result parser.
 */
package com.lorrirex.thuchanh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrirex.adapter.MyCustomAdapter;
import com.lorrirex.input.CustomKeyboard;
import com.lorrirex.kiemtra.KiemTraChuoi;
import com.lorrirex.kshs.MainMenu;
import com.lorrirex.kshs.R;
import com.lorrirex.variables.Variables;
import com.lorrirex.vedothi.Ve;

import java.util.regex.Pattern;

/**
 * All state lives in fields because the anonymous listeners created in onCreate read and write
 * them; float fields that are never assigned keep Java's default of 0.
 */
public class Bac2tren1 extends Activity {
	SlidingDrawer SlidingDrawer;
	ImageButton btDraw, btCancel, ibtCheckb1, ibtCheckb2, ibtCheckb3, ibtCheckb4,
			ibtCheckb5, ibtCheckb6;
	TextView tvHamso;
	EditText etResult,etTxd, etX1, etX2, etY1, etY2, etAp, etBp, etCp, etDp, etEp,
			etTCD, etTCXa, etTCXb, etTCDyk0, etTCDyb0, etXctbbtyb01,
			etXctbbtyb02, etYctbbtyb01, etYctbbtyb02, etXct1, etXct2, etYct1,etYct2;
	RadioButton rdyb0, rdyk0;
	RadioGroup rdgbbt;
	Spinner spChieubtvt, spChieubtvp, spDauvetrai, spDauvephai, spDauk1, spDauk2,
			spDauk3, spDauk4;

	Spinner spGioihanvetrai1, spGioihanvetrai2, spGioihanvephai1,
			spGioihanvephai2, spGioihanvetraiyb01, spGioihanvetraiyb02,
			spChieubtvtyb01, spChieubtvtyb02, spGioihanvephaiyb01,
			spGioihanvephaiyb02, spChieubtvpyb01, spChieubtvpyb02, spCuctri;
	ImageView slideButton;
	// dinh nghia mien gia tri
	float a, b, c, ap, bp, x1, x2, y1, y2, ypa, ypb, ypc, ypd, ype, X1, X2,
			Y1, Y2, dt, gttcd, gttcxa, gttcxb, tcd, tcxa, tcxb, gtap, gtbp,
			gtcp, gtdp, gtep, xctbbtyb01, xctbbtyb02, yctbbtyb01, yctbbtyb02,
			tcdyk0, tcdyb0, xct1, xct2, yct1, yct2, tcdbbt,
			dk, tcnbbtvt, tcnbbtvp;
	/**
	 * s ends up as the three-line display text that showHS builds and btDraw sends as "hs". The
	 * sDauk*, sGioihan* and sChieubt* strings hold the latest spinner choices; only the listeners
	 * in onCreate write them, and ibtCheckb5 reads them.
	 */
	String s,s1,s2,s3,s4,s5,tinhbt, sa, sb, sc, sap, sbp, scp, sdp, sep,
			stcd, stcxa, stcxb, sx1, sx2, sy1, sy2, sCuctri,
			sDauvetrai, sDauvephai, sDauk1, sDauk2, sDauk3, sDauk4, txd,
			sGioihanvetrai1, sGioihanvetrai2, sGioihanvephai1,
			sGioihanvephai2, sGioihanvetraiyb01, sGioihanvetraiyb02,
			sGioihanvephaiyb01, sGioihanvephaiyb02,
			sXctbbtyb01, sXctbbtyb02, sYctbbtyb01, sYctbbtyb02, sTCDyk0, sTCDyb0, sXct1,
			sXct2, sYct1, sYct2, sChieubtvt, sChieubtvp, sChieubtvtyb01,
			sChieubtvtyb02, sChieubtvpyb01, sChieubtvpyb02, stcdbbt, stcnbbtvt,
			stcnbbtvp, Chieubtvt, Chieubtvp, Dauvetrai, Dauvephai, Gioihanvetrai,
			Gioihanvephai;
	String kt = null;
	/**
	 * Created in input() by view id; every check handler calls hideCustomKeyboard first, and
	 * onBackPressed consults it before closing the screen.
	 */
	CustomKeyboard mCustomKeyboard;
	/**
	 * Scratch reference used only by the calculator's delete button.
	 */
	Editable editable;
	/**
	 * bdl holds the incoming extras. bdlSent is a single Bundle reused on each draw click, so
	 * repeated clicks overwrite the same keys.
	 */
	Bundle bdl, bdlSent = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thuchanh_b2trenb1);
		setTitle("Thực hành");
		// Keyboard registration works by view id, so it has to come after setContentView.
		input();
		// nhan hs
		bdl = getIntent().getExtras();
		// The raw strings are kept for showHS to display, while the evaluated floats drive every
		// calculation below.
		sa = bdl.getString("a");
		sb = bdl.getString("b");
		sc = bdl.getString("c");
		sap = bdl.getString("ap");
		sbp = bdl.getString("bp");
		try {
			// When a string fails Result's format check, Result returns the String "error". The
			// Float cast then throws ClassCastException, and the catch closes the screen.
			a = (Float) Result(sa);
			b = (Float) Result(sb);
			c = (Float) Result(sc);
			ap = (Float) Result(sap);
			bp = (Float) Result(sbp);
			// With a·a' = 0 either the x² term or the x term of the denominator vanishes. Every
			// formula below divides by a' or by 2·a·a'.
			if (a * ap == 0) {
				this.finish(); // dong man hinh
				thongbao("Bạn phải nhập a và a' # 0");
			}
		} catch (Exception e) {
			this.finish(); // dong man hinh
		}
		// anh xa
		tvHamso = (TextView) findViewById(R.id.tvHamso);
		// These lookups must come before showHS, state and the listener setup below, which all
		// dereference the fields.
		btDraw = (ImageButton) findViewById(R.id.btDraw);
		btCancel = (ImageButton) findViewById(R.id.btCancel);
		ibtCheckb1 = (ImageButton) findViewById(R.id.ibtCheckb1);
		ibtCheckb2 = (ImageButton) findViewById(R.id.ibtCheckb2);
		ibtCheckb3 = (ImageButton) findViewById(R.id.ibtCheckb3);
		ibtCheckb4 = (ImageButton) findViewById(R.id.ibtCheckb4);
		ibtCheckb5 = (ImageButton) findViewById(R.id.ibtCheckb5);
		ibtCheckb6 = (ImageButton) findViewById(R.id.ibtCheckb6);
		etTxd = (EditText) findViewById(R.id.etTxd);
		etX1 = (EditText) findViewById(R.id.etX1);
		etX2 = (EditText) findViewById(R.id.etX2);
		etY1 = (EditText) findViewById(R.id.etY1);
		etY2 = (EditText) findViewById(R.id.etY2);
		etAp = (EditText) findViewById(R.id.etAp);
		etBp = (EditText) findViewById(R.id.etBp);
		etCp = (EditText) findViewById(R.id.etCp);
		etDp = (EditText) findViewById(R.id.etDp);
		etEp = (EditText) findViewById(R.id.etEp);
		etTCD = (EditText) findViewById(R.id.etTCD);
		etTCXa = (EditText) findViewById(R.id.etTCXa);
		etTCXb = (EditText) findViewById(R.id.etTCXb);
		etTCDyk0 = (EditText) findViewById(R.id.etTCDyk0);
		etTCDyb0 = (EditText) findViewById(R.id.etTCDyb0);
		etXctbbtyb01 = (EditText) findViewById(R.id.etXctbbtyb01);
		etXctbbtyb02 = (EditText) findViewById(R.id.etXctbbtyb02);
		etYctbbtyb01 = (EditText) findViewById(R.id.etYctbbtyb01);
		etYctbbtyb02 = (EditText) findViewById(R.id.etYctbbtyb02);
		etXct1 = (EditText) findViewById(R.id.etXct1);
		etXct2 = (EditText) findViewById(R.id.etXct2);
		etYct1 = (EditText) findViewById(R.id.etYct1);
		etYct2 = (EditText) findViewById(R.id.etYct2);
		spChieubtvt = (Spinner) findViewById(R.id.spChieubtvt);
		spChieubtvp = (Spinner) findViewById(R.id.spChieubtvp);
		spDauvetrai = (Spinner) findViewById(R.id.spDauvetrai);
		spDauvephai = (Spinner) findViewById(R.id.spDauvephai);
		spDauk1 = (Spinner) findViewById(R.id.spDauk1);
		spDauk2 = (Spinner) findViewById(R.id.spDauk2);
		spDauk3 = (Spinner) findViewById(R.id.spDauk3);
		spDauk4 = (Spinner) findViewById(R.id.spDauk4);
		spGioihanvetrai1 = (Spinner) findViewById(R.id.spGioihanvetrai1);
		spGioihanvetrai2 = (Spinner) findViewById(R.id.spGioihanvetrai2);
		spGioihanvephai1 = (Spinner) findViewById(R.id.spGioihanvephai1);
		spGioihanvephai2 = (Spinner) findViewById(R.id.spGioihanvephai2);
		spGioihanvetraiyb01 = (Spinner) findViewById(R.id.spGioihanvetraiyb01);
		spGioihanvetraiyb02 = (Spinner) findViewById(R.id.spGioihanvetraiyb02);
		spChieubtvtyb01 = (Spinner) findViewById(R.id.spChieubtvtyb01);
		spChieubtvtyb02 = (Spinner) findViewById(R.id.spChieubtvtyb02);
		spGioihanvephaiyb01 = (Spinner) findViewById(R.id.spGioihanvephaiyb01);
		spGioihanvephaiyb02 = (Spinner) findViewById(R.id.spGioihanvephaiyb02);
		spChieubtvpyb01 = (Spinner) findViewById(R.id.spChieubtvpyb01);
		spChieubtvpyb02 = (Spinner) findViewById(R.id.spChieubtvpyb02);
		spCuctri = (Spinner) findViewById(R.id.spCuctri);
		rdyb0 = (RadioButton) findViewById(R.id.rdyb0);
		rdyk0 = (RadioButton) findViewById(R.id.rdyk0);
		rdgbbt = (RadioGroup) findViewById(R.id.rdgBbt);
		// Gives the six arrow spinners their image adapters; their listeners further down turn the
		// chosen item id into "/" or "\\".
		setChieuBienThien();
		// hs
		showHS();
		// state
		state();
		// Calculator
		Calculator();
		// ham so
		ypa = a * ap;
		// Together with ypa these are the coefficients of y' = (ypa·x² + ypb·x + ypc)/(ypd·x +
		// ype)². By the quotient rule, (2ax+b)(a'x+b') − a'(ax²+bx+c) = a·a'x² + 2a·b'x + (b·b' −
		// a'·c). Example a=1, b=0, c=1, a'=1, b'=0, i.e. y=(x²+1)/x: ypa=1, ypb=0, ypc=−1, ypd=1,
		// ype=0.
		ypb = a * 2 * bp;
		ypc = b * bp - ap * c;
		ypd = ap;
		ype = bp;
		// The discriminant of the y' numerator decides whether two extrema exist; for the example,
		// dt = 0 − 4·1·(−1) = 4.
		dt = ypb * ypb - 4 * ypa * ypc;
		// Only dt > 0 gives two sign changes of y'. At dt = 0 the double root leaves the sign
		// unchanged, which is why every later step groups it with dt < 0.
		if (dt > 0) {
			// Roots of the y' numerator: for the example, X1 = (0−2)/2 = −1 and X2 = 1. X1 is the
			// smaller root whenever ypa > 0. When dt ≤ 0, none of X1, X2, Y1, Y2 is assigned, so
			// they stay 0.
			X1 =(float)( (-ypb - Math.sqrt(dt)) / (2 * ypa));
			X2 = (float)((-ypb + Math.sqrt(dt)) / (2 * ypa));
			// The Y values come from y itself, not y'; for the example, Y1 = (1+0+1)/(−1) = −2 and
			// Y2 = 2.
			Y1 = (a * X1 * X1 + b * X1 + c) / (ap * X1 + bp);
			Y2 = (a * X2 * X2 + b * X2 + c) / (ap * X2 + bp);
		}
		// tiem can
		gttcd = -bp / ap;
		// gttcd = −b'/a' is the vertical asymptote. Dividing a·x² + b·x + c by a'·x + b' gives the
		// oblique asymptote y = gttcxa·x + gttcxb, with gttcxa = a/a' and gttcxb = (b·a' −
		// a·b')/a'². For y=(x²+1)/x the asymptotes are x = 0 and y = x + 0.
		gttcxa = a / ap;
		gttcxb = (b * ap - a * bp) / (ap * ap);
		// nut kiem tra
		ibtCheckb1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Step 1. On success it locks the domain field and its own button, and unlocks the
				// five y' fields and ibtCheckb2.
				mCustomKeyboard.hideCustomKeyboard();
				txd = etTxd.getText().toString().trim();
				// x = −b'/a' is the only point outside the domain. The student's value is compared
				// within the 0.001 tolerance the later steps use.
				dk = -bp / ap;
				// dk is set only here, and every later step is reached after this one passes. Step
				// 5 avoids dk as a sample point, and step 6 refuses x values at it.
				try {
					// Unparseable input gets no message beyond Result's Toast, because the catch
					// below is empty; the same holds in every check handler.
					float dkxd = (Float) Result(txd);
					if (Math.abs(dk - dkxd) < 0.001) {
						ibtCheckb2.setEnabled(true);
						etAp.setEnabled(true);
						etBp.setEnabled(true);
						etCp.setEnabled(true);
						etDp.setEnabled(true);
						etEp.setEnabled(true);
						etTxd.setEnabled(false);
						ibtCheckb1.setEnabled(false);
					} else {
						thongbao("Bạn nhập sai tập xác định");
					}
				} catch (Exception e) {
				}

			}
		});
		ibtCheckb2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Step 2. The five fields must hold, in order, ypa, ypb, ypc, ypd and ype; for
				// y=(x²+1)/x that is 1, 0, −1, 1, 0. All five must match within 0.001, or nothing
				// unlocks.
				mCustomKeyboard.hideCustomKeyboard();
				// These overwrite the sap and sbp read from the Intent. showHS has already run by
				// then, so the display text in s keeps the Intent's strings.
				sap = etAp.getText().toString().trim();
				sbp = etBp.getText().toString().trim();
				scp = etCp.getText().toString().trim();
				sdp = etDp.getText().toString().trim();
				sep = etEp.getText().toString().trim();
				try {
					gtap = (Float) Result(sap);
					gtbp = (Float) Result(sbp);
					gtcp = (Float) Result(scp);
					gtdp = (Float) Result(sdp);
					gtep = (Float) Result(sep);
					if (Math.abs(gtap - ypa) < 0.001
							&& Math.abs(gtbp - ypb) < 0.001
							&& Math.abs(gtcp - ypc) < 0.001
							&& Math.abs(gtdp - ypd) < 0.001
							&& Math.abs(gtep - ype) < 0.001) {

						ibtCheckb2.setEnabled(false);
						etAp.setEnabled(false);
						etBp.setEnabled(false);
						etCp.setEnabled(false);
						etDp.setEnabled(false);
						etEp.setEnabled(false);
						ibtCheckb3.setEnabled(true);
						// Passing step 2 opens spCuctri, whose choice controls whether the
						// extremum fields for step 3 can be typed in.
						spCuctri.setEnabled(true);
					} else {
						thongbao("Bạn tính sai y'");
					}
				} catch (Exception e) {
				}

			}
		});
		spCuctri.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				// The label is kept in sCuctri for ibtCheckb3. Any label other than "Có cực trị"
				// disables and empties the four extremum fields.
				sCuctri = parent.getItemAtPosition(pos).toString();
				if (sCuctri.equals("Có cực trị")) {
					etXct1.setEnabled(true);
					etXct2.setEnabled(true);
					etYct1.setEnabled(true);
					etYct2.setEnabled(true);
				} else {
					etXct1.setEnabled(false);
					etXct2.setEnabled(false);
					etYct1.setEnabled(false);
					etYct2.setEnabled(false);
					etXct1.setText("");
					etXct2.setText("");
					etYct1.setText("");
					etYct2.setText("");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		ibtCheckb3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Step 3. The label in sCuctri must agree with the sign of dt before any
				// coordinates are compared.
				mCustomKeyboard.hideCustomKeyboard();
				sXct1 = etXct1.getText().toString().trim();
				sXct2 = etXct2.getText().toString().trim();
				sYct1 = etYct1.getText().toString().trim();
				sYct2 = etYct2.getText().toString().trim();
				if (dt > 0) {
					if (sCuctri.equals("Có cực trị")) {
						try {
							xct1 = (Float) Result(sXct1);
							xct2 = (Float) Result(sXct2);
							yct1 = (Float) Result(sYct1);
							yct2 = (Float) Result(sYct2);
							// Pairs are accepted in either order, (X1,Y1),(X2,Y2) or swapped, so
							// xct1 may hold the larger root; step 5 branches on that.
							if ((Math.abs(xct1 - X1) < 0.001
									&& Math.abs(xct2 - X2) < 0.001
									&& Math.abs(yct1 - Y1) < 0.001 && Math
									.abs(yct2 - Y2) < 0.001)
									|| (Math.abs(xct1 - X2) < 0.001
											&& Math.abs(xct2 - X1) < 0.001
											&& Math.abs(yct1 - Y2) < 0.001 && Math
											.abs(yct2 - Y1) < 0.001)) {
								// On success the accepted answers stay in xct1..yct2 for step 5,
								// and the three asymptote fields open for step 4.
								ibtCheckb3.setEnabled(false);
								spCuctri.setEnabled(false);
								etXct1.setEnabled(false);
								etXct2.setEnabled(false);
								etYct1.setEnabled(false);
								etYct2.setEnabled(false);
								etTCD.setEnabled(true);
								etTCXa.setEnabled(true);
								etTCXb.setEnabled(true);
								ibtCheckb4.setEnabled(true);
							} else {
								thongbao("Bạn tính sai cực trị");
							}
						} catch (Exception e) {
						}
					} else {
						thongbao("Bạn xác định sai số cực trị");
					}
				} else {
					// With dt ≤ 0 only the label is checked; the extremum fields stay disabled and
					// no coordinates are read.
					if (sCuctri.equals("Không có cực trị")) {
						ibtCheckb3.setEnabled(false);
						spCuctri.setEnabled(false);
						etTCD.setEnabled(true);
						etTCXa.setEnabled(true);
						etTCXb.setEnabled(true);
						ibtCheckb4.setEnabled(true);
					} else {
						thongbao("Bạn xác định sai số cực trị");
					}
				}

			}
		});
		ibtCheckb4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Step 4. The answers are the vertical asymptote in etTCD, then the slope and
				// intercept of the oblique asymptote; for y=(x²+1)/x they are 0, 1 and 0.
				mCustomKeyboard.hideCustomKeyboard();
				stcd = etTCD.getText().toString().trim();
				stcxa = etTCXa.getText().toString().trim();
				stcxb = etTCXb.getText().toString().trim();
				try {
					tcd = (Float) Result(stcd);
					tcxa = (Float) Result(stcxa);
					tcxb = (Float) Result(stcxb);
					if (Math.abs(tcd - gttcd) < 0.001
							&& Math.abs(tcxa - gttcxa) < 0.001
							&& Math.abs(tcxb - gttcxb) < 0.001) {
						etTCD.setEnabled(false);
						etTCXa.setEnabled(false);
						etTCXb.setEnabled(false);
						ibtCheckb4.setEnabled(false);
						// Both radio buttons open, and stateBbt1(true) enables the rdyb0 table
						// inputs straight away, even before a radio button is checked.
						rdyb0.setEnabled(true);
						rdyk0.setEnabled(true);
						stateBbt1(true);
						ibtCheckb5.setEnabled(true);
					} else {
						thongbao("Bạn tính sai tiệm cận");
					}
				} catch (Exception e) {
				}

			}
		});
		rdgbbt.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Checking a radio button enables one table form's inputs and disables the
				// other's, so only one form is editable at a time.
				switch (checkedId) {
				case R.id.rdyb0:
					stateBbt2(false);
					stateBbt1(true);
					break;

				case R.id.rdyk0:
					stateBbt1(false);
					stateBbt2(true);
					break;

				default:
					break;
				}
			}
		});
		// The four sign spinners of the rdyb0 table store their labels in sDauk1..sDauk4.
		// ibtCheckb5 compares them as exact strings "+" or "-".
		spDauk1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sDauk1 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spDauk2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sDauk2 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spDauk3.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sDauk3 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spDauk4.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sDauk4 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// Limit spinners for the rdyb0 table store their labels, which are later compared exactly
		// with "- ∞" and "+ ∞", including the space.
		spGioihanvephaiyb01
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long arg3) {
						sGioihanvephaiyb01 = parent.getItemAtPosition(pos)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		spGioihanvephaiyb02
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long arg3) {
						sGioihanvephaiyb02 = parent.getItemAtPosition(pos)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		spGioihanvetraiyb01
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long arg3) {
						sGioihanvetraiyb01 = parent.getItemAtPosition(pos)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		spGioihanvetraiyb02
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long arg3) {
						sGioihanvetraiyb02 = parent.getItemAtPosition(pos)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		// Arrow spinners reduce the choice to a string: item id 0 gives "/" and any other id gives
		// "\\". ibtCheckb5 compares only these strings.
		spChieubtvpyb01
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long arg3) {
						int id = (int) parent.getItemIdAtPosition(pos);
						if (id == 0) {
							sChieubtvpyb01 = "/";
						} else {
							sChieubtvpyb01 = "\\";
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		spChieubtvpyb02
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long arg3) {
						int id = (int) parent.getItemIdAtPosition(pos);
						if (id == 0) {
							sChieubtvpyb02 = "/";
						} else {
							sChieubtvpyb02 = "\\";
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		spChieubtvtyb01
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long arg3) {
						int id = (int) parent.getItemIdAtPosition(pos);
						if (id == 0) {
							sChieubtvtyb01 = "/";
						} else {
							sChieubtvtyb01 = "\\";
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		spChieubtvtyb02
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long arg3) {
						int id = (int) parent.getItemIdAtPosition(pos);
						if (id == 0) {
							sChieubtvtyb02 = "/";
						} else {
							sChieubtvtyb02 = "\\";
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		// Sign, limit and arrow spinners of the rdyk0 table; only the dt ≤ 0 branch of ibtCheckb5
		// reads their values.
		spDauvephai.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sDauvephai = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spDauvetrai.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sDauvetrai = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spGioihanvephai1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sGioihanvephai1 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spGioihanvephai2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sGioihanvephai2 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spGioihanvetrai1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sGioihanvetrai1 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spGioihanvetrai2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				sGioihanvetrai2 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spChieubtvp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0) {
					sChieubtvp = "/";
				} else {
					sChieubtvp = "\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spChieubtvt.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0) {
					sChieubtvt = "/";
				} else {
					sChieubtvt = "\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		ibtCheckb5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Step 5 checks a variation table whose form must match dt: rdyb0 when dt > 0,
				// rdyk0 otherwise.
				mCustomKeyboard.hideCustomKeyboard();
				// getCheckedRadioButtonId returns −1 when nothing is checked, which falls through
				// to the wrong-form message.
				int id = rdgbbt.getCheckedRadioButtonId();
				if (dt > 0) {
					if (id == R.id.rdyb0) {
						sXctbbtyb01 = etXctbbtyb01.getText().toString().trim();
						sXctbbtyb02 = etXctbbtyb02.getText().toString().trim();
						sYctbbtyb01 = etYctbbtyb01.getText().toString().trim();
						sYctbbtyb02 = etYctbbtyb02.getText().toString().trim();
						sTCDyb0 = etTCDyb0.getText().toString().trim();
						try {
							// These values are compared with the step-3 answers xct1..yct2, which
							// were already checked against X1..Y2, not with X1..Y2 directly.
							xctbbtyb01 = (Float) Result(sXctbbtyb01);
							xctbbtyb02 = (Float) Result(sXctbbtyb02);
							yctbbtyb01 = (Float) Result(sYctbbtyb01);
							yctbbtyb02 = (Float) Result(sYctbbtyb02);
							tcdyb0 = (Float) Result(sTCDyb0);
							// The table's asymptote is checked first, so a wrong one is reported
							// before the extrema are looked at.
							if (Math.abs(tcdyb0 - gttcd) < 0.001) {
								// The table must list the extremum with the smaller x first. If
								// step 3 was entered as (xct1, xct2) = (1, −1), the else branch
								// expects 01 = −1 and 02 = 1.
								if (xct1 < xct2) {
									if (Math.abs(xctbbtyb01 - xct1) < 0.001
											&& Math.abs(xctbbtyb02 - xct2) < 0.001
											&& Math.abs(yctbbtyb01 - yct1) < 0.001
											&& Math.abs(yctbbtyb02 - yct2) < 0.001) {
										// The expected row depends on the sign of a·a'. For a·a' >
										// 0: signs + − − +, both left limits "- ∞", both right
										// limits "+ ∞", arrows / \ \ /. For a·a' ≤ 0 every entry is
										// mirrored.
										if (a * ap > 0) {
											// The sign pattern follows from ypa = a·a' being the
											// leading coefficient of the y' numerator over a
											// squared denominator. Outside the two roots, y'
											// therefore has the sign of a·a'.
											if (sDauk1.equals("+")
													&& sDauk2.equals("-")
													&& sDauk3.equals("-")
													&& sDauk4.equals("+")) {
												if (sGioihanvetraiyb01
														.equals("- ∞")
														&& sGioihanvetraiyb02
																.equals("- ∞")
														&& sGioihanvephaiyb01
																.equals("+ ∞")
														&& sGioihanvephaiyb02
																.equals("+ ∞")) {
													if (sChieubtvtyb01
															.equals("/")
															&& sChieubtvtyb02
																	.equals("\\")
															&& sChieubtvpyb01
																	.equals("\\")
															&& sChieubtvpyb02
																	.equals("/")) {
														// Success locks this table and opens the two point
														// fields and ibtCheckb6 for step 6.
														stateBbt1(false);
														ibtCheckb5
																.setEnabled(false);
														etX1.setEnabled(true);
														etX2.setEnabled(true);
														etY1.setEnabled(true);
														etY2.setEnabled(true);
														ibtCheckb6
																.setEnabled(true);
													} else {
														thongbao("bạn xác định sai chiều biến thiên");
													}
												} else {
													thongbao("Bạn xác định sai giới hạn");
												}
											} else {
												thongbao("Bạn xác định sai dấu");
											}
										} else {
											if (sDauk1.equals("-")
													&& sDauk2.equals("+")
													&& sDauk3.equals("+")
													&& sDauk4.equals("-")) {
												if (sGioihanvetraiyb01
														.equals("+ ∞")
														&& sGioihanvetraiyb02
																.equals("+ ∞")
														&& sGioihanvephaiyb01
																.equals("- ∞")
														&& sGioihanvephaiyb02
																.equals("- ∞")) {
													if (sChieubtvtyb01
															.equals("\\")
															&& sChieubtvtyb02
																	.equals("/")
															&& sChieubtvpyb01
																	.equals("/")
															&& sChieubtvpyb02
																	.equals("\\")) {
														stateBbt1(false);
														ibtCheckb5
																.setEnabled(false);
														etX1.setEnabled(true);
														etX2.setEnabled(true);
														etY1.setEnabled(true);
														etY2.setEnabled(true);
														ibtCheckb6
																.setEnabled(true);
													} else {
														thongbao("bạn xác định sai chiều biến thiên");
													}
												} else {
													thongbao("Bạn xác định sai giới hạn");
												}
											} else {
												thongbao("Bạn xác định sai dấu");
											}
										}

									} else {
										thongbao("Bạn nhập sai cực trị");
									}
								} else {
									// The same checks as above, with the step-3 pair swapped, for
									// the case xct1 ≥ xct2.
									if (Math.abs(xctbbtyb01 - xct2) < 0.001
											&& Math.abs(xctbbtyb02 - xct1) < 0.001
											&& Math.abs(yctbbtyb01 - yct2) < 0.001
											&& Math.abs(yctbbtyb02 - yct1) < 0.001) {
										if (a * ap > 0) {
											if (sDauk1.equals("+")
													&& sDauk2.equals("-")
													&& sDauk3.equals("-")
													&& sDauk4.equals("+")) {
												if (sGioihanvetraiyb01
														.equals("- ∞")
														&& sGioihanvetraiyb02
																.equals("- ∞")
														&& sGioihanvephaiyb01
																.equals("+ ∞")
														&& sGioihanvephaiyb02
																.equals("+ ∞")) {
													if (sChieubtvtyb01
															.equals("/")
															&& sChieubtvtyb02
																	.equals("\\")
															&& sChieubtvpyb01
																	.equals("\\")
															&& sChieubtvpyb02
																	.equals("/")) {
														stateBbt1(false);
														ibtCheckb5
																.setEnabled(false);
														etX1.setEnabled(true);
														etX2.setEnabled(true);
														etY1.setEnabled(true);
														etY2.setEnabled(true);
														ibtCheckb6
																.setEnabled(true);
													} else {
														thongbao("bạn xác định sai chiều biến thiên");
													}
												} else {
													thongbao("Bạn xác định sai giới hạn");
												}
											} else {
												thongbao("Bạn xác định sai dấu");
											}
										} else {
											if (sDauk1.equals("-")
													&& sDauk2.equals("+")
													&& sDauk3.equals("+")
													&& sDauk4.equals("-")) {
												if (sGioihanvetraiyb01
														.equals("+ ∞")
														&& sGioihanvetraiyb02
																.equals("+ ∞")
														&& sGioihanvephaiyb01
																.equals("- ∞")
														&& sGioihanvephaiyb02
																.equals("- ∞")) {
													if (sChieubtvtyb01
															.equals("\\")
															&& sChieubtvtyb02
																	.equals("/")
															&& sChieubtvpyb01
																	.equals("/")
															&& sChieubtvpyb02
																	.equals("\\")) {
														stateBbt1(false);
														ibtCheckb5
																.setEnabled(false);
														etX1.setEnabled(true);
														etX2.setEnabled(true);
														etY1.setEnabled(true);
														etY2.setEnabled(true);
														ibtCheckb6
																.setEnabled(true);
													} else {
														thongbao("bạn xác định sai chiều biến thiên");
													}
												} else {
													thongbao("Bạn xác định sai giới hạn");
												}
											} else {
												thongbao("Bạn xác định sai dấu");
											}
										}

									} else {
										thongbao("Bạn nhập sai cực trị");
									}
								}
							} else {
								thongbao("Bạn nhập sai tiệm cận");
							}
						} catch (Exception e) {
						}
					} else {
						thongbao("Bạn chọn sai dạng bảng biến thiên");
					}
				} else {
					if (id == R.id.rdyk0) {
						// In the dt ≤ 0 branch the student enters only the vertical asymptote and
						// fills in the table whose y' keeps one sign.
						sTCDyk0 = etTCDyk0.getText().toString().trim();
						try {
							tcdyk0 = (Float) Result(sTCDyk0);
							if (Math.abs(tcdyk0 - gttcd) < 0.001) {
								// sample point inside the domain
								float t = 0.0f;
								// t is 0 unless 0 is the excluded point, since (ypd·t + ype)² is 0
								// exactly at t = −b'/a' = dk. Example a=1, b=0, c=−1, a'=1, b'=0:
								// dk = 0, so t = 1 and yp = (1+0+1)/1² = 2 > 0.
								if (t == dk) {
									t = 1.0f;
								}
								float yp = (ypa * t * t + ypb * t + ypc)
										/ ((ypd * t + ype) * (ypd * t + ype));
								// With dt < 0 the numerator of y' keeps one sign, so a single
								// sample decides the whole table. yp > 0 expects "+" on both sides
								// with "/" arrows; otherwise it expects "-" with "\\" arrows.
								if (yp > 0) {
									if (sDauvetrai.equals("+")
											&& sDauvephai.equals("+")) {
										if (sGioihanvetrai1.equals("- ∞")
												&& sGioihanvetrai2
														.equals("+ ∞")
												&& sGioihanvephai1
														.equals("- ∞")
												&& sGioihanvephai2
														.equals("+ ∞")) {
											if (sChieubtvt.equals("/")
													&& sChieubtvp.equals("/")) {
												stateBbt2(false);
												ibtCheckb5.setEnabled(false);
												etX1.setEnabled(true);
												etX2.setEnabled(true);
												etY1.setEnabled(true);
												etY2.setEnabled(true);
												ibtCheckb6.setEnabled(true);
											} else {
												thongbao("Bạn xác định sai chiều biến thiên");
											}
										} else {
											thongbao("Bạn xác định sai giới hạn");
										}
									} else {
										thongbao("bạn xác định sai dấu");
									}
								} else {
									if (sDauvetrai.equals("-")
											&& sDauvephai.equals("-")) {
										if (sGioihanvetrai1.equals("+ ∞")
												&& sGioihanvetrai2
														.equals("- ∞")
												&& sGioihanvephai1
														.equals("+ ∞")
												&& sGioihanvephai2
														.equals("- ∞")) {
											if (sChieubtvt.equals("\\")
													&& sChieubtvp.equals("\\")) {
												stateBbt2(false);
												ibtCheckb5.setEnabled(false);
												etX1.setEnabled(true);
												etX2.setEnabled(true);
												etY1.setEnabled(true);
												etY2.setEnabled(true);
												ibtCheckb6.setEnabled(true);
											} else {
												thongbao("Bạn xác định sai chiều biến thiên");
											}
										} else {
											thongbao("Bạn xác định sai giới hạn");
										}
									} else {
										thongbao("bạn xác định sai dấu");
									}
								}
							} else {
								thongbao("Bạn nhập sai tiệm cận");
							}
						} catch (Exception e) {
						}
					} else {
						thongbao("Bạn chọn sai dạng bảng biến thiên");
					}
				}
			}
		});
		ibtCheckb6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Step 6. The student picks two x values and their y values, and each y is checked
				// against y itself at that x.
				mCustomKeyboard.hideCustomKeyboard();
				sx1 = etX1.getText().toString().trim();
				sx2 = etX2.getText().toString().trim();
				sy1 = etY1.getText().toString().trim();
				sy2 = etY2.getText().toString().trim();
				try {
					x1 = (Float) Result(sx1);
					x2 = (Float) Result(sx2);
					y1 = (Float) Result(sy1);
					y2 = (Float) Result(sy2);
					// For y=(x²+1)/x, x1 = 1 gives kq1 = 2, and x2 = −2 gives kq2 = 5/(−2) = −2.5.
					float kq1 = (a * x1 * x1 + b * x1 + c) / (ap * x1 + bp);
					float kq2 = (a * x2 * x2 + b * x2 + c) / (ap * x2 + bp);
					// Any x within 0.001 of dk is refused with a message before comparing, since
					// the denominator is 0 or close to it there; for the example, x = 0 is
					// refused.
					if (Math.abs(x1 - dk) < 0.001 || Math.abs(x2 - dk) < 0.001) {
						thongbao("Hàm số không xác định tại x = " + dk);
					} else {
						if (Math.abs(kq1 - y1) < 0.001
								&& Math.abs(kq2 - y2) < 0.001) {
							ibtCheckb6.setEnabled(false);
							etX1.setEnabled(false);
							etX2.setEnabled(false);
							etY1.setEnabled(false);
							etY2.setEnabled(false);
							// Draw becomes available only after all six steps have passed in
							// order.
							btDraw.setEnabled(true);
							btDraw.setFocusable(true);
						} else {
							thongbao("Bạn tính sai giá trị");
						}
					}

				} catch (Exception e) {
				}

			}
		});
		btDraw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the tag "b2t1", the display text s, the coefficients, dt, the three
				// asymptote values and X1..Y2 to Ve. X1..Y2 are still 0 when dt ≤ 0.
				Intent it = new Intent(Bac2tren1.this, Ve.class);
				bdlSent.putString("hamso", "b2t1");
				bdlSent.putString("hs", s);
				bdlSent.putFloat("a", a);
				bdlSent.putFloat("b", b);
				bdlSent.putFloat("c", c);
				bdlSent.putFloat("ap", ap);
				bdlSent.putFloat("bp", bp);
				bdlSent.putFloat("delta", dt);
				bdlSent.putFloat("kqtcd", gttcd);
				bdlSent.putFloat("kqtcxa", gttcxa);
				bdlSent.putFloat("kqtcxb", gttcxb);
				bdlSent.putFloat("xct1", X1);
				bdlSent.putFloat("xct2", X2);
				bdlSent.putFloat("yct1", Y1);
				bdlSent.putFloat("yct2", Y2);
				it.putExtras(bdlSent);
				startActivity(it);

			}
		});
		btCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Enables or disables every input of the rdyb0 table form: the extremum coordinates, the
	 * asymptote, four sign spinners, four limit spinners and four arrow spinners.
	 */
	public void stateBbt1(boolean tt) {
		etXctbbtyb01.setEnabled(tt);
		etXctbbtyb02.setEnabled(tt);
		etTCDyb0.setEnabled(tt);
		etYctbbtyb01.setEnabled(tt);
		etYctbbtyb02.setEnabled(tt);
		spDauk1.setEnabled(tt);
		spDauk2.setEnabled(tt);
		spDauk3.setEnabled(tt);
		spDauk4.setEnabled(tt);
		spGioihanvetraiyb01.setEnabled(tt);
		spGioihanvetraiyb02.setEnabled(tt);
		spGioihanvephaiyb01.setEnabled(tt);
		spGioihanvephaiyb02.setEnabled(tt);
		spChieubtvpyb01.setEnabled(tt);
		spChieubtvpyb02.setEnabled(tt);
		spChieubtvtyb01.setEnabled(tt);
		spChieubtvtyb02.setEnabled(tt);

	}

	/**
	 * Counterpart for the rdyk0 form: the asymptote field, two sign spinners, four limit spinners
	 * and two arrow spinners.
	 */
	public void stateBbt2(boolean tt) {
		etTCDyk0.setEnabled(tt);
		spDauvetrai.setEnabled(tt);
		spDauvephai.setEnabled(tt);
		spGioihanvephai1.setEnabled(tt);
		spGioihanvephai2.setEnabled(tt);
		spGioihanvetrai1.setEnabled(tt);
		spGioihanvetrai2.setEnabled(tt);
		spChieubtvp.setEnabled(tt);
		spChieubtvt.setEnabled(tt);
	}

	/**
	 * Used once in onCreate. It disables every step control except etTxd, ibtCheckb1 and btCancel,
	 * which are not listed, so only step 1 can be answered at the start. It depends on the
	 * findViewById calls above it.
	 */
	public void state() {
		btDraw.setEnabled(false);
		ibtCheckb2.setEnabled(false);
		ibtCheckb3.setEnabled(false);
		ibtCheckb4.setEnabled(false);
		ibtCheckb5.setEnabled(false);
		ibtCheckb6.setEnabled(false);
		spDauvetrai.setEnabled(false);
		spDauvephai.setEnabled(false);
		spChieubtvt.setEnabled(false);
		spChieubtvp.setEnabled(false);
		spGioihanvetrai1.setEnabled(false);
		spGioihanvetrai2.setEnabled(false);
		spGioihanvephai1.setEnabled(false);
		spGioihanvephai2.setEnabled(false);
		spDauk1.setEnabled(false);
		spDauk2.setEnabled(false);
		spDauk3.setEnabled(false);
		spDauk4.setEnabled(false);
		spGioihanvetraiyb01.setEnabled(false);
		spGioihanvetraiyb02.setEnabled(false);
		spChieubtvtyb01.setEnabled(false);
		spChieubtvtyb02.setEnabled(false);
		spGioihanvephaiyb01.setEnabled(false);
		spGioihanvephaiyb02.setEnabled(false);
		spChieubtvpyb01.setEnabled(false);
		spChieubtvpyb02.setEnabled(false);
		spCuctri.setEnabled(false);
		etAp.setEnabled(false);
		etBp.setEnabled(false);
		etCp.setEnabled(false);
		etDp.setEnabled(false);
		etEp.setEnabled(false);
		etTCD.setEnabled(false);
		etTCXa.setEnabled(false);
		etTCXb.setEnabled(false);
		etTCDyk0.setEnabled(false);
		etTCDyb0.setEnabled(false);
		etXctbbtyb01.setEnabled(false);
		etXctbbtyb02.setEnabled(false);
		etYctbbtyb01.setEnabled(false);
		etYctbbtyb02.setEnabled(false);
		etX1.setEnabled(false);
		etX2.setEnabled(false);
		etY1.setEnabled(false);
		etY2.setEnabled(false);
		etXct1.setEnabled(false);
		etXct2.setEnabled(false);
		etYct1.setEnabled(false);
		etYct2.setEnabled(false);
		rdyb0.setEnabled(false);
		rdyk0.setEnabled(false);

	}

	/**
	 * Builds a three-line fraction: numerator terms, a bar line, then denominator terms, stored in
	 * s and shown in tvHamso. Each coefficient's value chooses the term form: ±1 drops the digit
	 * on x terms, 0 drops the term, and negatives rely on the minus sign already in the string.
	 */
	public void showHS() {

		if (a != 1 && a != -1)
			s1 = sa + "x²";
		if (a == 1)
			s1 = "x²";
		if (a == -1)
			s1 = "-x²";
		if (b != 1 && b != -1 && b > 0)
			s2 = " + " + sb + "x";
		if (b < 0)
			s2 = " " + sb + "x";
		if (b == 0)
			s2 = " ";
		if (b == 1)
			s2 = " + x";
		if (b == -1)
			s2 = " - x";
		if (c != 1 && c != -1 && c > 0)
			s3 = " + " + sc;
		if (c < 0)
			s3 = " " + sc;
		if (c == 0)
			s3 = " ";
		// Unlike the x terms, c = ±1 still shows the digit taken from sc.
		if (c == 1)
			s3 = " + " + sc;
		if (c == -1)
			s3 = " " + sc;
		if (ap != 1 && ap != -1)
			s4 = sap + "x";
		if (ap == 1)
			s4 = "x";
		if (ap == -1)
			s4 = "-x";
		if (bp != 1 && bp != -1 && bp > 0)
			s5 = " + " + sbp;
		if (bp < 0)
			s5 = " " + sbp;
		if (bp == 0)
			s5 = "";
		if (bp == 1)
			s5 = " + 1";
		if (bp == -1)
			s5 = " -1";
		// The raw strings may contain 'c', which Result's pattern accepts, and the display shows
		// each one as '√'.
		s1 = s1.replace("c", "√");
		s2 = s2.replace("c", "√");
		s3 = s3.replace("c", "√");
		s4 = s4.replace("c", "√");
		s5 = s5.replace("c", "√");
		// The bar follows the longer of numerator and denominator. Example a=2, b=−3, c=1, a'=1,
		// b'=2 with plain digit strings: "2x²"+" -3x"+" + 1" is 11 characters and "x"+" + 2" is 5,
		// so dd = 11 and the loop appends 10 bar characters.
		int dd1 = s1.length() + s2.length() + s3.length(), dd2 = s4.length()
				+ s5.length(), dd;
		if (dd1 > dd2) {
			dd = dd1;
		} else {
			dd = dd2;
		}
		StringBuilder gn = new StringBuilder();
		for (int i = 1; i < dd; i++) {
			gn.append("─");
		}
		s = "      " + s1 + s2 + s3 + "\n" + "y = " + gn + "\n" + "      " + s4
				+ s5;
		tvHamso.setText(s);

	}

	/**
	 * Evaluates a typed expression. It returns a Float on success; otherwise it shows a Toast and
	 * returns the String "error", so callers' Float casts throw into their catch blocks.
	 */
	public Object Result(String s) {
		Object kq;
		KiemTraChuoi ktc = new KiemTraChuoi();
		String check = ktc.FormatExpression(s);
		// Inside the character class, "*-/" is a range from '*' to '/', so '*', '+', ',', '-', '.'
		// and '/' all pass; this range is what admits decimal points. The check runs on the
		// formatted string, while Infix2Postfix below receives the unformatted s.
		Pattern p = Pattern.compile("[0-9+*-/c^()\\s]+");
		if (p.matcher(check).matches() == false) {
			thongbao("Bạn nhập sai định dạng");
			kq = "error";
		} else {
			String postfixExpr = ktc.Infix2Postfix(s);
			// Narrowing to float before boxing is what lets the callers' (Float) casts succeed.
			kq = (float) ktc.EvaluatePostfix(postfixExpr);
		}
		return kq;
	}

	/**
	 * Long Toast on the application context; every failed check reports through here.
	 */
	public void thongbao(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		// Back first hides the custom keyboard when it is showing, and closes the screen only on a
		// later press.
		if (mCustomKeyboard.isCustomKeyboardVisible()) {
			mCustomKeyboard.hideCustomKeyboard();
		} else
			this.finish();
	}

	/**
	 * All six arrow spinners share one layout and the Variables.NAME / Variables.IMAGES data, so
	 * every arrow listener maps item ids to "/" or "\\" the same way.
	 */
	public void setChieuBienThien() {
		spChieubtvt.setAdapter(new MyCustomAdapter(this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));
		spChieubtvp.setAdapter(new MyCustomAdapter(this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));
		spChieubtvtyb01.setAdapter(new MyCustomAdapter(this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));
		spChieubtvtyb02.setAdapter(new MyCustomAdapter(this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));
		spChieubtvpyb01.setAdapter(new MyCustomAdapter(this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));
		spChieubtvpyb02.setAdapter(new MyCustomAdapter(this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));
	}

	public void input() {
		// Attaches the custom keyboard to each answer field by id. etResult is left out because
		// only the calculator buttons write to it.
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,
				R.xml.hexkbd);
		mCustomKeyboard.registerEditText(R.id.etAp);
		mCustomKeyboard.registerEditText(R.id.etBp);
		mCustomKeyboard.registerEditText(R.id.etCp);
		mCustomKeyboard.registerEditText(R.id.etDp);
		mCustomKeyboard.registerEditText(R.id.etEp);
		mCustomKeyboard.registerEditText(R.id.etTCD);
		mCustomKeyboard.registerEditText(R.id.etTCXa);
		mCustomKeyboard.registerEditText(R.id.etTCXb);
		mCustomKeyboard.registerEditText(R.id.etTCDyk0);
		mCustomKeyboard.registerEditText(R.id.etTCDyb0);
		mCustomKeyboard.registerEditText(R.id.etXctbbtyb01);
		mCustomKeyboard.registerEditText(R.id.etXctbbtyb02);
		mCustomKeyboard.registerEditText(R.id.etYctbbtyb01);
		mCustomKeyboard.registerEditText(R.id.etYctbbtyb02);
		mCustomKeyboard.registerEditText(R.id.etTxd);
		mCustomKeyboard.registerEditText(R.id.etX1);
		mCustomKeyboard.registerEditText(R.id.etX2);
		mCustomKeyboard.registerEditText(R.id.etY1);
		mCustomKeyboard.registerEditText(R.id.etY2);
		mCustomKeyboard.registerEditText(R.id.etXct1);
		mCustomKeyboard.registerEditText(R.id.etXct2);
		mCustomKeyboard.registerEditText(R.id.etYct1);
		mCustomKeyboard.registerEditText(R.id.etYct2);
	}

	public void Calculator() {
		etResult = (EditText) findViewById(R.id.etResult);
		// Disabled so only the calculator buttons change it; the explicit colours give
		// black-on-white text while it is disabled.
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);
		slideButton = (ImageView) findViewById(R.id.slideButton);
		SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
		// The handle image switches between R.drawable.down and R.drawable.up as the drawer opens
		// and closes.
		SlidingDrawer
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
					public void onDrawerOpened() {
						slideButton.setImageResource(R.drawable.down);
					}
				});
		SlidingDrawer
				.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
					public void onDrawerClosed() {
						slideButton.setImageResource(R.drawable.up);
					}
				});

		// khoi tao nut bam
		Button bt0, bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9, btDel, btAc, btCong, btTru, btNhan,
				btChia, btBang, btXm3, btXm2, btXmy, btCan, btCham, btMongoac, btDongngoac;
		// dinh nghia nut bam
		bt0 = (Button) findViewById(R.id.bt0);
		bt1 = (Button) findViewById(R.id.bt1);
		bt2 = (Button) findViewById(R.id.bt2);
		bt3 = (Button) findViewById(R.id.bt3);
		bt4 = (Button) findViewById(R.id.bt4);
		bt5 = (Button) findViewById(R.id.bt5);
		bt6 = (Button) findViewById(R.id.bt6);
		bt7 = (Button) findViewById(R.id.bt7);
		bt8 = (Button) findViewById(R.id.bt8);
		bt9 = (Button) findViewById(R.id.bt9);
		btDel = (Button) findViewById(R.id.btDel);
		btAc = (Button) findViewById(R.id.btAc);
		btCong = (Button) findViewById(R.id.btCong);
		btTru = (Button) findViewById(R.id.btTru);
		btNhan = (Button) findViewById(R.id.btNhan);
		btChia = (Button) findViewById(R.id.btChia);
		btCham = (Button) findViewById(R.id.btCham);
		btXm3 = (Button) findViewById(R.id.btXm3);
		btXmy = (Button) findViewById(R.id.btXmy);
		btXm2 = (Button) findViewById(R.id.btXm2);
		btCan = (Button) findViewById(R.id.btCan);
		btMongoac = (Button) findViewById(R.id.btMongoac);
		btDongngoac = (Button) findViewById(R.id.btDongngoac);
		btBang = (Button) findViewById(R.id.btBang);
		// chuc nang cac nut bam
		bt0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each key appends its token at the end of the text, not at the cursor, building
				// the expression that "=" hands to Result.
				etResult.append("0");
			}
		});
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("1");
			}
		});
		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("2");

			}
		});
		bt3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("3");

			}
		});
		bt4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("4");

			}
		});
		bt5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("5");

			}
		});
		bt6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("6");

			}
		});
		bt7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("7");

			}
		});
		bt8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("8");

			}
		});
		bt9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("9");

			}
		});
		btCong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("+");

			}
		});
		btTru.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("-");

			}
		});
		btNhan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("*");

			}
		});
		btChia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("/");

			}
		});
		btCham.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append(".");

			}
		});
		btCan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("√");

			}
		});
		btXm2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The power keys append "^2", "^3", or a bare "^" for the user to complete.
				etResult.append("^2");

			}
		});
		btXm3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("^3");

			}
		});
		btXmy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("^");

			}
		});
		btMongoac.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append("(");

			}
		});
		btDongngoac.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.append(")");

			}
		});
		btDel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Removes the one character before the selection start. The start > 0 test keeps
				// the delete in range, so nothing happens at position 0 or when there is no
				// selection (−1).
				editable = etResult.getText();
				int start = etResult.getSelectionStart();
				if (editable != null && start > 0) {
					editable.delete(start - 1, start);
				}
			}
		});
		btAc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				etResult.setText("");
			}
		});
		btBang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Malformed input ends in the empty catch, leaving the text unchanged after
				// Result's Toast.
				String sResult = etResult.getText().toString().trim();
				float Result;
				try {
					Result = (Float) Result(sResult);
					// Shows whole numbers without a decimal part; (int)Result/2 is integer
					// division. Result = 5 gives 2.5 − 2 = 0.5 and shows "5"; 4 gives 0; 2.5 gives
					// 1.25 − 1 = 0.25 and shows "2.5"; −3 gives −1.5 − (−1) = −0.5, whose absolute
					// value is 0.5.
					if (Result / 2 - (int) Result / 2 == 0 || Math.abs(Result / 2 - (int) Result / 2) == 0.5) {
						etResult.setText("" + (int) Result);
					} else {
						etResult.setText("" + Result);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	// cac nut cua tuyen chon
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}

	// chuc nang nut bam cua tuy chon
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.help:
			// Help and About start implicit Intents by action string, which go to whichever
			// activity declares that action in its intent filter.
			Intent it = new Intent("android.intent.action.HELP");
			startActivity(it);
			break;
		case R.id.about:
			Intent it1 = new Intent("android.intent.action.ABOUT");
			startActivity(it1);
			break;
		case R.id.exit:
			// Closes this screen, then starts MainMenu with FLAG_ACTIVITY_CLEAR_TOP and the extra
			// "EXIT" = true. The flag clears any activities above an existing MainMenu in the
			// task.
			finish();
			Intent i = new Intent(this.getApplicationContext(), MainMenu.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("EXIT", true);
			startActivity(i);
			break;
		default:
			break;
		}
		// Returns false on every path, including the handled items.
		return false;
	}

}
