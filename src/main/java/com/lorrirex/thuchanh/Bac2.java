/*
 * Guides the user through analysing a quadratic y = a·x² + b·x + c, one checked step at a time,
 * then hands the curve to the Ve screen for plotting. onCreate reads the coefficient texts a, b
 * and c from the intent extras and evaluates them through Result. It computes the vertex, disables
 * every input with state(), and wires six check buttons that must be passed in order: domain,
 * derivative, kind of extremum, vertex, variation table and two sample points. Each check that
 * passes locks its own inputs and enables the next group. The last one enables btDraw, which sends
 * the coefficients and vertex to Ve. Calculator() adds a slide-out calculator that evaluates its
 * text with the same Result parser.
 */
package com.lorrirex.thuchanh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Bac2 extends Activity {
	/**
	 * bdl holds the extras this screen was started with; bdlSent is filled only when btDraw is
	 * pressed and is passed on to Ve.
	 */
	Bundle bdl, bdlSent = new Bundle();
	/**
	 * a, b and c are the evaluated coefficients, and xct and yct are the vertex computed from
	 * them. The other floats hold the user's answers (ap/bp for the derivative, gtx/gty and
	 * xctbbt/yctbbt for the vertex, x1..y2 for sample points), which are compared with computed
	 * values to within 0.001.
	 */
	float a, b, c, ap, bp, x1, x2, y1, y2, xct, yct, xctbbt, yctbbt, gtx, gty;
	/**
	 * Raw text of the coefficients and answers. The spn* strings hold the current spinner choices,
	 * which the check handlers compare with fixed labels.
	 */
	String sa, sb, sc, s1, s2, s3, s, sap, sbp, spnCuctri, spnDauvetrai,
			spnDauvephai, spnGioihanvetrai, spnGioihanvephai, spnChieubtvt,
			spnChieubtvp, sx1, sx2, sy1, sy2, sxctbbt, syctbbt,
			txd, sAp, sBp, sXct, sYct, sXctbbt, sYctbbt;

	Editable editable;
	EditText etTxd, etAp, etBp, etXct, etYct, etXctbbt, etYctbbt, etX1, etX2,
			etY1, etY2, etResult;
	TextView tvHamso;
	Spinner spCuctri, spDauvetrai, spDauvephai, spGioihanvetrai,
			spGioihanvephai, spChieubtvt, spChieubtvp;
	ImageButton ibtCheckb1, ibtCheckb2, ibtCheckb3, ibtCheckb4, ibtCheckb5,
			ibtCheckb6, btDraw, btCancel;
	InputMethodManager imm;

	CustomKeyboard mCustomKeyboard;

	/**
	 * The field has the same name as its type, so inside Calculator() the name SlidingDrawer
	 * refers to this field whenever a member is called on it.
	 */
	SlidingDrawer SlidingDrawer;
	ImageView slideButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thuchanh_b2);
		setTitle("Thực hành");

		// The custom keyboard has to exist before any handler below calls hideCustomKeyboard on
		// it.
		input();

		bdl = this.getIntent().getExtras();
		sa = bdl.getString("a");
		sb = bdl.getString("b");
		sc = bdl.getString("c");

		// Result returns the String "error" for text it rejects, so the Float cast throws
		// ClassCastException and the catch closes the screen.
		try {
			a = (Float) Result(sa);
			b = (Float) Result(sb);
			c = (Float) Result(sc);
			if (a == 0) {
				finish();
				thongbao("Bạn phải nhập a # 0");
			}
		} catch (Exception e) {
			finish();
		}
		// The vertex lies where the derivative 2a·x + b is zero. Example: a = 1, b = -4, c = 3
		// gives xct = 4 / 2 = 2 and yct = 4 - 8 + 3 = -1.
		xct = (float) (-1.0 * b / (2 * a));
		yct = a * xct * xct + b * xct + c;

		tvHamso = (TextView) findViewById(R.id.tvHamso);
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
		etXct = (EditText) findViewById(R.id.etXct);
		etYct = (EditText) findViewById(R.id.etYct);
		etXctbbt = (EditText) findViewById(R.id.etXctbbt);
		etYctbbt = (EditText) findViewById(R.id.etYctbbt);

		spCuctri = (Spinner) findViewById(R.id.spCuctri);
		spDauvetrai = (Spinner) findViewById(R.id.spDauvetrai);
		spDauvephai = (Spinner) findViewById(R.id.spDauvephai);
		spChieubtvt = (Spinner) findViewById(R.id.spChieubtvt);
		spChieubtvp = (Spinner) findViewById(R.id.spChieubtvp);
		spGioihanvetrai = (Spinner) findViewById(R.id.spGioihanvetrai);
		spGioihanvephai = (Spinner) findViewById(R.id.spGioihanvephai);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Spinner adapters and the formula text are set up before state() disables the controls.
		// Calculator() runs last, and the listeners are attached after it.
		setChieuBienThien();
		showHS();
		state();
		Calculator();

		ibtCheckb1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// etTxd is not registered with the custom keyboard, so this step hides the system
				// keyboard instead.
				imm.hideSoftInputFromWindow(etTxd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				// The domain answer passes only when it reads "r" once trimmed and lower-cased, so
				// "R" and " r " are also accepted.
				txd = etTxd.getText().toString().trim().toLowerCase();
				if (txd.equals("r")) {

					etAp.setEnabled(true);
					etBp.setEnabled(true);

					ibtCheckb2.setEnabled(true);

					etTxd.setEnabled(false);
					ibtCheckb1.setEnabled(false);
				} else
					thongbao("Bạn nhập sai tập xác định");
			}
		});
		ibtCheckb2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				sap = etAp.getText().toString().trim();
				sbp = etBp.getText().toString().trim();

				try {
					ap = (Float) Result(sap);
					bp = (Float) Result(sbp);
					// The user enters the derivative as y' = ap·x + bp, which must equal 2a·x + b.
					// For a = 1, b = -4 that means ap = 2 and bp = -4.
					if (((Math.abs(ap - 2 * a) < 0.001)) == true
							&& ((Math.abs(bp - b) < 0.001) == true)) {

						etAp.setEnabled(false);
						etBp.setEnabled(false);

						ibtCheckb2.setEnabled(false);
						spCuctri.setEnabled(true);

						ibtCheckb3.setEnabled(true);
					} else {
						thongbao("Bạn tính sai đạo hàm");
					}
				} catch (Exception e) {

				}
			}
		});
		spCuctri.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Stores the label text itself; the next check compares it with fixed strings.
				spnCuctri = parent.getItemAtPosition(pos).toString();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		ibtCheckb3.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// An upward parabola (a > 0) must be marked with one fixed label and a downward
				// one (a < 0) with the other. Any other choice shows the error toast and leaves
				// the step open.
				if (a > 0) {
					if (spnCuctri.equals("Cực tiểu")) {
						etXct.setEnabled(true);
						etYct.setEnabled(true);

						ibtCheckb4.setEnabled(true);

						spCuctri.setEnabled(false);
						ibtCheckb3.setEnabled(false);
					} else
						thongbao("Bạn xác định sai cực trị");

				}

				if (a < 0) {
					if (spnCuctri.equals("Cực đại")) {
						etXct.setEnabled(true);
						etYct.setEnabled(true);

						ibtCheckb4.setEnabled(true);

						spCuctri.setEnabled(false);
						ibtCheckb3.setEnabled(false);
					} else
						thongbao("Bạn xác định sai cực trị");
				}
			}
		});
		ibtCheckb4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				String sxct = etXct.getText().toString().trim();
				String syct = etYct.getText().toString().trim();
				try {
					gtx = (Float) Result(sxct);
					gty = (Float) Result(syct);
					// The vertex is accepted only if both coordinates are within 0.001 of the
					// computed xct and yct; in the example above that means 2 and -1.
					if (((Math.abs(xct - gtx) < 0.001)) == true
							&& ((Math.abs(yct - gty) < 0.001)) == true) {

						etXct.setEnabled(false);
						etYct.setEnabled(false);

						ibtCheckb4.setEnabled(false);

						// Passing the vertex step unlocks the whole variation table at once: the
						// vertex cells, both sign spinners, both limit spinners and both direction
						// spinners.
						etXctbbt.setEnabled(true);
						etYctbbt.setEnabled(true);
						spChieubtvp.setEnabled(true);
						spChieubtvt.setEnabled(true);
						spDauvephai.setEnabled(true);
						spDauvetrai.setEnabled(true);
						spGioihanvephai.setEnabled(true);
						spGioihanvetrai.setEnabled(true);
						ibtCheckb5.setEnabled(true);

					} else {
						thongbao("Bạn tính cực trị sai");
					}
				}
				
				catch (Exception e) {

				}
			}
		});
		spDauvetrai.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				spnDauvetrai = parent.getItemAtPosition(pos).toString();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spDauvephai.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				spnDauvephai = parent.getItemAtPosition(pos).toString();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spGioihanvetrai.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				spnGioihanvetrai = parent.getItemAtPosition(pos).toString();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spGioihanvephai.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				spnGioihanvephai = parent.getItemAtPosition(pos).toString();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spChieubtvt.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The direction is decided by the adapter's item id rather than the label: id 0 is
				// stored as "/" and any other id as "\\". Check 5 compares with those two strings.
				int id = (int) arg0.getItemIdAtPosition(arg2);

				if (id == 0) {
					spnChieubtvt = "/";
				} else {
					spnChieubtvt = "\\";
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spChieubtvp.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				int id = (int) arg0.getItemIdAtPosition(arg2);

				if (id == 0) {
					spnChieubtvp = "/";
				} else {
					spnChieubtvp = "\\";
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		ibtCheckb5.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				sxctbbt = etXctbbt.getText().toString().trim();
				syctbbt = etYctbbt.getText().toString().trim();
				try {
					xctbbt = (Float) Result(sxctbbt);
					yctbbt = (Float) Result(syctbbt);
					// The table's vertex is checked before the sign, limit and direction spinners.
					// Only the first mismatch in that order is reported, and that one message is
					// shown.
					if (((Math.abs(xctbbt - xct) < 0.001)) == true
							&& ((Math.abs(yctbbt - yct) < 0.001)) == true) {
						// For a > 0 the expected table is sign "-" then "+", limit "+ ∞" on both
						// sides, and direction "\\" then "/".
						if (a > 0) {
							if (spnDauvetrai.equals("-")
									&& spnDauvephai.equals("+")) {

								if (spnGioihanvetrai.equals("+ ∞")
										&& spnGioihanvephai.equals("+ ∞")) {

									if ((spnChieubtvt.equals("\\") && spnChieubtvp
											.equals("/"))) {

										ibtCheckb5.setEnabled(false);

										etXctbbt.setEnabled(false);
										etYctbbt.setEnabled(false);
										spDauvetrai.setEnabled(false);
										spDauvephai.setEnabled(false);
										spGioihanvetrai.setEnabled(false);
										spGioihanvephai.setEnabled(false);
										spChieubtvt.setEnabled(false);
										spChieubtvp.setEnabled(false);

										etX1.setEnabled(true);
										etX2.setEnabled(true);
										etY1.setEnabled(true);
										etY2.setEnabled(true);

										ibtCheckb6.setEnabled(true);

									} else
										thongbao("Bạn xác định sai chiều biến thiên");
								}

								else
									thongbao("Bạn xác định sai giới hạn");
							} else
								thongbao("Bạn xác định sai dấu");
						}

						if (a < 0) {

							// For a < 0 every expectation is mirrored: sign "+" then "-", limit "-
							// ∞" on both sides, direction "/" then "\\".
							if (spnDauvetrai.equals("+")
									&& spnDauvephai.equals("-")) {

								if (spnGioihanvetrai.equals("- ∞")
										&& spnGioihanvephai.equals("- ∞")) {

									if ((spnChieubtvt.equals("/") && spnChieubtvp
											.equals("\\"))) {

										ibtCheckb5.setEnabled(false);

										etXctbbt.setEnabled(false);
										etYctbbt.setEnabled(false);
										spDauvetrai.setEnabled(false);
										spDauvephai.setEnabled(false);
										spGioihanvetrai.setEnabled(false);
										spGioihanvephai.setEnabled(false);
										spChieubtvt.setEnabled(false);
										spChieubtvp.setEnabled(false);

										etX1.setEnabled(true);
										etX2.setEnabled(true);
										etY1.setEnabled(true);
										etY2.setEnabled(true);

										ibtCheckb6.setEnabled(true);
									} else
										thongbao("Bạn xác định sai chiều biến thiên");
								} else
									thongbao("Bạn xác định sai giới hạn");
							} else
								thongbao("Bạn xác định sai dấu");
						}

					} else {
						thongbao("Bạn tính sai cực trị");
					}
				} catch (Exception e) {

				}
			}
		});
		ibtCheckb6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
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

					// Any two x values may be chosen; each typed y is checked against a·x² + b·x +
					// c. With a = 1, b = -4, c = 3, the pairs x = 0, y = 3 and x = 1, y = 0 pass.
					float kq1, kq2;
					kq1 = a * x1 * x1 + b * x1 + c;
					kq2 = a * x2 * x2 + b * x2 + c;

					if (((Math.abs(kq1 - y1) < 0.001)) == true
							&& ((Math.abs(kq2 - y2) < 0.001)) == true) {
						
						ibtCheckb6.setEnabled(false);

						etX1.setEnabled(false);
						etX2.setEnabled(false);
						etY1.setEnabled(false);
						etY2.setEnabled(false);

						btDraw.setEnabled(true);
						// btDraw is reachable only here, so the graph can be opened only after all
						// six checks have passed.
						btDraw.setFocusable(true);

					} else
						thongbao("Bạn tính sai giá trị");
				} catch (Exception e) {

				}
			}
		});
		btDraw.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent it = new Intent(Bac2.this, Ve.class);
				// "hs" carries the formula text built by showHS, and "hamso" = "b2" is sent
				// alongside the coefficients and the vertex.
				bdlSent.putString("hamso", "b2");
				bdlSent.putString("hs", s);				
				bdlSent.putFloat("a", a);
				bdlSent.putFloat("b", b);
				bdlSent.putFloat("c", c);
				bdlSent.putFloat("xct", xct);
				bdlSent.putFloat("yct", yct);
				it.putExtras(bdlSent);
				startActivity(it);
			}
		});
		btCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Bac2.this.finish();
			}
		});
	}

	/**
	 * Both direction spinners get a separate adapter over the same Variables.NAME and
	 * Variables.IMAGES arrays, so their item ids line up with the "/" and "\\" mapping in their
	 * listeners.
	 */
	public void setChieuBienThien() {
		spChieubtvt.setAdapter(new MyCustomAdapter(Bac2.this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));
		spChieubtvp.setAdapter(new MyCustomAdapter(Bac2.this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));
	}

	/**
	 * Every check failure is reported through this long toast; no dialog blocks the user.
	 */
	public void thongbao(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();

	}

	/**
	 * Only the domain field and its check button stay enabled, which forces the checks to run in
	 * order from the first.
	 */
	public void state() {
		btDraw.setEnabled(false);

		ibtCheckb2.setEnabled(false);
		ibtCheckb3.setEnabled(false);
		ibtCheckb4.setEnabled(false);
		ibtCheckb5.setEnabled(false);
		ibtCheckb6.setEnabled(false);

		spCuctri.setEnabled(false);
		spDauvetrai.setEnabled(false);
		spDauvephai.setEnabled(false);
		spGioihanvetrai.setEnabled(false);
		spGioihanvephai.setEnabled(false);
		spChieubtvt.setEnabled(false);
		spChieubtvp.setEnabled(false);

		etAp.setEnabled(false);
		etBp.setEnabled(false);
		etXct.setEnabled(false);
		etYct.setEnabled(false);
		etXctbbt.setEnabled(false);
		etYctbbt.setEnabled(false);
		etX1.setEnabled(false);
		etX2.setEnabled(false);
		etY1.setEnabled(false);
		etY2.setEnabled(false);
	}

	/**
	 * Builds the formula from the original coefficient texts, not the evaluated floats, so user
	 * notation is kept, and each letter c is shown as √. The if statements run in order, so a
	 * later match overwrites an earlier one: b = -1 first gets " -1x" and is then replaced by " -
	 * x". Example: a = 1, b = -4, c = 3 gives "y = x² -4x + 3". A zero term shows only as a space.
	 */
	public void showHS() {
		if ((a != 1) && (a != -1))
			s1 = sa + "x²";
		if (a == 1)
			s1 = "x²";
		if (a == -1)
			s1 = "-x²";
		if ((b != 1) && (b != (-1)) && (b > 0))
			s2 = " + " + sb + "x";
		if (b < 0)
			s2 = " " + sb + "x";
		if (b == 0)
			s2 = " ";
		if (b == 1)
			s2 = " + x";
		if (b == (-1))
			s2 = " - x";
		if ((c != 1) && (c != (-1)) && (c > 0))
			s3 = " + " + sc;
		if (c < 0)
			s3 = " " + sc;
		if (c == 0)
			s3 = " ";
		if (c == 1)
			s3 = " + " + sc;
		if (c == (-1))
			s3 = " " + sc;
		s1 = s1.replace("c", "√");
		s2 = s2.replace("c", "√");
		s3 = s3.replace("c", "√");
		s = "y = " + s1 + s2 + s3;
		tvHamso.setText(s);
	}

	/**
	 * Returns a Float when the text passes the character check, otherwise the String "error" after
	 * a toast. That is why every caller casts to Float inside a try.
	 */
	public Object Result(String str) {
		KiemTraChuoi ktc = new KiemTraChuoi();
		String check = ktc.FormatExpression(str);
		// Inside the class, *-/ is a range that covers * + , - . and /, so decimal points pass.
		// The match is run on the formatted text, while the value is computed from the text as
		// typed.
		Pattern p = Pattern.compile("[0-9+*-/c^()\\s]+");
		Matcher m = p.matcher(check);
		Object o;
		if (m.matches() == false) {
			Toast.makeText(getApplicationContext(), "Bạn nhập sai định dạng",
					Toast.LENGTH_LONG).show();
			o = "error";
		} else {
			String s = ktc.Infix2Postfix(str);
			o = ((float) ktc.EvaluatePostfix(s));

		}
		return o;
	}

	/**
	 * The first back press only closes the custom keyboard if it is showing; the next one closes
	 * the screen.
	 */
	@Override
	public void onBackPressed() {
		if (mCustomKeyboard.isCustomKeyboardVisible())
			mCustomKeyboard.hideCustomKeyboard();
		else
			this.finish();
	}

	public void input() {
		// Only the registered fields below get the custom keyboard. The domain field uses the
		// system one.
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,
				R.xml.hexkbd);
		// register the edittexts
		mCustomKeyboard.registerEditText(R.id.etX1);
		mCustomKeyboard.registerEditText(R.id.etX2);
		mCustomKeyboard.registerEditText(R.id.etY1);
		mCustomKeyboard.registerEditText(R.id.etY2);
		mCustomKeyboard.registerEditText(R.id.etAp);
		mCustomKeyboard.registerEditText(R.id.etBp);
		mCustomKeyboard.registerEditText(R.id.etXct);
		mCustomKeyboard.registerEditText(R.id.etYct);
		mCustomKeyboard.registerEditText(R.id.etXctbbt);
		mCustomKeyboard.registerEditText(R.id.etYctbbt);
	}

	public void Calculator() {
		// EditText
		etResult = (EditText) findViewById(R.id.etResult);
		// The display is disabled, so its text changes only through the calculator buttons below.
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);
		// SlidingDrawer
		slideButton = (ImageView) findViewById(R.id.slideButton);
		SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);

		// The handle icon is swapped on open and close so it always points the way the drawer will
		// move next.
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
		// Button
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

		Button button = (Button) findViewById(R.id.btXm2);
		Button btXm3 = (Button) findViewById(R.id.btXm3);
		Button btXmy = (Button) findViewById(R.id.btXmy);
		Button btXm2 = (Button) findViewById(R.id.btXm2);
		Button btCan = (Button) findViewById(R.id.btCan);
		Button btMongoac = (Button) findViewById(R.id.btMongoac);
		Button btDongngoac = (Button) findViewById(R.id.btDongngoac);
		Button btBang = (Button) findViewById(R.id.btBang);
		// implement action listeners

		bt0.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("0");
			}
		});
		bt1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("1");
			}
		});
		bt2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("2");
			}
		});
		bt3.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("3");
			}
		});
		bt4.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("4");
			}
		});
		bt5.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("5");
			}
		});
		bt6.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("6");
			}
		});
		bt7.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("7");
			}
		});
		bt8.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("8");
			}
		});
		bt9.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("9");
			}
		});

		btCong.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("+");
			}
		});
		btTru.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("-");
			}
		});
		btNhan.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("*");
			}
		});
		btChia.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("/");
			}
		});
		btCham.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append(".");
			}
		});
		btCan.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("√");
			}
		});
		btXm2.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("^2");
			}
		});
		btXm3.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("^3");
			}
		});
		btXmy.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("^");
			}
		});
		btMongoac.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append("(");
			}
		});
		btDongngoac.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.append(")");
			}
		});

		btDel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				editable = etResult.getText();
				int start = etResult.getSelectionStart();
				// Deletes the one character before the cursor. Nothing happens at position 0 or
				// when the text is null.
				if (editable != null && start > 0)
					editable.delete(start - 1, start);
			}
		});
		btAc.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				etResult.setText("");
			}
		});

		btBang.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				String sResult = etResult.getText().toString().trim();
				float Result;
				try {
					// The equals key shares Result with the check steps, so rejected text gives a
					// toast and leaves the display unchanged.
					Result = (Float) Result(sResult);
					// (int) Result / 2 is integer division. The difference is 0 or ±0.5 only for
					// whole numbers, and those are shown without a decimal part.
					// Example: 5 gives 2.5 - 2 = 0.5 and shows "5". 2.5 gives 1.25 - 1 = 0.25 and
					// shows "2.5". -3 gives -0.5 and shows "-3".
					if (((Result / 2) - (int) (Result) / 2) == 0
							|| (Math.abs((Result / 2) - (int) (Result) / 2) == 0.5)) {
						etResult.setText(String.valueOf((int) Result));
					} else
						etResult.setText(String.valueOf(Result));
				} catch (Exception e) {

				}
			}
		});
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Exit finishes this screen and restarts MainMenu with CLEAR_TOP and the extra EXIT =
		// true. About and help start activities by action string.
		switch (item.getItemId()) {
		case R.id.exit:
			finish();
			intent = new Intent(getApplicationContext(), MainMenu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT", true);
			startActivity(intent);
			break;
		case R.id.about:
			intent = new Intent("android.intent.action.ABOUT");
			startActivity(intent);
			break;
		case R.id.help:
			intent = new Intent("android.intent.action.HELP");
			startActivity(intent);
			break;
		}
		// False is returned for every item, including the ones handled above.
		return false;
	}
}
