/*
 * Runs a quadratic-function exercise. It generates random coefficients a, b and c as expression
 * strings, evaluates them through Result and shows the equation, then collects the student's
 * domain, derivative, extremum type, vertex, variation table and two points on the curve. The
 * check button runs six checks in a fixed order, marking each with a green "√" or a red "x", then
 * locks the inputs and enables drawing, which sends the coefficients and vertex to Ve. A
 * calculator in a sliding drawer appends keys to a read-only field and evaluates it with the same
 * Result. checkB4 must run before checkB5 and before drawing, because it is the only place that
 * computes xct and yct.
 */
package com.lorrirex.baitap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.util.regex.Pattern;

/**
 * Keeps each coefficient twice: the raw strings strA..strC are used only to print the equation,
 * while the evaluated floats coefA..coefC drive every check and the drawing.
 */
public class Bac2 extends Activity {
	
	// Khai báo spinner
	Spinner spCuctri, spDauvetrai, spDauvephai, spChieubtvt, spChieubtvp,
			spGioihanvetrai, spGioihanvephai;
	// Khai báo edittext
	EditText etTxd, etAp, etBp, etXct, etYct, etXctbbt, etYctbbt, etX1, etX2,
			etY1, etY2, etResult;
	// Khai báo button
	ImageButton btDraw, btCancel, btCheck;
	// Khai báo textview

	TextView tvHamso, tvCheck1, tvCheck2, tvCheck3, tvCheck4, tvCheck5,
			tvCheck6;
	// Khai báo bàn phím nhập riêng
	CustomKeyboard mCustomKeyboard;
	/**
	 * Used only by the calculator's delete button, which reloads it from etResult on each press.
	 */
	Editable editable;
	// Khai báo biến chứa hệ số
	float coefA, coefB, coefC;
	float coefAp, coefBp;
	/**
	 * xct and yct hold the true vertex; they stay 0 until checkB4 runs, and both checkB5 and the
	 * draw button read them afterwards.
	 */
	float x1, x2, y1, y2, xct, yct, xctbbt, yctbbt, userVertexX, userVertexY;
	String equationText, strA, strB, strC, inputAp, inputBp, sAp, sBp, sx1, sx2, sy1, sy2, sXct, sYct, sXctbbt, sYctbbt, sxctbbt, syctbbt;
	String termA, termB, termC;

	/**
	 * Latest spinner choices, filled in by the item-selected listeners registered in onCreate; the
	 * check methods compare them as plain strings.
	 */
	String txd, spnCuctri, spnDauvetrai, spnDauvephai, spnGioihanvetrai,
			spnGioihanvephai, spnChieubtvt, spnChieubtvp;

	// Khai báo theo dõi trạng thái ẩn hiện SlidingDrawer
	ImageView slideButton;
	SlidingDrawer SlidingDrawer;

	/**
	 * One Bundle is reused across draw clicks; each click overwrites the same keys before the
	 * Bundle is attached to the Intent.
	 */
	Bundle bdlSent = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_baitap_b2);
		this.setTitle("Bài tập");

		// The custom keyboard is created first so that onBackPressed always has an object to
		// query.
		input();
		// Gọi các hàm random hệ số
		RandomHeso();
		// Truyền các chuỗi nhập và hiển thị vào biến dạng số để tính toán
		coefA = (Float) Result(strA);
		coefB = (Float) Result(strB);
		coefC = (Float) Result(strC);
		// Tạo bảng tính toán
		Calculator();
		// Liên kết các biến với đối tượng trên layout
		tvHamso = (TextView) findViewById(R.id.tvHamso);

		btDraw = (ImageButton) findViewById(R.id.btDraw);
		btCancel = (ImageButton) findViewById(R.id.btCancel);
		btCheck = (ImageButton) findViewById(R.id.btCheck);

		tvCheck1 = (TextView) findViewById(R.id.tvCheck1);
		tvCheck2 = (TextView) findViewById(R.id.tvCheck2);
		tvCheck3 = (TextView) findViewById(R.id.tvCheck3);
		tvCheck4 = (TextView) findViewById(R.id.tvCheck4);
		tvCheck5 = (TextView) findViewById(R.id.tvCheck5);
		tvCheck6 = (TextView) findViewById(R.id.tvCheck6);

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
		// Gọi hàm đặt layout cho spinner
		setChieuBienThien();

		// showHS must come after the coefficient evaluation and the tvHamso lookup, because it
		// branches on coefA..coefC and writes into that view.
		showHS();
		// Drawing starts disabled because the vertex sent to Ve is computed inside checkB4, which
		// only runs on the check click.
		stateStart();
		
		spCuctri.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				spnCuctri = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spDauvetrai.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				spnDauvetrai = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spDauvephai.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				spnDauvephai = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spGioihanvetrai.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				spnGioihanvetrai = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spGioihanvephai.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				spnGioihanvephai = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spChieubtvt.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {

				// The item whose id is 0 maps to "/" and any other id maps to "\\"; checkB5
				// compares against these symbols, not against the shown item.
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0) {
					spnChieubtvt = "/";
				} else {
					spnChieubtvt = "\\";
				}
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
					spnChieubtvp = "/";
				} else {
					spnChieubtvp = "\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		btCheck.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The order matters: checkB4 stores xct and yct, and checkB5 compares against
				// them, so checkB5 must not run first.
				checkB1();
				checkB2();
				checkB3();
				checkB4();
				checkB5();
				checkB6();
				// Passing false makes the check one-shot: the inputs and the check button are
				// disabled and only drawing is enabled.
				stateEnd(false);
			}
		});
		btDraw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(Bac2.this, Ve.class);
				// truyền dữ liệu
				bdlSent.putString("hamso", "b2");
				bdlSent.putString("hs", equationText);
				bdlSent.putFloat("a", coefA);
				bdlSent.putFloat("b", coefB);
				bdlSent.putFloat("c", coefC);
				bdlSent.putFloat("xct", xct);
				bdlSent.putFloat("yct", yct);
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

	public void checkB1() {
		// The domain answer passes only as "r" after trimming and lowercasing, so " R " passes,
		// and anything else, including empty text, fails.
		txd = etTxd.getText().toString().trim();
		txd = txd.toLowerCase();
		if (txd.equals("r")) {
			tvCheck1.setText("√");
			tvCheck1.setTextColor(Color.GREEN);
		} else {
			tvCheck1.setText("x");
			tvCheck1.setTextColor(Color.RED);
		}
	}

	// Kiểm tra đạo hàm
	public void checkB2() {
		// The derivative of ax² + bx + c is 2ax + b, so the two fields must hold 2a and b. For
		// example, a = 3, b = -1 expects 6 and -1, each within 0.001.
		inputAp = etAp.getText().toString().trim();
		inputBp = etBp.getText().toString().trim();
		try {
			coefAp = (Float) Result(inputAp);
			coefBp = (Float) Result(inputBp);

			if (Math.abs(coefAp - 2 * coefA) < 0.001
					&& Math.abs(coefBp - coefB) < 0.001) {
				tvCheck2.setText("√");
				tvCheck2.setTextColor(Color.GREEN);
			} else {
				tvCheck2.setText("x");
				tvCheck2.setTextColor(Color.RED);
			}
		} catch (Exception e) {
			// Reached when a field does not evaluate: Result then returns the String "error", and
			// the Float cast throws ClassCastException.
			tvCheck2.setText("x");
			tvCheck2.setTextColor(Color.RED);
		}
	}

	/**
	 * Because a is never zero, exactly one branch runs: a positive a requires "Cực tiểu" and a
	 * negative a requires "Cực đại" from the extremum spinner.
	 */
	public void checkB3() {
		if (coefA > 0) {
			if (spnCuctri.equals("Cực tiểu")) {
				tvCheck3.setText("√");
				tvCheck3.setTextColor(Color.GREEN);
			} else {
				tvCheck3.setText("x");
				tvCheck3.setTextColor(Color.RED);
			}
		}
		if (coefA < 0) {
			if (spnCuctri.equals("Cực đại")) {
				tvCheck3.setText("√");
				tvCheck3.setTextColor(Color.GREEN);
			} else {
				tvCheck3.setText("x");
				tvCheck3.setTextColor(Color.RED);
			}
		}
	}

	public void checkB4() {
		// Vertex of the parabola is x = -b/(2a), y = f(x). For example, a = 2, b = -4, c = 1 gives
		// x = 1 and y = 2 - 4 + 1 = -1. Both are stored before the input is parsed, so they are
		// set even when the student's entry fails.
		xct = -1 * coefB / (2 * coefA);
		yct = coefA * xct * xct + coefB * xct + coefC;
	    String sxct = etXct.getText().toString().trim();
	    String syct = etYct.getText().toString().trim();
		try{
	    userVertexX = (Float) Result(sxct);
		userVertexY = (Float) Result(syct);
		if (Math.abs(xct - userVertexX) < 0.001
				&& Math.abs(yct - userVertexY) < 0.001) {
			tvCheck4.setText("√");
			tvCheck4.setTextColor(Color.GREEN);
		} else {
			tvCheck4.setText("x");
			tvCheck4.setTextColor(Color.RED);
		}
	}catch (Exception e)
	{
		tvCheck4.setText("x");
		tvCheck4.setTextColor(Color.RED);
	}
	}

	/**
	 * Passes only when the vertex typed into the variation table matches the one from checkB4 and
	 * all six spinner choices fit the sign of a.
	 */
	public void checkB5() {
		sxctbbt = etXctbbt.getText().toString().trim();
		syctbbt = etYctbbt.getText().toString().trim();
		try{
		    xctbbt = (Float) Result(sxctbbt);
			yctbbt = (Float) Result(syctbbt);
			if (Math.abs(xctbbt - xct) < 0.001 && Math.abs(yctbbt - yct) < 0.001) {
				// For a > 0 the derivative sign goes from "-" to "+", both ends tend to "+ ∞", and
				// the arrows read "\\" then "/". The a < 0 branch expects the mirror image.
				if (coefA > 0) {
					if (spnDauvetrai.equals("-") && spnDauvephai.equals("+")) {
						if (spnGioihanvetrai.equals("+ ∞")
								&& spnGioihanvephai.equals("+ ∞")) {
							if (spnChieubtvt.equals("\\")
									&& spnChieubtvp.equals("/")) {
								tvCheck5.setText("√");
								tvCheck5.setTextColor(Color.GREEN);
							} else {
								tvCheck5.setText("x");
								tvCheck5.setTextColor(Color.RED);
							}
						} else {
							tvCheck5.setText("x");
							tvCheck5.setTextColor(Color.RED);
						}
					} else {
						tvCheck5.setText("x");
						tvCheck5.setTextColor(Color.RED);
					}
				}
				if (coefA < 0) {
					if (spnDauvetrai.equals("+") && spnDauvephai.equals("-")) {
						if (spnGioihanvetrai.equals("- ∞")
								&& spnGioihanvephai.equals("- ∞")) {
							if (spnChieubtvt.equals("/")
									&& spnChieubtvp.equals("\\")) {
								tvCheck5.setText("√");
								tvCheck5.setTextColor(Color.GREEN);
							} else {
								tvCheck5.setText("x");
								tvCheck5.setTextColor(Color.RED);
							}
						} else {
							tvCheck5.setText("x");
							tvCheck5.setTextColor(Color.RED);
						}
					} else {
						tvCheck5.setText("x");
						tvCheck5.setTextColor(Color.RED);
					}
				}
			} else {
				tvCheck5.setText("x");
				tvCheck5.setTextColor(Color.RED);
			}
		}catch (Exception e)
		{
			tvCheck5.setText("x");
			tvCheck5.setTextColor(Color.RED);
		}
	}

	public void checkB6() {
		// Checks two points the student chooses rather than fixed ones: each (x, y) must satisfy y
		// = ax² + bx + c within 0.001. For example, a = 1, b = 0, c = 0 accepts (2, 4).
		sx1 = etX1.getText().toString().trim();
		sx2 = etX2.getText().toString().trim();
		sy1 = etY1.getText().toString().trim();
		sy2 = etY2.getText().toString().trim();
		try{
		x1 = (Float) Result(sx1);
		x2 = (Float) Result(sx2);
		y1 = (Float) Result(sy1);
		y2 = (Float) Result(sy2);
		float kq1 = coefA * x1 * x1 + coefB * x1 + coefC;
		float kq2 = coefA * x2 * x2 + coefB * x2 + coefC;
		if (Math.abs(kq1 - y1) < 0.001 && Math.abs(kq2 - y2) < 0.001) {
			tvCheck6.setText("√");
			tvCheck6.setTextColor(Color.GREEN);
		} else {
			tvCheck6.setText("x");
			tvCheck6.setTextColor(Color.RED);
		}
	}catch (Exception e)
	{
		tvCheck6.setText("x");
		tvCheck6.setTextColor(Color.RED);
	}
	}

	public void setChieuBienThien() {

		// Both direction spinners are built from the same Variables.NAME and Variables.IMAGES
		// data; their listeners map item ids to the arrow symbols.
		spChieubtvt.setAdapter(new MyCustomAdapter(this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));
		spChieubtvp.setAdapter(new MyCustomAdapter(this,
				R.layout.spinner_chieubienthien, Variables.NAME,
				Variables.IMAGES));

	}

	/**
	 * Shows a long toast on the application context.
	 */
	public void thongbao(String str) {
		Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
	}

	/**
	 * Only drawing is disabled here; the inputs and the check button stay enabled until stateEnd
	 * runs.
	 */
	public void stateStart() {

		btDraw.setEnabled(false);
	}

	/**
	 * With b = true this would re-enable every input and the check button and disable drawing; the
	 * only call here passes false. etResult is never touched.
	 */
	public void stateEnd(boolean b) {

		btCheck.setEnabled(b);
		btDraw.setEnabled(!b);

		spCuctri.setEnabled(b);
		spDauvetrai.setEnabled(b);
		spDauvephai.setEnabled(b);
		spGioihanvetrai.setEnabled(b);
		spGioihanvephai.setEnabled(b);
		spChieubtvt.setEnabled(b);
		spChieubtvp.setEnabled(b);
		etTxd.setEnabled(b);
		etAp.setEnabled(b);
		etBp.setEnabled(b);
		etXct.setEnabled(b);
		etYct.setEnabled(b);
		etXctbbt.setEnabled(b);
		etYctbbt.setEnabled(b);
		etX1.setEnabled(b);
		etX2.setEnabled(b);
		etY1.setEnabled(b);
		etY2.setEnabled(b);
	}

	public void RandomHeso() {
		// a comes from randomHSD, which never yields a zero numerator; b and c come from
		// randomHSA, which can yield zero.
		strA = randomHSD();
		strB = randomHSA();
		strC = randomHSA();
	}

	// hàm random hệ số a
	public String randomHSD() {
		// Picks one of two forms with equal odds. The numerator is always 1-9, so the numerator of
		// a is never zero. With prefixes taken from b, the output looks like "-7" or "-3/√5".
		String hs = null;
		String[] b = { "√", "", "-" };
		int check = (int) (Math.random() * 2);
		int i, j, k, l;
		if (check == 0) {
			i = (int) ((Math.random() * 10)); // Từ 0-9
			k = (int) (Math.random() * 3); // random dau
			while (i == 0) {
				i = (int) ((Math.random() * 10));
			} // khong = 0
			hs = b[k] + i;
		}
		if (check == 1) {
			i = (int) ((Math.random() * 10)); // Từ 0-9
			j = (int) ((Math.random() * 10)); // Từ 0-9
			k = (int) (Math.random() * 3); // random dau
			// l only takes 0 or 1, so the denominator's prefix is "√" or none, never "-".
			l = (int) (Math.random() * 2); // Random dau
			while (i == 0) {
				i = (int) ((Math.random() * 10));
			} // khong = 0
			// The denominator j ends up between 2 and 9, because 1 is rejected along with 0.
			while (j == 0 || j == 1) {
				j = (int) ((Math.random() * 10));
			} // khong == 0 va == 1
			hs = b[k] + i + "/" + b[l] + j;
		}
		return hs;
	}

	/**
	 * Uses the same two forms as randomHSD with equal odds, except that the whole-number form may
	 * be zero. check is only 0 or 1, so one branch always assigns hs.
	 */
	public String randomHSA() {
		String hs = null;
		String[] b = { "√", "", "-" };
		int check = (int) (Math.random() * 2);
		int i, j, k, l;
		if (check == 0) {
			i = (int) ((Math.random() * 10)); // Từ 0-9
			k = (int) (Math.random() * 3); // random dau
			// A zero is always written with the "-" prefix, giving "-0", so this form never
			// produces "√0" or a bare "0".
			if (i == 0) {
				k = 2;
			}
			hs = b[k] + i;
		}
		if (check == 1) {
			i = (int) ((Math.random() * 10)); // Từ 0-9
			j = (int) ((Math.random() * 10)); // Từ 0-9
			k = (int) (Math.random() * 3); // random dau
			l = (int) (Math.random() * 2); // Random dau
			while (i == 0) {
				i = (int) ((Math.random() * 10));
			} // khong = 0
			while (j == 0 || j == 1) {
				j = (int) ((Math.random() * 10));
			} // khong == 0 va == 1
			hs = b[k] + i + "/" + b[l] + j;
		}
		return hs;
	}

	public void showHS() {
		// Exact float comparisons pick the term text: an a of exactly 1 or -1 prints as x² or -x²,
		// and any other value prints strA as it is, followed by x².
		if (coefA != 1 && coefA != -1) {
			termA = strA + "x\u00B2";
		}
		if (coefA == 1) {
			termA = "x\u00B2";
		}
		if (coefA == -1) {
			termA = "-x\u00B2";
		}

		// A positive b gets an explicit " + " separator, while a negative strB already starts with
		// "-". Zero prints a single space, so a = -2, b = 0, c = 3 yields "y = -2x²  + 3".
		if (coefB != 1 && coefB != -1) {
			if (coefB > 0) {
				termB = " + " + strB + "x";
			}
		}
		if (coefB < 0) {
			termB = " " + strB + "x";
		}
		if (coefB == 0) {
			termB = " ";
		}
		if (coefB == 1) {
			termB = " + x";
		}
		if (coefB == -1) {
			termB = " - x";
		}

		if (coefC != 1 && coefC != -1) {

			if (coefC > 0) {
				termC = " + " + strC;
			}
		}
		if (coefC < 0) {
			termC = " " + strC;
		}
		if (coefC == 0) {
			termC = " ";
		}
		// Unlike b, a c of ±1 keeps its own string, because a constant term cannot be dropped.
		if (coefC == 1) {
			termC = " + " + strC;
		}
		if (coefC == -1) {
			termC = " " + strC;
		}
		equationText = "y = " + termA + termB + termC;
		tvHamso.setText(equationText);
	}

	/**
	 * Returns a Float on success or the String "error" otherwise. Callers cast to Float and rely
	 * on the resulting ClassCastException to treat "error" as a wrong answer.
	 */
	public Object Result(String str) {

		KiemTraChuoi ktc = new KiemTraChuoi();
		String check;
		Object o = null;
		check = ktc.FormatExpression(str);

		// Inside the class, "*-/" is a range covering * + , - . /. The pattern is tested on the
		// FormatExpression output, while the conversion below uses the original str.
		Pattern p = Pattern.compile("[0-9+*-/c^()\\s]+");

		if (!p.matcher(check).matches()) {

			o = "error";
		}

		else {
			// Infix2Postfix rewrites the expression, and the evaluated value is narrowed to float
			// before boxing.
			String postfix = ktc.Infix2Postfix(str);
			o = (float) ktc.EvaluatePostfix(postfix);
		}

		return o;
	}

	public void onBackPressed() {
		// A back press first hides the custom keyboard if it is visible; only a later press closes
		// the screen.
		if (mCustomKeyboard.isCustomKeyboardVisible()) {
			mCustomKeyboard.hideCustomKeyboard();
		} else {
			this.finish();
		}
	}

	/**
	 * etTxd is not registered with the custom keyboard; only the ten numeric answer fields below
	 * are.
	 */
	public void input() {
		// Tạo đối tượng
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview,
				R.xml.hexkbd);
		// Gán trỏ đầu vào cho bàn phím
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
		// The result field is disabled so that text enters it only through the calculator buttons.
		etResult = (EditText) findViewById(R.id.etResult);
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);

		// Khởi tạo nút mở rộng SlidingDrawer
		slideButton = (ImageView) findViewById(R.id.slideButton);
		// The drawer listeners swap the handle icon between down and up to match the drawer's
		// state.
		SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
		// Xét trạng thái mở SlidingDrawer
		SlidingDrawer
				.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
					public void onDrawerOpened() {
						slideButton.setImageResource(R.drawable.down);
					}
				});
		// Xét trạng thái ẩn SlidingDrawer
		SlidingDrawer
				.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
					public void onDrawerClosed() {
						slideButton.setImageResource(R.drawable.up);
					}
				});

		Button bt0, bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9;
		Button btDel, btAc, btCong, btTru, btNhan, btChia, btCham;
		Button btXm2, btXm3, btXmy, btCan, btMongoac, btDongngoac;
		Button btBang;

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

		bt0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each key appends its symbol at the end of etResult; nothing checks the
				// expression until "=" is pressed.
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
		// Hàm lũy thừa
		btXm2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The power keys append caret notation, which Result's pattern allows.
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

				// Removes the one character before the cursor; start > 0 skips a cursor at the
				// start and the -1 returned when there is no selection.
				editable = etResult.getText();
				int start = etResult.getSelectionStart();
				if (editable != null && start > 0) {
					editable.delete(start - 1, start);
				}
			}
		});

		btAc.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// AC clears the whole expression.
				etResult.setText("");
			}
		});

		btBang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Evaluates the typed expression and replaces it with the result. An invalid
				// expression throws inside the try, and the field is left unchanged.
				String sResult = etResult.getText().toString().trim();
				try {
					float Result = (Float) Result(sResult);
					// The cast to int binds before "/2", so "(int)Result/2" is integer division.
					// Whole numbers give a difference of 0 or ±0.5 and are shown without ".0". For
					// example, 3 gives 1.5 - 1 = 0.5 and is shown as "3", while 2.5 gives 1.25 - 1
					// = 0.25 and is shown as "2.5". A negative whole number such as -3 gives -0.5,
					// and is shown as "-3".
					if((Result/2 - (int)Result/2) == 0 || Math.abs(Result/2 - (int)Result/2) == 0.5)
						etResult.setText(""+(int)(Result)+"");
					else
					etResult.setText(""+Result);
				} catch (Exception e) {
				}

			}
		});
	}

	// Khai báo menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the shared options menu for this screen.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	// bat su kien click menu
	public boolean onOptionsItemSelected(MenuItem item) {
		// Help and about are launched by action string alone, with no extras.
		switch (item.getItemId()) {
		case R.id.help:
			Intent help = new Intent("android.intent.action.HELP");
			startActivity(help);
			break;

		case R.id.about:
			Intent it = new Intent("android.intent.action.ABOUT");
			startActivity(it);
			break;

		case R.id.exit:
			// Exit finishes this screen and brings MainMenu forward with FLAG_ACTIVITY_CLEAR_TOP,
			// which removes the activities above it, and passes EXIT = true.
			finish();
			Intent closeApp = new Intent(getApplicationContext(),
					MainMenu.class);
			closeApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			closeApp.putExtra("EXIT", true);
			startActivity(closeApp);
			break;

		default:
			break;
		}
		// Returns false even after an item is handled.
		return false;
	}
}
