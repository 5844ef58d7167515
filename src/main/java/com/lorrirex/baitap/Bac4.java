/*
 * Runs a self-checking exercise on a randomly generated quartic y = ax⁴ + bx² + c. onCreate builds
 * the coefficient strings, parses them with Result into a, b and c, shows the formula and wires
 * every input. Spinner and radio listeners store the chosen labels in string fields and enable or
 * disable the matching inputs. The Check button then runs checkB1 through checkB7, which mostly
 * write a green √ or red x into their own TextViews; checkB3 and checkB6 also store computed
 * critical and inflection points that the Draw button packs into a Bundle for Ve. A sliding-drawer
 * calculator evaluates typed expressions through the same Result parser.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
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

/**
 * All state lives in instance fields shared between listeners and check methods: listeners write
 * selection strings, and the check methods compare those strings against literal labels.
 */
public class Bac4 extends Activity {

	/**
	 * Created by input(), which onCreate calls first; onBackPressed dereferences it, so it must
	 * exist before any back press.
	 */
	CustomKeyboard mCustomKeyboard;

	/*
	 * y = ax4 + bx2 + c
	 */
	float a, b, c, xbp, ap, bp, xdu1, ydu1, xdu2, ydu2;
	/**
	 * User answers for the two inflection points, parsed in checkB6; the lowercase xdu/ydu fields
	 * hold the computed values they are compared with.
	 */
	float Xdu1, Ydu1, Xdu2, Ydu2;
	/**
	 * a2p and b2p are the parsed second-derivative answers; xct/yct are the computed critical
	 * points and xbpdu is -b/(6a), written by checkB3 or checkB6 and later sent to the drawing
	 * screen.
	 */
	float a2p, b2p, xct1, yct1, xct2, yct2, xct3, yct3, xbpdu;
	/**
	 * Sample points typed by the user, checked in checkB7 against the curve.
	 */
	float x1, x2, y1, y2;
	/**
	 * Parsed critical-point answers from checkB3.
	 */
	float nx1, nx2, nx3, ny1, ny2, ny3;

	/**
	 * One result marker per check, plus the label that shows the formula.
	 */
	TextView tvCheck1, tvCheck2, tvCheck3, tvCheck4, tvCheck5, tvCheck6,
			tvCheck7, tvHamso;

	EditText etTxd, etX1, etX2, etY1, etY2, etAp, etBp, etNghiemx1,
			etNghiemy1, etNghiemx2, etNghiemy2, etNghiemx3, etNghiemy3,
			etXctbbt3n1, etXctbbt3n2, etXctbbt3n3, etYctbbt3n1, etYctbbt3n2,
			etYctbbt3n3, etXctbbt1n, etYctbbt1n, etA2p, etB2p, etXdu1, etXdu2,
			etYdu1, etYdu2;
	/**
	 * Each spinner's listener copies the chosen item into a matching string field, and the check
	 * methods read those fields rather than the spinners.
	 */
	Spinner spNghiemb4, spLimy1, spLimy2, spDauk1, spChieubtk1, spDauk2,
			spChieubtk2, spDauk3, spChieubtk3, spDauk4, spChieubtk4,
			spDauvetrai1n, spChieubtvt1n, spDauvephai1n, spChieubtvp1n,
			spGioihanvetrai1n, spGioihanvephai1n, spDiemuon, spGioihanvetrai3n,
			spGioihanvephai3n;

	RadioGroup rdgBbt;
	RadioButton rd1n, rd3n;
	ImageButton btCheck, btCancel, btDraw;
	/**
	 * Raw edit-text contents and labels stored by the spinner listeners. sa, sb and sc are the
	 * generated coefficient strings, and s is the full formula text shown on screen and passed to
	 * the drawing screen. A selection field stays null until its listener runs.
	 */
	String sa, sb, sc, sap, sbp, sLimy1, sLimy2, sChieubtk1, sChieubtk2,
			sChieubtk3, sChieubtk4, sChieubtvt1n, sChieubtvp1n, sNghiemx1,
			sNghiemx2, sNghiemx3, sNghiemy1, sNghiemy2, sNghiemy3, s, s1, s2,
			s3, sGioihanvetrai3n, sGioihanvephai3n, sGioihanvetrai1n,
			sGioihanvephai1n, sDauk1, sDauk2, sDauk3, sDauk4, sDauvetrai1n,
			sDauvephai1n, sXctbbt3n1, sXctbbt3n2, sXctbbt3n3, sXctbbt1n,
			sDiemuon, sA2p, sB2p, sYctbbt3n1, sYctbbt3n2, sYctbbt3n3,
			sYctbbt1n, sXdu1, sXdu2, sYdu1, sYdu2, sNghiemb4, txd, sx1, sx2,
			sy1, sy2;

	/**
	 * Parsed variation-table answers from checkB5, for the three-extremum (3n) and one-extremum
	 * (1n) layouts.
	 */
	float Xctbbt1n, Yctbbt1n, Xctbbt3n1, Xctbbt3n2, Xctbbt3n3, Yctbbt3n1,
			Yctbbt3n2, Yctbbt3n3;

	// Sliding drawer
	ImageView slideButton;

	SlidingDrawer SlidingDrawer;

	EditText etResult; // Calculator

	Editable editable; // Calculator

	/**
	 * Reused on every Draw click; each put overwrites the earlier value stored under the same key.
	 */
	Bundle bdlSent = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baitap_b4);
		setTitle("Bài tập");
		// Registers the custom keyboard for the answer fields before anything else; etTxd and the
		// calculator field are not among them.
		input();

		// Coefficients are generated as display strings first and then parsed; a, b and c must
		// hold numbers before showHS or any listener or check reads them.
		RandomHeso();
		// Result returns a Float only for text its pattern accepts, so these casts rely on the
		// generated strings passing that pattern.
		a = (Float) Result(sa);
		b = (Float) Result(sb);
		c = (Float) Result(sc);
		// Looked up before showHS, which writes the formula into it.
		tvHamso = (TextView) findViewById(R.id.tvHamso);
		tvCheck1 = (TextView) findViewById(R.id.tvCheck1);
		tvCheck2 = (TextView) findViewById(R.id.tvCheck2);
		tvCheck3 = (TextView) findViewById(R.id.tvCheck3);
		tvCheck4 = (TextView) findViewById(R.id.tvCheck4);
		tvCheck5 = (TextView) findViewById(R.id.tvCheck5);
		tvCheck6 = (TextView) findViewById(R.id.tvCheck6);
		tvCheck7 = (TextView) findViewById(R.id.tvCheck7);

		// Button click
		btDraw = (ImageButton) findViewById(R.id.btDraw);
		btCancel = (ImageButton) findViewById(R.id.btCancel);
		btCheck = (ImageButton) findViewById(R.id.btCheck);
		// Edittext
		etTxd = (EditText) findViewById(R.id.etTxd);
		etX1 = (EditText) findViewById(R.id.etX1);
		etX2 = (EditText) findViewById(R.id.etX2);
		etY1 = (EditText) findViewById(R.id.etY1);
		etY2 = (EditText) findViewById(R.id.etY2);
		etAp = (EditText) findViewById(R.id.etAp);
		etBp = (EditText) findViewById(R.id.etBp);
		etNghiemx1 = (EditText) findViewById(R.id.etNghiemx1);
		etNghiemx2 = (EditText) findViewById(R.id.etNghiemx2);
		etNghiemx3 = (EditText) findViewById(R.id.etNghiemx3);
		etNghiemy1 = (EditText) findViewById(R.id.etNghiemy1);
		etNghiemy2 = (EditText) findViewById(R.id.etNghiemy2);
		etNghiemy3 = (EditText) findViewById(R.id.etNghiemy3);
		etXctbbt3n1 = (EditText) findViewById(R.id.etXctbbt3n1);
		etXctbbt3n2 = (EditText) findViewById(R.id.etXctbbt3n2);
		etXctbbt3n3 = (EditText) findViewById(R.id.etXctbbt3n3);
		etYctbbt3n1 = (EditText) findViewById(R.id.etYctbbt3n1);
		etYctbbt3n2 = (EditText) findViewById(R.id.etYctbbt3n2);
		etYctbbt3n3 = (EditText) findViewById(R.id.etYctbbt3n3);
		etXctbbt1n = (EditText) findViewById(R.id.etXctbbt1n);
		etYctbbt1n = (EditText) findViewById(R.id.etYctbbt1n);
		etA2p = (EditText) findViewById(R.id.etA2p);
		etB2p = (EditText) findViewById(R.id.etB2p);
		etXdu1 = (EditText) findViewById(R.id.etXdu1);
		etXdu2 = (EditText) findViewById(R.id.etXdu2);
		etYdu1 = (EditText) findViewById(R.id.etYdu1);
		etYdu2 = (EditText) findViewById(R.id.etYdu2);

		spNghiemb4 = (Spinner) findViewById(R.id.spNghiemb4);
		spLimy1 = (Spinner) findViewById(R.id.spLimy1);
		spLimy2 = (Spinner) findViewById(R.id.spLimy2);
		spDauk1 = (Spinner) findViewById(R.id.spDauk1);
		spDauk2 = (Spinner) findViewById(R.id.spDauk2);
		spDauk3 = (Spinner) findViewById(R.id.spDauk3);
		spDauk4 = (Spinner) findViewById(R.id.spDauk4);
		spGioihanvetrai3n = (Spinner) findViewById(R.id.spGioihanvetrai3n);
		spGioihanvephai3n = (Spinner) findViewById(R.id.spGioihanvephai3n);
		spChieubtk1 = (Spinner) findViewById(R.id.spChieubtk1);
		spChieubtk2 = (Spinner) findViewById(R.id.spChieubtk2);
		spChieubtk3 = (Spinner) findViewById(R.id.spChieubtk3);
		spChieubtk4 = (Spinner) findViewById(R.id.spChieubtk4);
		spDauvetrai1n = (Spinner) findViewById(R.id.spDauvetrai1n);
		spDauvephai1n = (Spinner) findViewById(R.id.spDauvephai1n);
		spGioihanvetrai1n = (Spinner) findViewById(R.id.spGioihanvetrai1n);
		spChieubtvt1n = (Spinner) findViewById(R.id.spChieubtvt1n);
		spGioihanvephai1n = (Spinner) findViewById(R.id.spGioihanvephai1n);
		spChieubtvp1n = (Spinner) findViewById(R.id.spChieubtvp1n);
		spDiemuon = (Spinner) findViewById(R.id.spDiemuon);
		rd3n = (RadioButton) findViewById(R.id.rd3n);
		rd1n = (RadioButton) findViewById(R.id.rd1n);
		rdgBbt = (RadioGroup) findViewById(R.id.rdgBbt);

		// The one-extremum table starts disabled; the three-extremum inputs keep their layout
		// state until a radio button is chosen.
		showbbt1n(false);
		// Installs the arrow adapters on the six direction spinners.
		setChieuBienThien();
		showHS();

		// Draw stays disabled until a check has run, because the points it sends are computed
		// during checking.
		stateStart();

		Calculator();
		
		spNghiemb4.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				// Stored for checkB3, which compares it with the same two labels; any other label
				// leaves the six fields as they are.
				sNghiemb4 = parent.getItemAtPosition(pos).toString();
				if (sNghiemb4.equals("Có 1 nghiệm")) {
					etNghiemx1.setEnabled(true);
					etNghiemy1.setEnabled(true);
					etNghiemx2.setEnabled(false);
					etNghiemy2.setEnabled(false);
					etNghiemx3.setEnabled(false);
					etNghiemy3.setEnabled(false);
				}
				if (sNghiemb4.equals("Có 3 nghiệm")) {
					etNghiemx1.setEnabled(true);
					etNghiemx2.setEnabled(true);
					etNghiemx3.setEnabled(true);
					etNghiemy1.setEnabled(true);
					etNghiemy2.setEnabled(true);
					etNghiemy3.setEnabled(true);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		spLimy1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				// sLimy1 and sLimy2 are read by checkB4 and also serve as the expected endpoint
				// labels in checkB5.
				sLimy1 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		spLimy2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sLimy2 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Enables one variation-table layout and disables the other; checkB5 then requires the
		// layout that matches the sign of -b/(2a).
		rdgBbt.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rd3n:
					showbbt1n(false);
					showbbt3n(true);
					break;
				case R.id.rd1n:
					showbbt3n(false);
					showbbt1n(true);
					break;
				}
			}
		});

		spDauk1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				// The derivative-sign labels ("+" or "-") are compared literally in checkB5.
				sDauk1 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spDauk2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sDauk2 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spDauk3.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sDauk3 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spDauk4.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sDauk4 = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// A spinner keeps only its latest listener, so the identical one registered for
		// spDauvetrai1n further down replaces this one.
		spDauvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sDauvetrai1n = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Also replaced later by an identical listener for spDauvephai1n.
		spDauvephai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sDauvephai1n = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spGioihanvephai3n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				// Endpoint labels for the three-extremum table; checkB5 expects them to equal the
				// limit labels.
				sGioihanvephai3n = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spGioihanvetrai3n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvetrai3n = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spGioihanvephai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvephai1n = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spGioihanvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvetrai1n = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spChieubtk1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				// Item id 0 becomes "/" (increasing) and any other id "\" (decreasing); checkB5
				// compares these two strings, not the spinner text.
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0) {
					sChieubtk1 = "/";
				} else {
					sChieubtk1 = "\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spChieubtk2.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0) {
					sChieubtk2 = "/";
				} else {
					sChieubtk2 = "\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spChieubtk3.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0) {
					sChieubtk3 = "/";
				} else {
					sChieubtk3 = "\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spChieubtk4.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0) {
					sChieubtk4 = "/";
				} else {
					sChieubtk4 = "\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Second registration with the same body; this later listener is the one that stays
		// attached.
		spDauvephai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sDauvephai1n = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spDauvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sDauvetrai1n = parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spChieubtvt1n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				// Direction arrows for the one-extremum table, mapped the same way as the
				// four-interval spinners.
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0) {
					sChieubtvt1n = "/";
				} else {
					sChieubtvt1n = "\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spChieubtvp1n.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0) {
					sChieubtvp1n = "/";
				} else {
					sChieubtvp1n = "\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spDiemuon.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				// Label read by checkB6, which tests it against "Có điểm uốn".
				sDiemuon = parent.getItemAtPosition(pos).toString();
				int id = (int) parent.getItemIdAtPosition(pos);
				// This is the same quantity as xbpdu in checkB6: xb > 0 means two inflection
				// points; xb == 0 opens one pair of fields, though checkB6 counts no inflection there.
				// If xb < 0 and item 1 is chosen, the fields keep their current enabled state.
				float xb = (-1 * Bac4.this.b) / (6 * Bac4.this.a);
				if (id == 1) {
					if (xb > 0) {
						etXdu1.setEnabled(true);
						etXdu2.setEnabled(true);
						etYdu1.setEnabled(true);
						etYdu2.setEnabled(true);
					}
					if (xb == 0) {
						etXdu1.setEnabled(true);
						etXdu2.setEnabled(false);
						etYdu1.setEnabled(true);
						etYdu2.setEnabled(false);
					}
				} else {
					// Any other item disables all four inflection fields.
					etXdu1.setEnabled(false);
					etXdu2.setEnabled(false);
					etYdu1.setEnabled(false);
					etYdu2.setEnabled(false);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		btCheck.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// All seven checks always run, so every marker is refreshed; checkB3 and checkB6
				// also store the points that Draw sends later.
				checkB1();
				checkB2();
				checkB3();
				checkB4();
				checkB5();
				checkB6();
				checkB7();
				// Locks every input and the Check button and enables Draw, so the exercise can be
				// checked only once on this screen.
				stateEnd(false);
			}
		});
		btDraw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// "hamso" carries "b4" as the function kind, and the other keys are the
				// coefficients and computed points. When -b/(2a) <= 0, the xct/yct fields are
				// never assigned and keep Java's default 0; the same holds for the xdu/ydu fields
				// when -b/(6a) < 0.
				Intent it = new Intent(Bac4.this, Ve.class);
				bdlSent.putString("hamso", "b4");
				bdlSent.putString("hs", s);
				bdlSent.putFloat("a", a);
				bdlSent.putFloat("b", b);
				bdlSent.putFloat("c", c);
				bdlSent.putFloat("xbp", xbp);
				bdlSent.putFloat("xbpdu", xbpdu);
				bdlSent.putFloat("xdu1", xdu1);
				bdlSent.putFloat("ydu1", ydu1);
				bdlSent.putFloat("xdu2", xdu2);
				bdlSent.putFloat("ydu2", ydu2);
				bdlSent.putFloat("xct1", xct1);
				bdlSent.putFloat("xct2", xct2);
				bdlSent.putFloat("xct3", xct3);
				bdlSent.putFloat("yct1", yct1);
				bdlSent.putFloat("yct2", yct2);
				bdlSent.putFloat("yct3", yct3);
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
		// Accepts "r" in either case and ignores surrounding spaces.
		txd = etTxd.getText().toString().trim().toLowerCase();
		if (txd.equals("r")) {
			tvCheck1.setText("√");
			tvCheck1.setTextColor(Color.GREEN);
		} else {
			tvCheck1.setText("x");
			tvCheck1.setTextColor(Color.RED);
		}
	}

	public void checkB2() {
		// Rejected text comes back from Result as "error", and its Float cast throws. That
		// exception, like any other, lands in the catch and marks the step wrong.
		sap = etAp.getText().toString().trim();
		sbp = etBp.getText().toString().trim();
		try {
			ap = (Float) Result(sap);
			bp = (Float) Result(sbp);
			// y' = 4ax³ + 2bx, so the expected coefficients are 4a and 2b. Example: a = 2, b = -3
			// expects 8 and -6.
			float ypr1 = 4 * a;
			float ypr2 = 2 * b;
			// An answer passes when it is within 0.001 of the exact value.
			if (Math.abs(ap - ypr1) < 0.001 && Math.abs(bp - ypr2) < 0.001) {
				tvCheck2.setText("√");
				tvCheck2.setTextColor(Color.GREEN);
			} else {
				tvCheck2.setText("x");
				tvCheck2.setTextColor(Color.RED);
			}
		} catch (Exception e) {
			tvCheck2.setText("x");
			tvCheck2.setTextColor(Color.RED);
		}
	}

	public void checkB3() {
		sNghiemx1 = etNghiemx1.getText().toString().trim();
		sNghiemx2 = etNghiemx2.getText().toString().trim();
		sNghiemx3 = etNghiemx3.getText().toString().trim();
		sNghiemy1 = etNghiemy1.getText().toString().trim();
		sNghiemy2 = etNghiemy2.getText().toString().trim();
		sNghiemy3 = etNghiemy3.getText().toString().trim();
		// y' = 2x(2ax² + b) vanishes at x = 0 and at x² = -b/(2a), so xbp > 0 gives three critical
		// points and xbp <= 0 gives only x = 0. Example: a = 1, b = -2, c = 3 gives xbp = 1 and
		// the points (0, 3), (1, 2), (-1, 2).
		xbp = (-1 * b) / (2 * a);
		if (xbp > 0) {
			xct1 = 0;
			xct2 = (float) Math.sqrt(xbp);
			xct3 = (float) (-1 * Math.sqrt(xbp));
			yct1 = c;
			yct2 = a * xct2 * xct2 * xct2 * xct2 + b * xct2 * xct2 + c;
			yct3 = a * xct3 * xct3 * xct3 * xct3 + b * xct3 * xct3 + c;
		}
		try {
			// The first pair is parsed in both cases; an empty or rejected entry jumps to the
			// outer catch.
			nx1 = (Float) Result(sNghiemx1);
			ny1 = (Float) Result(sNghiemy1);
			// Only (0, c) exists here; x must equal 0 exactly, while y has the 0.001 tolerance.
			if (xbp <= 0) {
				// If the spinner never reported a selection, sNghiemb4 is null and the resulting
				// exception is caught below.
				if (sNghiemb4.equals("Có 1 nghiệm")) {
					if (nx1 == 0 && Math.abs(ny1 - c) < 0.001) {
						tvCheck3.setText("√");
						tvCheck3.setTextColor(Color.GREEN);
					} else {
						tvCheck3.setText("x");
						tvCheck3.setTextColor(Color.RED);
					}
				} else {
					tvCheck3.setText("x");
					tvCheck3.setTextColor(Color.RED);
				}
			} else {
				if (sNghiemb4.equals("Có 3 nghiệm")) {
					try {
						nx2 = (Float) Result(sNghiemx2);
						ny2 = (Float) Result(sNghiemy2);
						nx3 = (Float) Result(sNghiemx3);
						ny3 = (Float) Result(sNghiemy3);
						// The marker starts as wrong. Each of the six orderings below can
						// overwrite it with √, so the three points may be entered in any order.
						tvCheck3.setText("x");
						tvCheck3.setTextColor(Color.RED);
						if (Math.abs(nx1 - xct1) < 0.001 && Math.abs(ny1 - yct1) < 0.001) {
							if (Math.abs(nx2 - xct2) < 0.001 && Math.abs(ny2 - yct2) < 0.001) {
								if (Math.abs(nx3 - xct3) < 0.001 && Math.abs(ny3 - yct3) < 0.001) {
									tvCheck3.setText("√");
									tvCheck3.setTextColor(Color.GREEN);
								}
							}
							if (Math.abs(nx2 - xct3) < 0.001 && Math.abs(ny2 - yct3) < 0.001) {
								if (Math.abs(nx3 - xct2) < 0.001 && Math.abs(ny3 - yct2) < 0.001) {
									tvCheck3.setText("√");
									tvCheck3.setTextColor(Color.GREEN);
								}
							}
						}
						if (Math.abs(nx1 - xct2) < 0.001 && Math.abs(ny1 - yct2) < 0.001) {
							if (Math.abs(nx2 - xct1) < 0.001 && Math.abs(ny2 - yct1) < 0.001) {
								if (Math.abs(nx3 - xct3) < 0.001 && Math.abs(ny3 - yct3) < 0.001) {
									tvCheck3.setText("√");
									tvCheck3.setTextColor(Color.GREEN);
								}
							}
							if (Math.abs(nx2 - xct3) < 0.001 && Math.abs(ny2 - yct3) < 0.001) {
								if (Math.abs(nx3 - xct1) < 0.001 && Math.abs(ny3 - yct1) < 0.001) {
									tvCheck3.setText("√");
									tvCheck3.setTextColor(Color.GREEN);
								}
							}
						}
						if (Math.abs(nx1 - xct3) < 0.001 && Math.abs(ny1 - yct3) < 0.001) {
							if (Math.abs(nx2 - xct2) < 0.001 && Math.abs(ny2 - yct2) < 0.001) {
								if (Math.abs(nx3 - xct1) < 0.001 && Math.abs(ny3 - yct1) < 0.001) {
									tvCheck3.setText("√");
									tvCheck3.setTextColor(Color.GREEN);
								}
							}
							if (Math.abs(nx2 - xct1) < 0.001 && Math.abs(ny2 - yct1) < 0.001) {
								if (Math.abs(nx3 - xct2) < 0.001 && Math.abs(ny3 - yct2) < 0.001) {
									tvCheck3.setText("√");
									tvCheck3.setTextColor(Color.GREEN);
								}
							}
						}

					} catch (Exception e) {
						tvCheck3.setText("x");
						tvCheck3.setTextColor(Color.RED);
					}
				} else {
					tvCheck3.setText("x");
					tvCheck3.setTextColor(Color.RED);
				}
			}
		} catch (Exception e) {
			tvCheck3.setText("x");
			tvCheck3.setTextColor(Color.RED);
		}
	}

	public void checkB4() {
		// Even degree means the sign of a fixes both limits: a > 0 gives +∞ at both ends, and the
		// else branch expects -∞. The strings must match the spinner labels exactly, spacing
		// included.
		if (a > 0) {
			if (sLimy1.equals("+ ∞") && sLimy2.equals("+ ∞")) {
				tvCheck4.setText("√");
				tvCheck4.setTextColor(Color.GREEN);
			} else {
				tvCheck4.setText("x");
				tvCheck4.setTextColor(Color.RED);
			}
		} else {
			if (sLimy1.equals("- ∞") && sLimy2.equals("- ∞")) {
				tvCheck4.setText("√");
				tvCheck4.setTextColor(Color.GREEN);
			} else {
				tvCheck4.setText("x");
				tvCheck4.setTextColor(Color.RED);
			}
		}
	}

	public void checkB5() {
		int id = rdgBbt.getCheckedRadioButtonId();
		// Recomputed here so checkB5 gives the same case split even without relying on checkB3's
		// value.
		xbp = (-1 * b) / (2 * a);
		if (xbp > 0) {
			// Three extrema require the 3n radio button; choosing 1n, or nothing, marks the step
			// wrong.
			if (id == R.id.rd3n) {
				sXctbbt3n1 = etXctbbt3n1.getText().toString().trim();
				sXctbbt3n2 = etXctbbt3n2.getText().toString().trim();
				sXctbbt3n3 = etXctbbt3n3.getText().toString().trim();
				sYctbbt3n1 = etYctbbt3n1.getText().toString().trim();
				sYctbbt3n2 = etYctbbt3n2.getText().toString().trim();
				sYctbbt3n3 = etYctbbt3n3.getText().toString().trim();
				try {
					Xctbbt3n1 = (Float) Result(sXctbbt3n1);
					Xctbbt3n2 = (Float) Result(sXctbbt3n2);
					Xctbbt3n3 = (Float) Result(sXctbbt3n3);
					Yctbbt3n1 = (Float) Result(sYctbbt3n1);
					Yctbbt3n2 = (Float) Result(sYctbbt3n2);
					Yctbbt3n3 = (Float) Result(sYctbbt3n3);
					// Unlike checkB3, the order here is fixed and the points must be entered left
					// to right. Example: a = 1, b = -2, c = 3 expects x = -1, 0, 1 and y = 2, 3,
					// 2.
					float x1 = (float) -Math.sqrt(xbp);
					float x2 = 0;
					float x3 = (float) Math.sqrt(xbp);
					float y1 = a * x1 * x1 * x1 * x1 + b * x1 * x1 + c;
					float y2 = c;
					float y3 = a * x3 * x3 * x3 * x3 + b * x3 * x3 + c;
					if (Math.abs(Xctbbt3n1 - x1) < 0.001 && Math.abs(Xctbbt3n2 - x2) < 0.001
							&& Math.abs(Xctbbt3n3 - x3) < 0.001 && Math.abs(Yctbbt3n1 - y1) < 0.001
							&& Math.abs(Yctbbt3n2 - y2) < 0.001 && Math.abs(Yctbbt3n3 - y3) < 0.001) {
						// For a > 0, y' is negative, positive, negative, positive over the four
						// intervals, so the arrows read down, up, down, up.
						if (a > 0) {
							if (sDauk1.equals("-") && sDauk2.equals("+") && sDauk3.equals("-") && sDauk4.equals("+")) {
								// The left end must equal sLimy2 and the right end sLimy1; the a <
								// 0 branch uses the same pairing.
								if (sLimy2.equals(sGioihanvetrai3n) && sLimy1.equals(sGioihanvephai3n)) {
									if (sChieubtk1.equals("\\") && sChieubtk2.equals("/") && sChieubtk3.equals("\\")
											&& sChieubtk4.equals("/")) {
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
						} else {
							// For a < 0, every sign and arrow is reversed.
							if (sDauk1.equals("+") && sDauk2.equals("-") && sDauk3.equals("+") && sDauk4.equals("-")) {
								if (sLimy2.equals(sGioihanvetrai3n) && sLimy1.equals(sGioihanvephai3n)) {
									if (sChieubtk1.equals("/") && sChieubtk2.equals("\\") && sChieubtk3.equals("/")
											&& sChieubtk4.equals("\\")) {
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
				} catch (Exception e) {
					tvCheck5.setText("x");
					tvCheck5.setTextColor(Color.RED);
				}
			} else {
				tvCheck5.setText("x");
				tvCheck5.setTextColor(Color.RED);
			}

		} else {
			// One extremum requires the 1n radio button; the only critical point is (0, c).
			if (id == R.id.rd1n) {
				sXctbbt1n = etXctbbt1n.getText().toString().trim();
				sYctbbt1n = etYctbbt1n.getText().toString().trim();
				try {
					Xctbbt1n = (Float) Result(sXctbbt1n);
					Yctbbt1n = (Float) Result(sYctbbt1n);
					float x = 0;
					float y = c;
					if (Math.abs(Xctbbt1n - x) < 0.001 && Math.abs(Yctbbt1n - y) < 0.001) {
						if (a > 0) {
							// For a > 0 the curve decreases and then increases around x = 0.
							if (sDauvetrai1n.equals("-") && sDauvephai1n.equals("+")) {
								if (sLimy2.equals(sGioihanvetrai1n) && sLimy1.equals(sGioihanvephai1n)) {
									if (sChieubtvt1n.equals("\\") && sChieubtvp1n.equals("/")) {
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
						} else {
							if (sDauvetrai1n.equals("+") && sDauvephai1n.equals("-")) {
								// For a < 0 the endpoints are paired the other way, left with
								// sLimy1 and right with sLimy2. When both limits are equal, as
								// checkB4 requires, the two pairings agree.
								if (sLimy1.equals(sGioihanvetrai1n) && sLimy2.equals(sGioihanvephai1n)) {
									if (sChieubtvt1n.equals("/") && sChieubtvp1n.equals("\\")) {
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
				} catch (Exception e) {
					tvCheck5.setText("x");
					tvCheck5.setTextColor(Color.RED);
				}
			} else {
				tvCheck5.setText("x");
				tvCheck5.setTextColor(Color.RED);
			}
		}
	}

	public void checkB6() {
		sA2p = etA2p.getText().toString().trim();
		sB2p = etB2p.getText().toString().trim();
		try {
			a2p = (Float) Result(sA2p);
			b2p = (Float) Result(sB2p);
			// y'' = 12ax² + 2b, so the expected coefficients are 12a and 2b. Both entries must
			// parse first; otherwise xbpdu and the inflection points are not assigned in this
			// call.
			float ydpr1 = 12 * a;
			float ydpr2 = 2 * b;
			// y'' = 0 at x² = -2b/(12a) = -b/(6a). Example: a = 1, b = -3 gives xbpdu = 0.5, x =
			// ±0.7071 and y = 0.25 - 1.5 + c = c - 1.25.
			xbpdu = (-1 * this.b) / (6 * this.a);
			if (xbpdu > 0) {
				xdu1 = (float) Math.sqrt(xbpdu);
				xdu2 = (float) (-1 * Math.sqrt(xbpdu));
				ydu1 = this.a * xdu1 * xdu1 * xdu1 * xdu1 + this.b * xdu1 * xdu1 + c;
				ydu2 = this.a * xdu2 * xdu2 * xdu2 * xdu2 + this.b * xdu2 * xdu2 + c;
			}
			// With b == 0 the only candidate is (0, c), and xdu2 and ydu2 are left unchanged.
			if (xbpdu == 0) {
				xdu1 = 0;
				ydu1 = c;
			}
			// Wrong second-derivative coefficients fail the step before any point is examined.
			if (Math.abs(a2p - ydpr1) < 0.001 && Math.abs(b2p - ydpr2) < 0.001) {
				if (xbpdu > 0) {
					sXdu1 = etXdu1.getText().toString().trim();
					sYdu1 = etYdu1.getText().toString().trim();
					try {
						Xdu1 = (Float) Result(sXdu1);
						Ydu1 = (Float) Result(sYdu1);
						// Two inflection points need the "Có điểm uốn" label and both coordinate
						// pairs; the first pair is parsed before the label is tested.
						if (sDiemuon.equals("Có điểm uốn")) {
							sXdu2 = etXdu2.getText().toString().trim();
							sYdu2 = etYdu2.getText().toString().trim();
							try {
								Xdu2 = (Float) Result(sXdu2);
								Ydu2 = (Float) Result(sYdu2);
								// The first alternative matches the pairs in computed order and
								// the second in swapped order, so either order passes.
								if ((Math.abs(Xdu1 - xdu1) < 0.001 && Math.abs(Ydu1 - ydu1) < 0.001)
										&& (Math.abs(Xdu2 - xdu2) < 0.001 && Math.abs(Ydu2 - ydu2) < 0.001)
										|| (Math.abs(Xdu1 - xdu2) < 0.001 && Math.abs(Ydu1 - ydu2) < 0.001
												&& Math.abs(Xdu2 - xdu1) < 0.001 && Math.abs(Ydu2 - ydu1) < 0.001)) {
									tvCheck6.setText("√");
									tvCheck6.setTextColor(Color.GREEN);
								} else {
									tvCheck6.setText("x");
									tvCheck6.setTextColor(Color.RED);
								}
							} catch (Exception e) {
								tvCheck6.setText("x");
								tvCheck6.setTextColor(Color.RED);
							}
						} else {
							tvCheck6.setText("x");
							tvCheck6.setTextColor(Color.RED);
						}
					} catch (Exception e) {
						tvCheck6.setText("x");
						tvCheck6.setTextColor(Color.RED);
					}
				} else {
					// When xbpdu <= 0 (no inflection, b == 0 included) and "Có điểm uốn" is chosen,
					// only a toast is shown and tvCheck6 is not updated.
					if (sDiemuon.equals("Có điểm uốn")) {
						thongbao("Bạn xác định sai số điểm uốn");
					} else {
						// No inflection point and the matching label: the step passes without
						// reading any coordinates.
						tvCheck6.setText("√");
						tvCheck6.setTextColor(Color.GREEN);
					}
				}
			} else {
				tvCheck6.setText("x");
				tvCheck6.setTextColor(Color.RED);
			}
		} catch (Exception e) {
			tvCheck6.setText("x");
			tvCheck6.setTextColor(Color.RED);
		}
	}

	public void checkB7() {
		sx1 = etX1.getText().toString().trim();
		sx2 = etX2.getText().toString().trim();
		sy1 = etY1.getText().toString().trim();
		sy2 = etY2.getText().toString().trim();
		try {
			x1 = (Float) Result(sx1);
			x2 = (Float) Result(sx2);
			y1 = (Float) Result(sy1);
			y2 = (Float) Result(sy2);
			// Each x is plugged into a·x⁴ + b·x² + c and must reproduce its y within 0.001.
			// Example: a = 1, b = -2, c = 3 and x = 2 give 16 - 8 + 3 = 11.
			float kq1 = a * x1 * x1 * x1 * x1 + b * x1 * x1 + c;
			float kq2 = a * x2 * x2 * x2 * x2 + b * x2 * x2 + c;
			if (Math.abs(kq1 - y1) < 0.001 && Math.abs(kq2 - y2) < 0.001) {
				tvCheck7.setText("√");
				tvCheck7.setTextColor(Color.GREEN);
			} else {
				tvCheck7.setText("x");
				tvCheck7.setTextColor(Color.RED);
			}
		} catch (Exception e) {
			tvCheck7.setText("x");
			tvCheck7.setTextColor(Color.RED);
		}
	}

	public void showCT(boolean c) {
		// Sets the critical-point spinner and all six of its fields to the same enabled state.
		spNghiemb4.setEnabled(c);
		etNghiemx1.setEnabled(c);
		etNghiemy1.setEnabled(c);
		etNghiemx2.setEnabled(c);
		etNghiemy2.setEnabled(c);
		etNghiemx3.setEnabled(c);
		etNghiemy3.setEnabled(c);
	}

	public void showbbt3n(boolean b) {
		// Toggles every input of the three-extremum table together: coordinates, signs, endpoint
		// limits and arrows.
		etXctbbt3n1.setEnabled(b);
		etXctbbt3n2.setEnabled(b);
		etXctbbt3n3.setEnabled(b);
		etYctbbt3n1.setEnabled(b);
		etYctbbt3n2.setEnabled(b);
		etYctbbt3n3.setEnabled(b);
		spDauk1.setEnabled(b);
		spDauk2.setEnabled(b);
		spDauk3.setEnabled(b);
		spDauk4.setEnabled(b);
		spGioihanvetrai3n.setEnabled(b);
		spGioihanvephai3n.setEnabled(b);
		spChieubtk1.setEnabled(b);
		spChieubtk2.setEnabled(b);
		spChieubtk3.setEnabled(b);
		spChieubtk4.setEnabled(b);
	}

	public void showbbt1n(boolean b) {
		// Toggles every input of the one-extremum table together.
		etXctbbt1n.setEnabled(b);
		etYctbbt1n.setEnabled(b);
		spDauvetrai1n.setEnabled(b);
		spDauvephai1n.setEnabled(b);
		spGioihanvetrai1n.setEnabled(b);
		spGioihanvephai1n.setEnabled(b);
		spChieubtvt1n.setEnabled(b);
		spChieubtvp1n.setEnabled(b);
	}

	public void showdiemuon(boolean b) {
		// Toggles the second-derivative fields and the inflection spinner, but not the four
		// inflection coordinate fields.
		etA2p.setEnabled(b);
		etB2p.setEnabled(b);
		spDiemuon.setEnabled(b);
	}

	public void setChieuBienThien() {
		// Each of the six direction spinners gets its own adapter over the same names and images;
		// the item ids they report drive the "/" and "\" mapping in the listeners.
		spChieubtk1.setAdapter(new MyCustomAdapter(this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtk2.setAdapter(new MyCustomAdapter(this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtk3.setAdapter(new MyCustomAdapter(this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtk4.setAdapter(new MyCustomAdapter(this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvt1n.setAdapter(new MyCustomAdapter(this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvp1n.setAdapter(new MyCustomAdapter(this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
	}

	public void thongbao(String s) {
		// Long toast shown through the application context.
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}

	public void stateStart() {
		// Only Draw is touched here.
		btDraw.setEnabled(false);
	}

	public void stateEnd(Boolean c) {
		// Draw always gets the opposite state of Check and the answer inputs; false locks the
		// answers and opens Draw.
		btCheck.setEnabled(c);
		btDraw.setEnabled(!c);
		spNghiemb4.setEnabled(c);
		spLimy1.setEnabled(c);
		spLimy2.setEnabled(c);
		spDauk1.setEnabled(c);
		spDauk2.setEnabled(c);
		spDauk3.setEnabled(c);
		spDauk4.setEnabled(c);
		spGioihanvetrai3n.setEnabled(c);
		spGioihanvephai3n.setEnabled(c);
		spChieubtk1.setEnabled(c);
		spChieubtk2.setEnabled(c);
		spChieubtk3.setEnabled(c);
		spChieubtk4.setEnabled(c);
		spDauvetrai1n.setEnabled(c);
		spDauvephai1n.setEnabled(c);
		spGioihanvetrai1n.setEnabled(c);
		spChieubtvt1n.setEnabled(c);
		spGioihanvephai1n.setEnabled(c);
		spChieubtvp1n.setEnabled(c);
		spDiemuon.setEnabled(c);
		etTxd.setEnabled(c);
		etAp.setEnabled(c);
		etBp.setEnabled(c);
		etX1.setEnabled(c);
		etX2.setEnabled(c);
		etY1.setEnabled(c);
		etY2.setEnabled(c);
		etNghiemx1.setEnabled(c);
		etNghiemx2.setEnabled(c);
		etNghiemx3.setEnabled(c);
		etNghiemy1.setEnabled(c);
		etNghiemy2.setEnabled(c);
		etNghiemy3.setEnabled(c);
		etXctbbt3n1.setEnabled(c);
		etXctbbt3n2.setEnabled(c);
		etXctbbt3n3.setEnabled(c);
		etYctbbt3n1.setEnabled(c);
		etYctbbt3n2.setEnabled(c);
		etYctbbt3n3.setEnabled(c);
		etXctbbt1n.setEnabled(c);
		etYctbbt1n.setEnabled(c);
		etA2p.setEnabled(c);
		etB2p.setEnabled(c);
		etXdu1.setEnabled(c);
		etXdu2.setEnabled(c);
		etYdu1.setEnabled(c);
		etYdu2.setEnabled(c);
		rd3n.setEnabled(c);
		rd1n.setEnabled(c);
	}

	public void RandomHeso() {
		// a never gets a zero digit, while b and c can come out as zero.
		sa = randomHSD();
		sb = randomHSA();
		sc = randomHSA();
	}

	public String randomHSD() {
		// Prefixes are the root sign, none, or minus; only index 2 makes the value negative.
		String kq = null, s[] = { "√", "", "-" };
		// check is 0 or 1 with equal odds: 0 yields a single prefixed digit, 1 a fraction.
		int check = (int) (Math.random() * 2);

		if (check == 0) {
			int a = (int) (Math.random() * 10);
			int i = (int) (Math.random() * 3);
			// Rejects 0, so the leading coefficient's digit is 1 to 9.
			while (a == 0)
				a = (int) (Math.random() * 10);
			// Example: i = 0 and a = 3 give "√3".
			kq = s[i] + a;
		}
		if (check == 1) {
			int a = (int) (Math.random() * 10), b = (int) (Math.random() * 10);
			while (a == 0)
				a = (int) (Math.random() * 10);
			// The denominator digit is 2 to 9, never 0 or 1.
			while (b == 0 || b == 1)
				b = (int) (Math.random() * 10);
			int i = (int) (Math.random() * 3);
			// j reaches only the first two prefixes, so the denominator is never negative.
			// Example: i = 2, a = 3, j = 0, b = 5 gives "-3/√5".
			int j = (int) (Math.random() * 2);
			kq = s[i] + a + "/" + s[j] + b;
		}
		return kq;
	}

	public String randomHSA() {
		String kq = null, s[] = { "√", "", "-" };
		int check = (int) (Math.random() * 2);
		if (check == 0) {
			int a = (int) (Math.random() * 10);
			int i = (int) (Math.random() * 3);
			// A zero digit always gets the minus prefix, so the result is "-0".
			if (a == 0)
				i = 2;
			kq = s[i] + a;
		}
		if (check == 1) {
			// Same fraction form as in randomHSD, with a nonzero numerator.
			int a = (int) (Math.random() * 10), b = (int) (Math.random() * 10);
			while (a == 0)
				a = (int) (Math.random() * 10);
			while (b == 0 || b == 1)
				b = (int) (Math.random() * 10);
			int i = (int) (Math.random() * 3);
			int j = (int) (Math.random() * 2);
			kq = s[i] + a + "/" + s[j] + b;
		}
		return kq;
	}

	public void showHS() {
		char numX4 = '\u2074';
		// Coefficients of ±1 drop the digit: a = 1 shows "x⁴" and a = -1 shows "-x⁴".
		if (a == 1 || a == -1) {
			if (a == 1) {
				s1 = "x" + numX4;
			}
			if (a == -1) {
				s1 = "-x" + numX4;
			}
		} else {
			s1 = sa + "x" + numX4;
		}
		if (b == 1 || b == -1) {
			// The sign comes from the numeric b; for other values a negative sb already begins
			// with "-", so only a space is added.
			if (b > 0)
				s2 = " + x\u00b2";
			if (b < 0)
				s2 = " - x\u00b2";
		} else {
			if (b > 0)
				s2 = " + " + sb + "x\u00b2";
			if (b < 0)
				s2 = " " + sb + "x\u00b2";
		}
		// b == 0 sets neither branch above and is handled here as a blank.
		if (b == 0)
			s2 = " ";
		// The ±1 branch builds the same text as the general one, since the constant keeps its
		// digit.
		if (c == 1 || c == -1) {
			if (c > 0) {
				s3 = " + " + sc;
			}
			if (c < 0) {
				s3 = " " + sc;
			}
		} else {
			if (c > 0) {
				s3 = " + " + sc;
			}
			if (c < 0) {
				s3 = " " + sc;
			}
		}
		if (c == 0)
			s3 = " ";

		// Example: sa = "2", sb = "-3", sc = "4" give "y = 2x⁴ -3x² + 4".
		s = "y = " + s1 + s2 + s3;
		tvHamso.setText(s);
	}

	public Object Result(String s) {
		KiemTraChuoi ktc = new KiemTraChuoi();
		Object result = null;
		// The pattern test runs on FormatExpression's output, while the postfix conversion gets
		// the original text.
		String check = ktc.FormatExpression(s);
		// The class allows digits, the range from '*' to '/' (which covers '+', ',', '-', '.' and
		// '/'), 'c', '^', parentheses and whitespace.
		Pattern p = Pattern.compile("[0-9+*-/c^()\\s]+");
		if (p.matcher(check).matches()) {
			s = ktc.Infix2Postfix(s);
			result = (float) ktc.EvaluatePostfix(s);
		} else {
			// Non-matching text returns the String "error", so a caller's Float cast then throws a
			// ClassCastException.
			result = "error";
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		// Back first closes the custom keyboard if it is open; only a later press finishes the
		// activity.
		if (mCustomKeyboard.isCustomKeyboardVisible())
			mCustomKeyboard.hideCustomKeyboard();
		else
			this.finish();
	}

	public void input() {
		// The keyboard is bound to the keyboardview widget and the hexkbd key layout; each
		// registered field below is attached to it.
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
		mCustomKeyboard.registerEditText(R.id.etX1);
		mCustomKeyboard.registerEditText(R.id.etX2);
		mCustomKeyboard.registerEditText(R.id.etY1);
		mCustomKeyboard.registerEditText(R.id.etY2);
		mCustomKeyboard.registerEditText(R.id.etAp);
		mCustomKeyboard.registerEditText(R.id.etBp);
		mCustomKeyboard.registerEditText(R.id.etNghiemx1);
		mCustomKeyboard.registerEditText(R.id.etNghiemx2);
		mCustomKeyboard.registerEditText(R.id.etNghiemx3);
		mCustomKeyboard.registerEditText(R.id.etNghiemy1);
		mCustomKeyboard.registerEditText(R.id.etNghiemy2);
		mCustomKeyboard.registerEditText(R.id.etNghiemy3);
		mCustomKeyboard.registerEditText(R.id.etXctbbt3n1);
		mCustomKeyboard.registerEditText(R.id.etXctbbt3n2);
		mCustomKeyboard.registerEditText(R.id.etXctbbt3n3);
		mCustomKeyboard.registerEditText(R.id.etYctbbt3n1);
		mCustomKeyboard.registerEditText(R.id.etYctbbt3n2);
		mCustomKeyboard.registerEditText(R.id.etYctbbt3n3);
		mCustomKeyboard.registerEditText(R.id.etXctbbt1n);
		mCustomKeyboard.registerEditText(R.id.etYctbbt1n);
		mCustomKeyboard.registerEditText(R.id.etA2p);
		mCustomKeyboard.registerEditText(R.id.etB2p);
		mCustomKeyboard.registerEditText(R.id.etXdu1);
		mCustomKeyboard.registerEditText(R.id.etXdu2);
		mCustomKeyboard.registerEditText(R.id.etYdu1);
		mCustomKeyboard.registerEditText(R.id.etYdu2);
	}

	public void Calculator() {
		etResult = (EditText) findViewById(R.id.etResult);
		// Being disabled, the field takes text only from the calculator buttons below.
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);
		slideButton = (ImageView) findViewById(R.id.slideButton);
		SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
		// Opening and closing the drawer swap the handle icon between down and up.
		SlidingDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				slideButton.setImageResource(R.drawable.down);
			}

		});
		SlidingDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {

			@Override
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
		Button btXm3 = (Button) findViewById(R.id.btXm3);
		Button btXm2 = (Button) findViewById(R.id.btXm2);
		Button btXmy = (Button) findViewById(R.id.btXmy);
		Button btCan = (Button) findViewById(R.id.btCan);
		Button btMongoac = (Button) findViewById(R.id.btMongoac);
		Button btDongngoac = (Button) findViewById(R.id.btDongngoac);
		Button btBang = (Button) findViewById(R.id.btBang);

		bt0.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each key appends its token at the end of the text, wherever the cursor is.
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
				// Deletes the character before the cursor; start is 0 at the beginning and -1 with
				// no cursor, and both skip the delete.
				int start = etResult.getSelectionStart();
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
				try {
					// An expression Result cannot handle throws here, and the empty catch leaves
					// the text unchanged.
					float Result = (Float) Result(sResult);
					// (int) Result / 2 is integer division, so this tests whether Result has a
					// fractional part. For 3: 1.5 - 1 = 0.5, shown as "3". For 4: 2 - 2 = 0, shown
					// as "4". For 2.5: 1.25 - 1 = 0.25, shown as "2.5". For -3 the difference is
					// -0.5, shown as "-3".
					if (Result / 2 - (int) Result / 2 == 0
							|| Math.abs(Result / 2 - (int) Result / 2) == .5)
						etResult.setText("" + (int) Result);
					else
						etResult.setText("" + Result);
				} catch (Exception e) {
				}
			}
		});
	}

	// menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflates the shared menu resource; returning true shows it.
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent it = null;
		switch (item.getItemId()) {
		case R.id.help:
			// Help and About are started by implicit action strings, so they resolve to whichever
			// activity declares those actions.
			it = new Intent("android.intent.action.HELP");
			startActivity(it);
			break;
		case R.id.about:
			it = new Intent("android.intent.action.ABOUT");
			startActivity(it);
			break;
		case R.id.exit:
			// Finishes this screen, then brings MainMenu back with CLEAR_TOP and an EXIT extra set
			// to true, leaving the rest to MainMenu.
			finish();
			Intent intent = new Intent(getApplicationContext(), MainMenu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT", true);
			startActivity(intent);
			break;
		default:
			break;
		}
		// Returns false even after an item is handled.
		return false;
	}
}
