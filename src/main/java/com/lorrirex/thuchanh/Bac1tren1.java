/*
 * Runs a five-step exercise on y = (ax + b)/(cx + d), whose coefficients arrive as expression
 * strings in the intent extras and are evaluated by Result. state() first disables everything
 * except the domain step. Each check button compares the learner's entries with values derived
 * from a, b, c, d to within 0.001, then locks its own inputs and unlocks the next step's. The
 * steps cover the domain, derivative, asymptotes, variation table and two sample points, after
 * which the draw button hands the results to Ve. Calculator() wires a drawer calculator that uses
 * the same Result parser, and input() binds a custom keyboard to the answer fields.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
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

public class Bac1tren1 extends Activity {
	ImageButton btDraw, ibtCheckb1, ibtCheckb2, ibtCheckb3, ibtCheckb4, ibtCheckb5,btCancel;
	TextView tvHamso;
	EditText etX1, etX2, etY1, etY2, etTxd, etA, etB, etC, etD, etTp, etCp, etDp, etTCD, etTCN, etTCDbbt, etTCNbbtvt, etTCNbbtvp;
	Spinner spDauvetrai, spDauvephai, spGioihanvetrai, spGioihanvephai, spChieubtvt, spChieubtvp;
	SlidingDrawer SlidingDrawer;
	ImageView slideButton;
	CustomKeyboard mCustomKeyboard;
	EditText etResult;
	Editable editable;
	/**
	 * These are fields because the click handlers read values stored by earlier steps; for
	 * example, step 4 compares against the tcd and tcn accepted in step 3, and step 5 uses dk from
	 * step 1.
	 */
	float a, b, c, d, tcd, tcn, tp, cp, dp, kqtcd, kqtcn, tcdbbt, tcnbbtvt, tcnbbtvp, x1, x2, y1, y2, dk;
	/**
	 * Raw text of each entry. The six spinner strings stay null until their spinner reports a
	 * selection, and s holds the formula text that showHS builds and the draw button sends on.
	 */
	String sa, sb, sc, sd, stcd, stcn, txd, stp, scp, sdp, s1, s2, s3, s4, s, Dauvetrai, Dauvephai,
			Gioihanvetrai, Gioihanvephai, Chieubtvt, Chieubtvp, stcdbbt, stcnbbtvt, stcnbbtvp, sx1, sx2, sy1, sy2, tinhbt;
	/**
	 * One bundle is reused for every draw click, so repeated clicks overwrite the same keys.
	 */
	Bundle bdlSent = new Bundle();
	Bundle bdl;
	String kt = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thuchanh_b1trenb1);
		setTitle("Thực hành");
		// input() runs before any handler can fire, because every check handler calls
		// mCustomKeyboard.
		input();
		// nhan du lieu a, b, c, d tu intent
		bdl = getIntent().getExtras();
		 // The strings are kept as given because showHS prints them, while the float copies parsed
		 // below drive every check.
		 sa = bdl.getString("a");
		 sb = bdl.getString("b");
		 sc = bdl.getString("c");
		 sd = bdl.getString("d");

		// Xu ly dieu kien tu ket qua kiem tra a, b, c, d
		try {
			// A coefficient that Result rejects makes the Float cast throw and lands in the catch.
			// finish() does not leave onCreate, so the views and listeners below are still set up.
			// The toasts use the application context and still show while the activity closes.
			a = ((Float) Result(sa)).floatValue();
			b = ((Float) Result(sb)).floatValue();
			c = ((Float) Result(sc)).floatValue();
			d = ((Float) Result(sd)).floatValue();
			if (c == 0) {
				finish();
				thongbao("Bạn phải nhập c # 0");
			}
			// When ad − bc is 0 the fraction is constant: for example, a=2, b=4, c=1, d=2 gives y
			// = 2 except at x = −2, so there is no variation to study.
			if ((a * d - b * c) == 0) {
				finish();
				thongbao("Bạn phải nhập ad - bc # 0");
			}
		} catch (Exception e) {
			finish();
		}

		tvHamso = (TextView) findViewById(R.id.tvHamso);
		btDraw = (ImageButton) findViewById(R.id.btDraw);
		btCancel = (ImageButton) findViewById(R.id.btCancel);
		ibtCheckb1 = (ImageButton) findViewById(R.id.ibtCheckb1);
		ibtCheckb2 = (ImageButton) findViewById(R.id.ibtCheckb2);
		ibtCheckb3 = (ImageButton) findViewById(R.id.ibtCheckb3);
		ibtCheckb4 = (ImageButton) findViewById(R.id.ibtCheckb4);
		ibtCheckb5 = (ImageButton) findViewById(R.id.ibtCheckb5);
		etTxd = (EditText) findViewById(R.id.etTxd);
		etX1 = (EditText) findViewById(R.id.etX1);
		etX2 = (EditText) findViewById(R.id.etX2);
		etY1 = (EditText) findViewById(R.id.etY1);
		etY2 = (EditText) findViewById(R.id.etY2);
		etA = (EditText) findViewById(R.id.etA);
		etB = (EditText) findViewById(R.id.etB);
		etC = (EditText) findViewById(R.id.etC);
		etD = (EditText) findViewById(R.id.etD);
		etTp = (EditText) findViewById(R.id.etTp);
		etCp = (EditText) findViewById(R.id.etCp);
		etDp = (EditText) findViewById(R.id.etDp);
		etTCD = (EditText) findViewById(R.id.etTCD);
		etTCN = (EditText) findViewById(R.id.etTCN);
		etTCDbbt = (EditText) findViewById(R.id.etTCDbbt);
		etTCNbbtvt = (EditText) findViewById(R.id.etTCNbbtvt);
		etTCNbbtvp = (EditText) findViewById(R.id.etTCNbbtvp);
		spChieubtvt = (Spinner) findViewById(R.id.spChieubtvt);
		spChieubtvp = (Spinner) findViewById(R.id.spChieubtvp);
		spDauvetrai = (Spinner) findViewById(R.id.spDauvetrai);
		spDauvephai = (Spinner) findViewById(R.id.spDauvephai);
		spGioihanvetrai = (Spinner) findViewById(R.id.spGioihanvetrai);
		spGioihanvephai = (Spinner) findViewById(R.id.spGioihanvephai);
		
		// Order matters here. showHS needs a..d parsed above and tvHamso found, and state() needs
		// every view looked up before it disables them.
		setChieuBienThien();
		showHS();
		state();
		Calculator();
		
		//Tinh so bbt
		kqtcd = -d / c;
		// kqtcd just above (−d/c) is where the denominator cx + d vanishes, and a/c is the limit
		// of y as x grows. Step 3 checks against both; for a=2, b=−3, c=1, d=5 they are −5 and 2.
		kqtcn = a / c;
		//Kiem tra trong tab
		ibtCheckb1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				// Step 1: the learner types the x value excluded from the domain, which must lie
				// within 0.001 of −d/c; in the example, "-5" passes. If Result rejects the input,
				// it has already shown a toast, and the cast error is swallowed so nothing
				// changes.
				txd = etTxd.getText().toString().trim();
				// dk is assigned only here, and step 5 uses it to reject x at the asymptote. Step
				// 5 is enabled only after this step passes.
				dk = -d / c;
				try {
					float dkxd = ((Float) Result(txd)).floatValue();
					if (Math.abs(dk - dkxd) < 0.001) {
						ibtCheckb2.setEnabled(true);
						etTp.setEnabled(true);
						etCp.setEnabled(true);
						etDp.setEnabled(true);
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
				mCustomKeyboard.hideCustomKeyboard();
				// Step 2: the learner gives the numerator ad − cb of y' = (ad − bc)/(cx + d)²,
				// plus the c and d of its denominator. In the example the answers are 13, 1 and 5.
				stp = etTp.getText().toString().trim();
				scp = etCp.getText().toString().trim();
				sdp = etDp.getText().toString().trim();
				try {
					tp = ((Float) Result(stp)).floatValue();
					cp = ((Float) Result(scp)).floatValue();
					dp = ((Float) Result(sdp)).floatValue();
					 float kq = a * d - c * b;
					 if ((Math.abs(tp - kq) < (0.001)
							&& Math.abs(cp - c) < (0.001) && Math.abs(dp - d) < (0.001))) {
						ibtCheckb2.setEnabled(false);
						etTp.setEnabled(false);
						etCp.setEnabled(false);
						etDp.setEnabled(false);
						etTCD.setEnabled(true);
						etTCN.setEnabled(true);
						ibtCheckb3.setEnabled(true);
					} else {
						thongbao("Bạn tính sai giá trị");
					}
				} catch (Exception e) {
				}

			}
		});
		ibtCheckb3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				// Step 3 compares both asymptotes with the precomputed kqtcd and kqtcn, and the
				// accepted entries stay in tcd and tcn for step 4.
				stcd = etTCD.getText().toString().trim();
				stcn = etTCN.getText().toString().trim();
				try {
					tcd = ((Float) Result(stcd)).floatValue();
					tcn = ((Float) Result(stcn)).floatValue();
					 if ((Math.abs(tcd - kqtcd) < (0.001) && Math.abs(tcn
							- kqtcn) < (0.001))) {
						ibtCheckb3.setEnabled(false);
						etTCD.setEnabled(false);
						etTCN.setEnabled(false);
						etTCDbbt.setEnabled(true);
						etTCNbbtvt.setEnabled(true);
						etTCNbbtvp.setEnabled(true);
						spDauvetrai.setEnabled(true);
						spDauvephai.setEnabled(true);
						spChieubtvt.setEnabled(true);
						spChieubtvp.setEnabled(true);
						spGioihanvetrai.setEnabled(true);
						spGioihanvephai.setEnabled(true);
						ibtCheckb4.setEnabled(true);
					} else {
						thongbao("Bạn tính sai giá trị");
					}
				} catch (Exception e) {
				}
			}

		});

		spDauvetrai
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id) {
						// Stores the item's text, which step 4 compares literally with "+" or "-".
						Dauvetrai = parent.getItemAtPosition(pos).toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		spDauvephai
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id) {
						Dauvephai = parent.getItemAtPosition(pos).toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		spGioihanvetrai
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id) {
						// Step 4 expects the literal texts "+ ∞" and "- ∞", with one space before
						// ∞; the same holds for the right-hand spinner.
						Gioihanvetrai = parent.getItemAtPosition(pos)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		spGioihanvephai
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id) {
						Gioihanvephai = parent.getItemAtPosition(pos)
								.toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		spChieubtvt
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id) {
						// Uses the adapter's item id rather than its text. Id 0 maps to "/", the
						// choice step 4 requires when ad − bc > 0, and any other id maps to "\\".
						int itemId = (int) parent.getItemIdAtPosition(pos);
						if (itemId == 0) {
							Chieubtvt = "/";
						} else {
							Chieubtvt = ("\\");
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		spChieubtvp
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int pos, long id) {
						int itemId = (int) parent.getItemIdAtPosition(pos);
						if (itemId == 0) {
							Chieubtvp = "/";
						} else {
							Chieubtvp = ("\\");
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		ibtCheckb4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				// Step 4: the three table entries must repeat the asymptote values accepted in
				// step 3 (tcd once, tcn on both sides), then the sign of p = ad − bc decides the
				// expected choices. A null spinner field makes equals throw, and the catch ends
				// the click silently. On any failure every step-4 input stays enabled for another
				// try.
				stcdbbt = etTCDbbt.getText().toString().trim();
				stcnbbtvt = etTCNbbtvt.getText().toString().trim();
				stcnbbtvp = etTCNbbtvp.getText().toString().trim();
				try {
					tcdbbt = ((Float) Result(stcdbbt)).floatValue();
					tcnbbtvt = ((Float) Result(stcnbbtvt)).floatValue();
					tcnbbtvp = ((Float) Result(stcnbbtvp)).floatValue();
					float p = a * d - b * c;
					if ((Math.abs(tcdbbt - tcd) < (0.001)
							&& Math.abs(tcnbbtvt - tcn) < (0.001) && Math
								.abs(tcnbbtvp - tcn) < (0.001))) {
						// With p > 0, y' is positive on both sides of the vertical asymptote. Both
						// signs are therefore "+", y goes to "+ ∞" just left of it and comes from
						// "- ∞" just right of it, and both directions are "/". The example, with p
						// = 13, takes this branch.
						if (p > 0) {
							if (Dauvetrai.equals("+") && Dauvephai.equals("+")) {
								if (Gioihanvetrai.equals("+ ∞")
										&& Gioihanvephai.equals("- ∞")) {
									if (Chieubtvt.equals("/")
											&& Chieubtvp.equals("/")) {
										ibtCheckb4.setEnabled(false); 
										etTCDbbt.setEnabled(false);
										etTCNbbtvt.setEnabled(false);
										etTCNbbtvp.setEnabled(false);
										spDauvephai.setEnabled(false);
										spDauvetrai.setEnabled(false);
										spGioihanvephai.setEnabled(false);
										spGioihanvetrai.setEnabled(false);
										spChieubtvp.setEnabled(false);
										spChieubtvt.setEnabled(false);
										etX1.setEnabled(true);
										etX2.setEnabled(true);
										etY1.setEnabled(true);
										etY2.setEnabled(true);
										ibtCheckb5.setEnabled(true);

									} else {
										thongbao("Bạn xác định sai chiều biến thiên");
									}
								} else {
									thongbao("Bạn xác định sai giới hạn");
								}
							} else {
								thongbao("Bạn xác định sai dấu");
							}
						} else {
							// With p < 0 this mirrors the case above: "-" signs, "- ∞" on the
							// left, "+ ∞" on the right and "\\" directions. A p of 0 would also
							// land here, but onCreate closes the activity in that case.
							if (Dauvetrai.equals("-")
									&& Dauvephai.equals("-")) {
								if (Gioihanvetrai.equals("- ∞")
										&& Gioihanvephai.equals("+ ∞")) {
									if (Chieubtvt.equals("\\")
											&& Chieubtvp.equals("\\")) {
										ibtCheckb4.setEnabled(false); 
										etTCDbbt.setEnabled(false);
										etTCNbbtvt.setEnabled(false);
										etTCNbbtvp.setEnabled(false);
										spDauvephai.setEnabled(false);
										spDauvetrai.setEnabled(false);
										spGioihanvephai.setEnabled(false);
										spGioihanvetrai.setEnabled(false);
										spChieubtvp.setEnabled(false);
										spChieubtvt.setEnabled(false);
										etX1.setEnabled(true);
										etX2.setEnabled(true);
										etY1.setEnabled(true);
										etY2.setEnabled(true);
										ibtCheckb5.setEnabled(true);
									} else {
										thongbao("Bạn xác định sai chiều biến thiên");
									}
								} else {
									thongbao("Bạn xác định sai giới hạn");
								}

							} else {
								thongbao("Bạn xác định sai dấu");
							}
						}
					} else {
						thongbao("Bạn tính sai giá trị");
					}
				} catch (Exception e) {
				}

			}
		});
		ibtCheckb5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				// Step 5: two points on the graph. Each x must differ from dk by at least 0.001,
				// and each y must be within 0.001 of (ax + b)/(cx + d). In the example, x = 0
				// needs y = −0.6, and x = 1 gives −1/6 ≈ −0.1667, so any entry within 0.001 of
				// that passes.
				sx1 = etX1.getText().toString().trim();
				sx2 = etX2.getText().toString().trim();
				sy1 = etY1.getText().toString().trim();
				sy2 = etY2.getText().toString().trim();
				try {
					x1 = ((Float) Result(sx1)).floatValue();
					x2 = ((Float) Result(sx2)).floatValue();
					y1 = ((Float) Result(sy1)).floatValue();
					y2 = ((Float) Result(sy2)).floatValue();
					// kq1 and kq2 are computed before the asymptote test. At x = dk the float
					// division gives an infinite or NaN value, but the test below rejects that x
					// before the values are compared.
					float kq1 = (a * x1 + b) / (c * x1 + d);
					float kq2 = (a * x2 + b) / (c * x2 + d);
					if (!(Math.abs(x1 - dk) < (0.001)) && !(Math.abs(x2 - dk) < (0.001))) {
						if ((Math.abs(kq1 - y1) < (0.001) && Math.abs(kq2
								- y2) < (0.001))) {
							ibtCheckb5.setEnabled(false); 
							etX1.setEnabled(false);
							etX2.setEnabled(false);
							etY1.setEnabled(false);
							etY2.setEnabled(false);
							btDraw.setEnabled(true);
							btDraw.setFocusable(true);
						} else {
							thongbao("Bạn tính sai giá trị");
						}
					} else {
						thongbao("Hàm số không xác định tại x = " + dk);
					}
								
				} catch (Exception e) {
				}
			}
		});
		btDraw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reachable only after step 5. Ve receives the tag "b1t1" under "hamso", the
				// formula text from showHS, the four coefficients, both asymptotes and the two
				// checked points under dx1, dx2, dy1 and dy2.
				Intent it = new Intent(Bac1tren1.this, Ve.class);
				bdlSent.putString("hamso", "b1t1");
				bdlSent.putString("hs", s);
				bdlSent.putFloat("a", a);
				bdlSent.putFloat("b", b);
				bdlSent.putFloat("c", c);
				bdlSent.putFloat("d", d);
				bdlSent.putFloat("kqtcd", kqtcd);
				bdlSent.putFloat("kqtcn", kqtcn);
				bdlSent.putFloat("dx1", x1);
				bdlSent.putFloat("dx2", x2);
				bdlSent.putFloat("dy1", y1);
				bdlSent.putFloat("dy2", y2);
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
	 public void state(){
		// Leaves only etTxd, ibtCheckb1, btCancel and the calculator usable; the check handlers
		// then enable one step at a time.
		btDraw.setEnabled(false);
		ibtCheckb2.setEnabled(false);
		ibtCheckb3.setEnabled(false);
		ibtCheckb4.setEnabled(false);
		ibtCheckb5.setEnabled(false);
		spDauvetrai.setEnabled(false);
		spDauvephai.setEnabled(false);
		spChieubtvt.setEnabled(false);
		spChieubtvp.setEnabled(false);
		spGioihanvetrai.setEnabled(false);
		spGioihanvephai.setEnabled(false);
		etTp.setEnabled(false);
		etCp.setEnabled(false);
		etDp.setEnabled(false);
		etTCD.setEnabled(false);
		etTCN.setEnabled(false);
		etTCDbbt.setEnabled(false);
		etTCNbbtvt.setEnabled(false);
		etTCNbbtvp.setEnabled(false);
		etX1.setEnabled(false);
		etX2.setEnabled(false);
		etY1.setEnabled(false);
		etY2.setEnabled(false);
	}

	public void setChieuBienThien() {
		// chieu bien thien cho spinner
		spChieubtvt.setAdapter(new MyCustomAdapter(Bac1tren1.this,
				R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvp.setAdapter(new MyCustomAdapter(Bac1tren1.this,
				R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
	}

	public void showHS() {
		// Builds the fraction as three lines: numerator, a bar of dashes, denominator. A
		// coefficient of ±1 drops its digit, a zero constant is omitted, and a negative constant
		// keeps the sign from its text; −1 ends as " -1" because the last branch overrides the b <
		// 0 one. For "2", "-3", "1", "5" this gives s1="2x", s2=" -3", s3="x", s4=" + 5".
		if (a != 1 && a != -1)
			s1 = sa + "x";
		if (a == 1)
			s1 = "x";
		if (a == -1)
			s1 = "-x";
		if (b != 1 && b != -1 && b > 0) {
			s2 = (" + " + sb);
		}
		if (b < 0) {
			s2 = (" " + sb);
		}
		if (b == 0) {
			s2 = ("");
		}
		if (b == 1) {
			s2 = (" + 1");
		}
		if (b == -1) {
			s2 = (" -1");
		}
		if (c != 1 && c != -1)
			s3 = sc + "x";
		if (c == 1)
			s3 = "x";
		if (c == -1)
			s3 = "-x";
		if (d != 1 && d != -1 && d > 0) {
			s4 = (" + " + sd);
		}
		if (d < 0) {
			s4 = (" " + sd);
		}
		if (d == 0) {
			s4 = ("");
		}
		if (d == 1) {
			s4 = (" + 1");
		}
		if (d == -1) {
			s4 = (" -1");
		}

		// Result's pattern accepts c as a symbol in expressions, and here every c in the typed
		// coefficients is shown as the √ sign.
		s1 = s1.replace("c", "\u221A");
		s2 = s2.replace("c", "\u221A");
		s3 = s3.replace("c", "\u221A");
		s4 = s4.replace("c", "\u221A");

		// The bar has one dash fewer than the longer of numerator and denominator; in the example
		// both are 5 characters, giving 4 dashes.
		int dd1 = s1.length() + s2.length();
		int dd2 = s3.length() + s4.length();
		int dd = (dd1 > dd2) ? dd1 : dd2;
		StringBuilder gn = new StringBuilder();
		for (int i = 1; i < dd; i++) {
			gn.append("─");
		}
		s ="      " +  s1 + s2 + "\ny = " + gn + "\n      " + s3 + s4; 

		tvHamso.setText(s);
	}

	// tinh gia tri bieu thuc; tra ve "error" neu sai dinh dang
	public Object Result(String str) {
		// Returns a Float on success, or the String "error" after a format toast, also for an
		// expression that can't be evaluated, such as "(1+2". Every caller casts to Float, so bad
		// input becomes a ClassCastException that the caller catches and ignores.
		KiemTraChuoi ktc = new KiemTraChuoi();
		// The regex is checked on the FormatExpression output, while the original str is what gets
		// converted to postfix. Inside the class, *-/ is a range covering * + , - . /, which is
		// what lets decimal points through. The + quantifier makes an empty string fail.
		Object o;
		String check = ktc.FormatExpression(str);
		Pattern p = Pattern.compile("[0-9+*-/c^()\\s]+");
		// Checking
		if (!p.matcher(check).matches()) {
			Toast.makeText(getApplicationContext(), "Bạn nhập sai định dạng",
					Toast.LENGTH_LONG).show();
			o = "error";
		} else {
			try {
				String s = ktc.Infix2Postfix(str);
				// The evaluator's result is narrowed to float and boxed, giving the Float that
				// callers cast to.
				o = (float) ktc.EvaluatePostfix(s);
			} catch (Exception e) {
				thongbao("Bạn nhập sai định dạng");
				o = "error";
			}
		}
		return o;
	}

	public void thongbao(String s) {
		// Shows a long toast on the application context; every check message goes through here.
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		// Back first closes the custom keyboard if it is showing, and only a second press leaves
		// the activity.
		if (mCustomKeyboard.isCustomKeyboardVisible())
			mCustomKeyboard.hideCustomKeyboard();
		else
			this.finish();
	}

	public void input() {
		// Attaches the custom keyboard to the thirteen answer fields by id. etResult is not
		// registered and is fed only by the calculator buttons.
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,
				R.xml.hexkbd);
		mCustomKeyboard.registerEditText(R.id.etTp);
		mCustomKeyboard.registerEditText(R.id.etCp);
		mCustomKeyboard.registerEditText(R.id.etDp);
		mCustomKeyboard.registerEditText(R.id.etTCD);
		mCustomKeyboard.registerEditText(R.id.etTCN);
		mCustomKeyboard.registerEditText(R.id.etTCDbbt);
		mCustomKeyboard.registerEditText(R.id.etTCNbbtvt);
		mCustomKeyboard.registerEditText(R.id.etTCNbbtvp);
		mCustomKeyboard.registerEditText(R.id.etTxd);
		mCustomKeyboard.registerEditText(R.id.etX1);
		mCustomKeyboard.registerEditText(R.id.etX2);
		mCustomKeyboard.registerEditText(R.id.etY1);
		mCustomKeyboard.registerEditText(R.id.etY2);
	}

	public void Calculator() {
		// etResult is disabled, so it serves only as a display. The buttons below append symbols
		// to it, btDel removes the character before the selection start, btAc clears it, and
		// btBang replaces it with the evaluated value.
		etResult = (EditText) findViewById(R.id.etResult);
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);

		slideButton = (ImageView) findViewById(R.id.slideButton);
		SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
		// Swaps the handle icon to match the drawer: down when open, up when closed.
		SlidingDrawer
				.setOnDrawerOpenListener(new OnDrawerOpenListener() {
					public void onDrawerOpened() {
						slideButton.setImageResource(R.drawable.down);
					}
				});

		SlidingDrawer
				.setOnDrawerCloseListener(new OnDrawerCloseListener() {
					public void onDrawerClosed() {
						slideButton.setImageResource(R.drawable.up);
					}
				});
		Button bt0 = (Button) findViewById(R.id.bt0);
		Button bt1 = (Button) findViewById(R.id.bt1);
		Button bt2 = (Button) findViewById(R.id.bt2);
		Button bt3 = (Button) findViewById(R.id.bt3);
		Button bt4 = (Button) findViewById(R.id.bt4);
		Button bt5 = (Button) findViewById(R.id.bt5);
		Button bt6 = (Button) findViewById(R.id.bt6);
		Button bt7 = (Button) findViewById(R.id.bt7);
		Button bt8 = (Button) findViewById(R.id.bt8);
		Button bt9 = (Button) findViewById(R.id.bt9);
		Button btDel = (Button) findViewById(R.id.btDel);
		Button btAc = (Button) findViewById(R.id.btAc);
		Button btCong = (Button) findViewById(R.id.btCong);
		Button btTru = (Button) findViewById(R.id.btTru);
		Button btNhan = (Button) findViewById(R.id.btNhan);
		Button btChia = (Button) findViewById(R.id.btChia);
		Button btCham = (Button) findViewById(R.id.btCham);
		Button btXm2 = (Button) findViewById(R.id.btXm2);
		Button btXm3 = (Button) findViewById(R.id.btXm3);
		Button btXmy = (Button) findViewById(R.id.btXmy);
		Button btCan = (Button) findViewById(R.id.btCan);
		Button btMongoac = (Button) findViewById(R.id.btMongoac);
		Button btDongngoac = (Button) findViewById(R.id.btDongngoac);
		Button btBang = (Button) findViewById(R.id.btBang);

		bt0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("0");
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("1");
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("2");
			}
		});
		bt3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("3");
			}
		});
		bt4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("4");
			}
		});
		bt5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("5");
			}
		});
		bt6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("6");
			}
		});
		bt7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("7");
			}
		});
		bt8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("8");
			}
		});
		bt9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("9");
			}
		});
		btCong.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("+");
			}
		});
		btTru.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("-");
			}
		});
		btNhan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("*");
			}
		});
		btChia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("/");
			}
		});
		btCham.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append(".");
			}
		});

		btCan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("√");
			}
		});
		
		btXm2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("^2");
			}
		});
		btXm3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("^3");
			}
		});
		btXmy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("^");
			}
		});

		btMongoac.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append("(");
			}
		});
		btDongngoac.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.append(")");
			}
		});

		btDel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editable = etResult.getText();
				// Nothing is deleted at position 0, so start − 1 is never negative.
				int start = etResult.getSelectionStart();
				if (editable != null && start > 0)
					editable.delete(start - 1, start);
			}
		});
		btAc.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etResult.setText("");
			}
		});
		btBang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The test is true only for non-integers: for an integer n, n/2 − (int)n/2 is 0
				// when n is even and ±0.5 when it is odd. So 3 shows as "3" (1.5 − 1 = 0.5) and
				// 2.5 as "2.5" (1.25 − 1 = 0.25). Bad input leaves the field unchanged after
				// Result's toast.
				String sResult = etResult.getText().toString().trim();
				try {
					float Result = ((Float) Result(sResult)).floatValue();
					if ((Result / 2) - (int) Result / 2 != 0 && Math.abs((Result / 2)
							- (int) Result / 2) != 0.5)
						etResult.setText(Result + "");
					else
						etResult.setText((int) Result + "");
				} catch (Exception e) {
				}
			}
		});
	}

	// nhay vao menu bar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.help: {
			// Help and About are launched by action string rather than by class.
			Intent myIntent = new Intent("android.intent.action.HELP");
			startActivity(myIntent);
			break;
		}
		case R.id.about: {
			Intent myIntent = new Intent("android.intent.action.ABOUT");
			startActivity(myIntent);
			break;
		}
		case R.id.exit:
			// Exit finishes this screen and starts MainMenu with FLAG_ACTIVITY_CLEAR_TOP, which
			// removes activities above it in the task, plus an EXIT extra set to true.
			finish();
			Intent intent = new Intent(getApplicationContext(), MainMenu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT", true);
			startActivity(intent);
			break;
		}
		// Returns false for every item, including handled ones.
		return false;
	}
}
