/*
 * Runs a graded exercise on a random cubic y = ax³ + bx² + cx + d. RandomHeso builds four
 * coefficient strings, Result evaluates them into a, b, c and d, and showHS prints the function.
 * The student answers seven questions in EditTexts, spinners and radio buttons, and listeners copy
 * each choice into String fields and enable only the widgets that fit the chosen case. Pressing
 * btCheck runs checkB1 to checkB7 in order, marking each tvCheck view with a green √ or a red x,
 * then stateEnd(false) locks every input and unlocks btDraw. checkB3 and checkB6 leave the extrema
 * and the inflection point in fields that checkB5 and the btDraw handler read later, so that order
 * matters. A sliding-drawer calculator and a custom keyboard for the answer fields use the same
 * Result evaluator.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All answer state lives in instance fields that listeners and check methods write and other
 * methods read, so a field one check sets is an input to a later one.
 */
public class Bac3 extends Activity{
	
	EditText etX1, etX2, etY1, etY2, etAp, etBp, etCp, etDelta, etNghiemx1, etNghiemx2, etNghiemy1, etNghiemy2,
					 etA2p, etB2p, etXctbbt2n1, etXctbbt2n2, etYctbbt2n1, etYctbbt2n2, etXctbbt1n, etYctbbt1n, etXdu, etYdu, etTxd;
	/**
	 * Names ending in 2n belong to the two-root table, 1n to the double-root table and vn to the
	 * no-root table; spLimy1 and spLimy2 hold the two limits graded in checkB4.
	 */
	Spinner spNghiem, spDauk1, spDauk2, spDauk3, spGioihanvetrai2n, spGioihanvephai2n, spChieubtk1, spChieubtk2, spChieubtk3,
		spDauvetrai1n, spDauvephai1n, spGioihanvetrai1n, spGioihanvephai1n, spChieubtvt1n, spChieubtvp1n, spDauvn, spGioihanvetraivn, spGioihanvephaivn, spChieubtvn, spLimy1, spLimy2;
	RadioGroup rdgBbt;
	RadioButton rd2n, rd1n, rdvn;
	TextView tvHamso, tvCheck1, tvCheck2, tvCheck3, tvCheck4, tvCheck5, tvCheck6, tvCheck7;
	ImageButton btDraw, btCancel, btCheck;
	/**
	 * a to d are the true coefficients. dt is the true discriminant of y' and delta is the
	 * student's. nx1 to ny2 are the student's critical points from checkB3. xmax to ymin, gtxdu
	 * and gtydu are the true extrema and inflection point sent to the graph. x1 to y2 are the
	 * student's two graph points.
	 */
	float a, b, c, d, ap, bp, cp, delta, xdu, ydu, a2p, b2p, dt, xmax, ymax, xmin, ymin, gtxdu, gtydu,
					Xctbbt2n1, Xctbbt2n2, Yctbbt2n1, Yctbbt2n2, Xctbbt1n, Yctbbt1n, nx1, nx2, ny1, ny2, x1, x2, y1, y2;
	/**
	 * sa to sd are the coefficient strings and s is the printed function. sChieubt* hold "/" for a
	 * rising arrow or a backslash for a falling one. The other spinner strings hold the chosen
	 * labels verbatim, and ssonghiem holds the root-count label from spNghiem.
	 */
	String s, s1, s2, s3, s4, sa, sb, sc, sd, sap, sbp, scp, sDelta, sNghiemx1, sNghiemx2, sNghiemy1, sNghiemy2,
					sA2p, sB2p, sDauk1, sDauk2, sDauk3, sGioihanvetrai2n, sGioihanvephai2n, sChieubtk1, sChieubtk2, sChieubtk3,
					sDauvetrai1n, sDauvephai1n, sGioihanvetrai1n, sGioihanvephai1n, sChieubtvt1n, sChieubtvp1n, sGioihanvetraivn, sGioihanvephaivn, sChieubtvn, sDauvn,
					sXctbbt2n1, sXctbbt2n2, sYctbbt2n1, sYctbbt2n2, sXctbbt1n, sYctbbt1n, sXdu, sYdu, sx1, sx2, sy1, sy2, sLimy1, sLimy2,
					ssonghiem, txd;
	Editable editable;
	EditText etResult;
	SlidingDrawer SlidingDrawer; // giao dien truot
	ImageView slideButton; // Meo cho giao dien truot
	CustomKeyboard mCustomKeyboard;
	int idRadio;
	
	/**
	 * One bundle is reused on every draw tap, so each put overwrites the same key.
	 */
	Bundle bdlSent = new Bundle();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baitap_b3);
		setTitle("Bài tập");

		// The keyboard is given view ids rather than fields, so it can be set up before the
		// lookups below.
		input(); // bat su kien ban phim
		// RandomHeso must run before these conversions, because Result needs sa to sd and showHS
		// formats both the strings and the floats.
		RandomHeso(); // Khoi tao cac he so
		a = (Float) Result(sa); // Chuyen he so tu kieu String sang kieu Float
		b = (Float) Result(sb); // Chuyen he so tu kieu String sang kieu Float
		c = (Float) Result(sc); // Chuyen he so tu kieu String sang kieu Float
		d = (Float) Result(sd); // Chuyen he so tu kieu String sang kieu Float
		tvHamso = (TextView) findViewById(R.id.tvHamso);
		tvCheck1 = (TextView) findViewById(R.id.tvCheck1);
		tvCheck2 = (TextView) findViewById(R.id.tvCheck2);
		tvCheck3 = (TextView) findViewById(R.id.tvCheck3);
		tvCheck4 = (TextView) findViewById(R.id.tvCheck4);
		tvCheck5 = (TextView) findViewById(R.id.tvCheck5);
		tvCheck6 = (TextView) findViewById(R.id.tvCheck6);
		tvCheck7 = (TextView) findViewById(R.id.tvCheck7);
		btDraw = (ImageButton) findViewById(R.id.btDraw);
		btCancel = (ImageButton) findViewById(R.id.btCancel);
		btCheck = (ImageButton) findViewById(R.id.btCheck);
		etTxd = (EditText) findViewById(R.id.etTxd); // TXD
		etX1 = (EditText) findViewById(R.id.etX1); // X1
		etX2 = (EditText) findViewById(R.id.etX2); // X2
		etY1 = (EditText) findViewById(R.id.etY1); // Y1
		etY2 = (EditText) findViewById(R.id.etY2); // Y2
		etAp = (EditText) findViewById(R.id.etAp); // f'(x)
		etBp  = (EditText) findViewById(R.id.etBp); // f'(x)
		etCp  = (EditText) findViewById(R.id.etCp); // f'(x)
		etDelta  = (EditText) findViewById(R.id.etDelta); // DENTA
		etNghiemx1 = (EditText) findViewById(R.id.etNghiemx1); // Nghiem 2 nghiem phan biet
		etNghiemx2 = (EditText) findViewById(R.id.etNghiemx2);
		etNghiemy1 = (EditText) findViewById(R.id.etNghiemy1);
		etNghiemy2 = (EditText) findViewById(R.id.etNghiemy2);
		etA2p = (EditText) findViewById(R.id.etA2p); // f"(x)
		etB2p = (EditText) findViewById(R.id.etB2p); // f"(x)
		etXctbbt2n1 = (EditText) findViewById(R.id.etXctbbt2n1);
		etXctbbt2n2 = (EditText) findViewById(R.id.etXctbbt2n2);
		etYctbbt2n1 = (EditText) findViewById(R.id.etYctbbt2n1);
		etYctbbt2n2 = (EditText) findViewById(R.id.etYctbbt2n2);
		etXctbbt1n = (EditText) findViewById(R.id.etXctbbt1n);
		etYctbbt1n = (EditText) findViewById(R.id.etYctbbt1n);
		etXdu = (EditText) findViewById(R.id.etXdu);
		etYdu = (EditText) findViewById(R.id.etYdu);
		spNghiem = (Spinner) findViewById(R.id.spNghiem); // Nghiem cua f'(x)
		spDauk1 = (Spinner) findViewById(R.id.spDauk1);
		spDauk2 = (Spinner) findViewById(R.id.spDauk2);
		spDauk3 = (Spinner) findViewById(R.id.spDauk3);
		spGioihanvetrai2n = (Spinner) findViewById(R.id.spGioihanvetrai2n);
		spGioihanvephai2n = (Spinner) findViewById(R.id.spGioihanvephai2n);
		spChieubtk1 = (Spinner) findViewById(R.id.spChieubtk1);
		spChieubtk2 = (Spinner) findViewById(R.id.spChieubtk2);
		spChieubtk3 = (Spinner) findViewById(R.id.spChieubtk3);
		spDauvetrai1n = (Spinner) findViewById(R.id.spDauvetrai1n);
		spDauvephai1n = (Spinner) findViewById(R.id.spDauvephai1n);
		spGioihanvetrai1n = (Spinner) findViewById(R.id.spGioihanvetrai1n);
		spGioihanvephai1n = (Spinner) findViewById(R.id.spGioihanvephai1n);
		spChieubtvt1n = (Spinner) findViewById(R.id.spChieubtvt1n);
		spChieubtvp1n = (Spinner) findViewById(R.id.spChieubtvp1n);
		spDauvn = (Spinner) findViewById(R.id.spDauvn);
		spGioihanvetraivn = (Spinner) findViewById(R.id.spGioihanvetraivn);
		spGioihanvephaivn = (Spinner) findViewById(R.id.spGioihanvephaivn);
		spChieubtvn = (Spinner) findViewById(R.id.spChieubtvn);
		spLimy1 = (Spinner) findViewById(R.id.spLimy1);
		spLimy2 = (Spinner) findViewById(R.id.spLimy2);
		rd2n = (RadioButton) findViewById(R.id.rd2n);
		rd1n = (RadioButton) findViewById(R.id.rd1n);
		rdvn = (RadioButton) findViewById(R.id.rdvn);
		rdgBbt = (RadioGroup) findViewById(R.id.rdgBbt);
		// Only the two-root group keeps the state the layout gives it; the radio listener below
		// later enables exactly one group.
		showBbt1n(false); // An bong cong bien thien 1 nghiem
		showBbtvn(false); // An bong cong bien thien vo nghiem
		// The arrow spinners get their image adapters here, before any listener is attached to
		// them.
		setChieuBienThien();
		showHS(); // hien thi he so cua ham bac 3
		// btDraw stays disabled until checking has run, because the extrema and inflection point
		// it sends are filled only in checkB3 and checkB6.
		stateStart();
		// Wires up the sliding-drawer calculator.
		Calculator();
		
		spNghiem.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
			
				
				// The label text, not the position, picks the case. These strings must match the
				// spinner entries exactly, and checkB3 compares ssonghiem with the same three
				// labels.
				ssonghiem = parent.getItemAtPosition(pos).toString();
				if(ssonghiem.equals("Vô nghiệm")){ // Khi chọn ô Vô nghiệm
					etNghiemx1.setEnabled(false); // Ẩn ô nghiệm x1
					etNghiemy1.setEnabled(false); // Ẩn ô nghiệm y1
					etNghiemx2.setEnabled(false); // Ẩn ô nghiệm x2
					etNghiemy2.setEnabled(false); 
				}
				if(ssonghiem.equals("Có nghiệm kép")){ // Khi chọn ô Có nghiệm kép
					etNghiemx1.setEnabled(true); // Hiện ô nghiệm x1
					etNghiemy1.setEnabled(true); // Hiện ô nghiệm y1
					etNghiemx2.setEnabled(false); // Ẩn ô nghiệm x2
					etNghiemy2.setEnabled(false); 
				}
				if(ssonghiem.equals("Có 2 nghiệm phân biệt")){ // Khi chọn ô Có 2 nghiệm phân biệt
					etNghiemx1.setEnabled(true); // Hiện ô nghiệm x1
					etNghiemx2.setEnabled(true);
					etNghiemy1.setEnabled(true);
					etNghiemy2.setEnabled(true);
				}
			}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spLimy1.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					// checkB4 grades sLimy1, and checkB5 reuses it as the expected right boundary
					// of the table; sLimy2 becomes the expected left boundary.
					sLimy1 = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spLimy2.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					sLimy2 = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		// Xu ly cong bien thien khi chon 1 trong cac radio button
		rdgBbt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// RadionButton duoc lua chon trong tap hop
			public void onCheckedChanged( RadioGroup group, int checkId ) {
				// tim ID radio duoc lua chon
				switch ( checkId ) {
					// Enabling one table group and disabling the other two leaves only the chosen
					// case editable; checkB5 also needs the checked id to match the sign of delta.
					case R.id.rd2n: // An chon cong bien thien 2 nghiem phan biet
						showBbt1n(false);
						showBbtvn(false);
						showBbt2n(true);
					break;
					case R.id.rd1n: // An chon cong bien thien 1 nghiem
						showBbt2n(false);
						showBbtvn(false);
						showBbt1n(true);
						break;
					case R.id.rdvn: // An chon cong bien thien vo nghiem
						showBbt2n(false);
						showBbt1n(false);
						showBbtvn(true);
						break;
				}
			}
		});
		
		spDauk1.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					// Sign labels are compared with "+" and "-" in checkB5.
					sDauk1 = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spDauk2.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
			sDauk2 = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spDauk3.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
			sDauk3 = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spGioihanvephai2n.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					sGioihanvephai2n = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spGioihanvetrai2n.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					sGioihanvetrai2n = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spChieubtk1.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					// The item id, not the label, sets the arrow: id 0 gives "/" and any other id
					// gives a backslash, the two forms checkB5 expects.
					int id = (int) parent.getItemIdAtPosition(pos);
					if(id == 0){
						sChieubtk1 = "/";
					}
					else sChieubtk1 = "\\";
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spChieubtk2.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					int id = (int) parent.getItemIdAtPosition(pos);
					if(id == 0){
						sChieubtk2 = "/";
					}else sChieubtk2 = "\\";
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spChieubtk3.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					int id = (int) parent.getItemIdAtPosition(pos);
					if(id == 0){
						sChieubtk3 = "/";
					}else sChieubtk3 = "\\";
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spDauvephai1n.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					sDauvephai1n = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spDauvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					sDauvetrai1n = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spGioihanvephai1n.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					sGioihanvephai1n = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spGioihanvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					sGioihanvetrai1n = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spChieubtvp1n.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					int id = (int) parent.getItemIdAtPosition(pos);
					if(id == 0){
						sChieubtvp1n = "/";
					}
					else sChieubtvp1n = "\\";
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spChieubtvt1n.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					int id = (int) parent.getItemIdAtPosition(pos);
					if(id == 0){
						sChieubtvt1n = "/";
					}
					else sChieubtvt1n = "\\";
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spDauvn.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					sDauvn = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spGioihanvetraivn.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					sGioihanvetraivn = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spGioihanvephaivn.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
				int pos, long arg3) {
					sGioihanvephaivn = parent.getItemAtPosition(pos).toString();
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});
		
		spChieubtvn.setOnItemSelectedListener(new OnItemSelectedListener() { public void 
			onItemSelected(AdapterView<?> parent, View arg1,
							int pos, long arg3) {
					int id = (int) parent.getItemIdAtPosition(pos);
					if(id == 0){
						sChieubtvn = "/";
					}
					else sChieubtvn = "\\";
				}
			public void onNothingSelected(AdapterView<?> arg0){}
		});

		// Ve do thi
		btDraw.setOnClickListener(new OnClickListener() {public void onClick(View v) {
			// Sends the function string, the coefficients, the true discriminant dt, both extrema
			// and the inflection point to the graph under fixed keys, with "hamso" set to "b3".
			Intent it = new Intent(Bac3.this, Ve.class);
			bdlSent.putString("hamso", "b3");
			bdlSent.putString("hs", s);
			bdlSent.putFloat("a", a);
			bdlSent.putFloat("b", b);
			bdlSent.putFloat("c", c);
			bdlSent.putFloat("d", d);
			bdlSent.putFloat("delta", dt);
			bdlSent.putFloat("xmax", xmax);
			bdlSent.putFloat("ymax", ymax);
			bdlSent.putFloat("xmin", xmin);
			bdlSent.putFloat("ymin", ymin);
			bdlSent.putFloat("xdu", gtxdu);
			bdlSent.putFloat("ydu", gtydu);
			it.putExtras(bdlSent); 
			startActivity(it);
		}});
		
		// Kiem tra ket qua
		btCheck.setOnClickListener(new OnClickListener() {public void onClick(View v) {
			// Order matters: checkB5 reads delta and nx1 to ny2, which checkB3 leaves behind, so
			// checkB3 must run first.
			checkB1();
			checkB2();
			checkB3();
			checkB4();
			checkB5();
			checkB6();
			checkB7();
			// Grading happens once: btCheck disables itself here and btDraw becomes usable.
			stateEnd(false); // Khoa sau khi kiem tra
		}});
		
		btCancel.setOnClickListener(new OnClickListener() {public void onClick(View v) {
			finish();
		}});
	}
	
	// Kiem tra cau hoi 1
	public void checkB1(){
		// Trimming and lowercasing accept "R", " r " and similar; anything else, including empty
		// text, is marked x.
		txd = etTxd.getText().toString().trim().toLowerCase();
		if(txd.equals("r")){
			tvCheck1.setText("√");
			tvCheck1.setTextColor(Color.GREEN);
		}else{
			tvCheck1.setText("x");
			tvCheck1.setTextColor(Color.RED);
		}		
	}
	
	// Kiem tra cau hoi 2
	public void checkB2(){
		// y' of ax³ + bx² + cx + d is 3ax² + 2bx + c, so the expected entries are 3a, 2b and c
		// within 0.001. For a = 2, b = −1 and c = 5 they are 6, −2 and 5.
		sap = etAp.getText().toString().trim();
		sbp = etBp.getText().toString().trim();
		scp = etCp.getText().toString().trim();
		
		try{
			// On text it rejects, Result returns the String "error", so this Float cast throws
			// ClassCastException and the catch below marks the answer x.
			ap = (Float) Result(sap);
			bp = (Float) Result(sbp);
			cp = (Float) Result(scp);
			if((Math.abs(ap - (3*a)) < 0.001)&&(Math.abs(bp - (2*b)) < 0.001)&&(Math.abs(cp - c) < 0.001)){
				tvCheck2.setText("√");
				tvCheck2.setTextColor(Color.GREEN);
			}else{
				tvCheck2.setText("x");
				tvCheck2.setTextColor(Color.RED);
			}
		}catch(Exception ex){
			tvCheck2.setText("x");
			tvCheck2.setTextColor(Color.RED);
		}	
	}
	
	// Kiem tra cau hoi 3
	public void checkB3(){
		sDelta = etDelta.getText().toString().trim();
		sNghiemx1 = etNghiemx1.getText().toString().trim();
		sNghiemx2 = etNghiemx2.getText().toString().trim();
		sNghiemy1 = etNghiemy1.getText().toString().trim();
		sNghiemy2 = etNghiemy2.getText().toString().trim();
		// The discriminant of 3ax² + 2bx + c is (2b)² − 4·3a·c. For example, a = 1, b = 0, c = −3,
		// d = 0 gives dt = 36.
		dt = ((4*b*b)-(12*a*c));
		if(dt > 0){ // Co 2 nghiem phan biet
			// Continuing the example, √36 = 6, so x1 = −1 with y1 = 2 and x2 = 1 with y2 = −2.
			// These local x1, x2, y1 and y2 hide the same-named fields that checkB7 uses.
			float x1 = (float) (((-2*b)-Math.sqrt(dt))/(6*a));
			float x2 = (float) (((-2*b)+Math.sqrt(dt))/(6*a));
			float y1 = a*x1*x1*x1+b*x1*x1+c*x1+d;
			float y2 = a*x2*x2*x2+b*x2*x2+c*x2+d;
			// xmax, ymax, xmin and ymin are updated only when dt > 0; otherwise they keep their
			// earlier values, which are 0 before any check. x1, the root taken with −√dt, is the
			// maximum whatever the sign of a, since y'' = 6ax + 2b is −√dt there.
			xmax = x1;
			ymax = y1;
			xmin = x2;
			ymin = y2;
		}
		try{
			// The student's delta must lie within 0.001 of dt before any case is judged; the case
			// branches then test the sign of the student's value.
			delta = (Float) Result(sDelta);
			if(Math.abs(delta - dt) < 0.001){
				if(delta > 0){ // Co 2 nghiem phan biet
					// The spinner label must agree with the sign of delta.
					if (!ssonghiem.equals("Có 2 nghiệm phân biệt")){
						tvCheck3.setText("x");
						tvCheck3.setTextColor(Color.RED);
					}
					else try{
						nx1 = (Float) Result(sNghiemx1);
						nx2 = (Float) Result(sNghiemx2);
						ny1 = (Float) Result(sNghiemy1);
						ny2 = (Float) Result(sNghiemy2);
						// Either order of the two points is accepted: (nx1, ny1) can be the
						// minimum and (nx2, ny2) the maximum, or the other way round.
						if((Math.abs(nx1 - xmin) < 0.001)&&(Math.abs(nx2 - xmax) < 0.001)&&(Math.abs(ny1 - ymin) < 0.001)&&(Math.abs(ny2 - ymax) < 0.001)||
								(Math.abs(nx1 - xmax) < 0.001)&&(Math.abs(nx2 - xmin) < 0.001)&&(Math.abs(ny1 - ymax) < 0.001)&&(Math.abs(ny2 - ymin) < 0.001)){
							tvCheck3.setText("√");
							tvCheck3.setTextColor(Color.GREEN);
						}
						else{
							tvCheck3.setText("x");
							tvCheck3.setTextColor(Color.RED);
						}
					}catch(Exception ex){
						tvCheck3.setText("x");
						tvCheck3.setTextColor(Color.RED);
					}
				}
				if(delta == 0){ // Co nghiem kep
					if (!ssonghiem.equals("Có nghiệm kép")){
						tvCheck3.setText("x");
						tvCheck3.setTextColor(Color.RED);
					}
					else{
						// With a zero discriminant, the double root of y' is −2b/(6a) = −b/(3a).
						float x = -b/(3*a);
						float y = a*x*x*x+b*x*x+c*x+d;
						try{
							nx1 = (Float) Result(sNghiemx1);
							ny1 = (Float) Result(sNghiemy1);
							if((Math.abs(nx1 - x) < 0.001)&&(Math.abs(ny1 - y) < 0.001)){
								tvCheck3.setText("√");
								tvCheck3.setTextColor(Color.GREEN);
							}
							else{
								tvCheck3.setText("x");
								tvCheck3.setTextColor(Color.RED);
							}
						}catch(Exception ex){
							tvCheck3.setText("x");
							tvCheck3.setTextColor(Color.RED);
						}
					}
				}
				if(delta < 0){ // Vo nghiem
					if (!ssonghiem.equals("Vô nghiệm")){
						tvCheck3.setText("x");
						tvCheck3.setTextColor(Color.RED);
					}
					else{
						tvCheck3.setText("√");
						tvCheck3.setTextColor(Color.GREEN);
					}
				}
				
			}else{
				tvCheck3.setText("x");
				tvCheck3.setTextColor(Color.RED);
			}
		}catch(Exception ex){
			tvCheck3.setText("x");
			tvCheck3.setTextColor(Color.RED);
		}	
	}
	
	// Kiem tra cau hoi 4
	public void checkB4(){
		// The sign of a fixes both limits. For a > 0 the answer is "+ ∞" for sLimy1 and "- ∞" for
		// sLimy2, otherwise the reverse. The labels must match exactly, including the space, and
		// randomHSD only builds a with a nonzero numerator.
		if(a > 0){
			if((sLimy1.equals("+ ∞" )&&(sLimy2.equals("- ∞")))){
				tvCheck4.setText("√");
				tvCheck4.setTextColor(Color.GREEN);
			}else{
				tvCheck4.setText("x");
				tvCheck4.setTextColor(Color.RED);
			}
		}
		else{
			if((sLimy1.equals("- ∞")&&(sLimy2.equals("+ ∞")))){
				tvCheck4.setText("√");
				tvCheck4.setTextColor(Color.GREEN);
			}else{
				tvCheck4.setText("x");
				tvCheck4.setTextColor(Color.RED);
			}
		}
	}
	
	// Kiem tra cau hoi 5
	public void checkB5(){
		// The branch is picked by the student's delta from checkB3, not by dt, and the checked
		// radio must be the matching table. getCheckedRadioButtonId gives −1 when nothing is
		// checked, which matches none of the ids.
		int id = rdgBbt.getCheckedRadioButtonId();
		if(delta > 0){
			if(id == R.id.rd2n){
				sXctbbt2n1 = etXctbbt2n1.getText().toString().trim();
				sXctbbt2n2 = etXctbbt2n2.getText().toString().trim();
				sYctbbt2n1 = etYctbbt2n1.getText().toString().trim();
				sYctbbt2n2 = etYctbbt2n2.getText().toString().trim();
				try{
					Xctbbt2n1 = (Float) Result(sXctbbt2n1);
					Xctbbt2n2 = (Float) Result(sXctbbt2n2);
					Yctbbt2n1 = (Float) Result(sYctbbt2n1);
					Yctbbt2n2 = (Float) Result(sYctbbt2n2);
					// The table lists roots from left to right, so the first column must be the
					// smaller of the student's two x values from checkB3, with its y. For example,
					// nx1 = 1 and nx2 = −1 make Xctbbt2n1 expect −1 and Yctbbt2n1 expect ny2.
					if(nx1>nx2){
						if((Math.abs(Xctbbt2n1 - nx2) < 0.001)&&(Math.abs(Xctbbt2n2 - nx1) < 0.001)&&
								(Math.abs(Yctbbt2n1 - ny2) < 0.001)&&(Math.abs(Yctbbt2n2 - ny1) < 0.001)){
							// For a > 0, y' is positive outside the roots and negative between
							// them, so the signs must read + − + with arrows / \ /. The boundaries
							// must equal the limits the student chose in spLimy2 (left) and
							// spLimy1 (right).
							if(a > 0){
								if(sDauk1.equals("+") && sDauk2.equals("-") && sDauk3.equals("+")){
									if((sLimy2.equals(sGioihanvetrai2n))&&(sLimy1.equals(sGioihanvephai2n))){
										if(sChieubtk1.equals("/")&&sChieubtk2.equals("\\")&&sChieubtk3.equals("/")){		
											tvCheck5.setText("√");
											tvCheck5.setTextColor(Color.GREEN);
										}else{
											tvCheck5.setText("x");
											tvCheck5.setTextColor(Color.RED);
										}
									}
									else{
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
								else{
									tvCheck5.setText("x");
									tvCheck5.setTextColor(Color.RED);
								}
							}else
							if(sDauk1.equals("-") && sDauk2.equals("+") && sDauk3.equals("-")){
								if((sLimy2.equals(sGioihanvetrai2n))&&(sLimy1.equals(sGioihanvephai2n))){
									if(sChieubtk1.equals("\\")&&sChieubtk2.equals("/")&&sChieubtk3.equals("\\")){
										tvCheck5.setText("√");
										tvCheck5.setTextColor(Color.GREEN);
									}else{
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
								else{
									tvCheck5.setText("x");
									tvCheck5.setTextColor(Color.RED);
								}
							}
							else{
								tvCheck5.setText("x");
								tvCheck5.setTextColor(Color.RED);
							}
						}
						else{
							tvCheck5.setText("x");
							tvCheck5.setTextColor(Color.RED);
						}
					}
					if(nx1<nx2){
						if((Math.abs(Xctbbt2n1 - nx1) < 0.001)&&(Math.abs(Xctbbt2n2 - nx2) < 0.001)&&
								(Math.abs(Yctbbt2n1 - ny1) < 0.001)&&(Math.abs(Yctbbt2n2 - ny2) < 0.001)){
							if(a > 0){
								if(sDauk1.equals("+") && sDauk2.equals("-") && sDauk3.equals("+")){
									if((sLimy2.equals(sGioihanvetrai2n))&&(sLimy1.equals(sGioihanvephai2n))){
										if(sChieubtk1.equals("/")&&sChieubtk2.equals("\\")&&sChieubtk3.equals("/")){		
											tvCheck5.setText("√");
											tvCheck5.setTextColor(Color.GREEN);
										}else{
											tvCheck5.setText("x");
											tvCheck5.setTextColor(Color.RED);
										}
									}
									else{
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
								else{
									tvCheck5.setText("x");
									tvCheck5.setTextColor(Color.RED);
								}
							}else
							if(sDauk1.equals("-") && sDauk2.equals("+") && sDauk3.equals("-")){
								if((sLimy2.equals(sGioihanvetrai2n))&&(sLimy1.equals(sGioihanvephai2n))){
									if(sChieubtk1.equals("\\")&&sChieubtk2.equals("/")&&sChieubtk3.equals("\\")){
										tvCheck5.setText("√");
										tvCheck5.setTextColor(Color.GREEN);
									}else{
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
								else{
									tvCheck5.setText("x");
									tvCheck5.setTextColor(Color.RED);
								}
							}
							else{
								tvCheck5.setText("x");
								tvCheck5.setTextColor(Color.RED);
							}
						}
						else{
							tvCheck5.setText("x");
							tvCheck5.setTextColor(Color.RED);
						}
					}
				}catch(Exception ex){
					tvCheck5.setText("x");
					tvCheck5.setTextColor(Color.RED);
				}
			}
			else{
				tvCheck5.setText("x");
				tvCheck5.setTextColor(Color.RED);
			}
		}
		if(delta == 0){
			if(id == R.id.rd1n){
				sXctbbt1n = etXctbbt1n.getText().toString().trim();
				sYctbbt1n = etYctbbt1n.getText().toString().trim();
				try{
					Xctbbt1n = (Float) Result(sXctbbt1n);
					Yctbbt1n = (Float) Result(sYctbbt1n);
					// The double-root table reuses nx1 and ny1, the point the student entered in
					// checkB3.
					if((Math.abs(Xctbbt1n - nx1) < 0.001)&&(Math.abs(Yctbbt1n - ny1) < 0.001)){
						if(a > 0){
							// y' keeps the sign of a on both sides of a double root, so a > 0
							// needs + on both sides with two "/" arrows; other a needs − with two
							// backslashes.
							if(sDauvetrai1n.equals("+") && sDauvephai1n.equals("+")){
								if((sLimy2.equals(sGioihanvetrai1n))&&(sLimy1.equals(sGioihanvephai1n))){
									if(sChieubtvt1n.equals("/")&&sChieubtvp1n.equals("/")){		
										tvCheck5.setText("√");
										tvCheck5.setTextColor(Color.GREEN);
									}else{
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
								else{
									tvCheck5.setText("x");
									tvCheck5.setTextColor(Color.RED);
								}
							}
							else{
								tvCheck5.setText("x");
								tvCheck5.setTextColor(Color.RED);
							}
						}else
							if(sDauvetrai1n.equals("-") && sDauvephai1n.equals("-")){
								if((sLimy2.equals(sGioihanvetrai1n))&&(sLimy1.equals(sGioihanvephai1n))){
									if(sChieubtvt1n.equals("\\")&&sChieubtvp1n.equals("\\")){
										tvCheck5.setText("√");
										tvCheck5.setTextColor(Color.GREEN);
									}else{
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
								else{
									tvCheck5.setText("x");
									tvCheck5.setTextColor(Color.RED);
								}
							}
							else{
								tvCheck5.setText("x");
								tvCheck5.setTextColor(Color.RED);
							}
					}
					else{
						tvCheck5.setText("x");
						tvCheck5.setTextColor(Color.RED);
					}
				}catch(Exception ex){
					tvCheck5.setText("x");
					tvCheck5.setTextColor(Color.RED);
				}
			}
			else{
				tvCheck5.setText("x");
				tvCheck5.setTextColor(Color.RED);
			}
		}
		if(delta < 0){ // Vo nghiem
			if(id == R.id.rdvn){
				// With no real roots, y' keeps the sign of a everywhere, so the table has one sign
				// and one arrow: + and "/" for a > 0, − and a backslash otherwise.
				if(a > 0){
					if(sDauvn.equals("+")){
						if((sLimy2.equals(sGioihanvetraivn))&&(sLimy1.equals(sGioihanvephaivn))){
							if(sChieubtvn.equals("/")){		
								tvCheck5.setText("√");
								tvCheck5.setTextColor(Color.GREEN);
							}else{
								tvCheck5.setText("x");
								tvCheck5.setTextColor(Color.RED);
							}
						}
						else{
							tvCheck5.setText("x");
							tvCheck5.setTextColor(Color.RED);
						}
					}
					else{
						tvCheck5.setText("x");
						tvCheck5.setTextColor(Color.RED);
					}
					}else
					if(sDauvn.equals("-")){
						if((sLimy2.equals(sGioihanvetraivn))&&(sLimy1.equals(sGioihanvephaivn))){
							if(sChieubtvn.equals("\\")){
								tvCheck5.setText("√");
								tvCheck5.setTextColor(Color.GREEN);
						}else{
							tvCheck5.setText("x");
							tvCheck5.setTextColor(Color.RED);
							}
						}
						else{
							tvCheck5.setText("x");
							tvCheck5.setTextColor(Color.RED);
						}
					}
					else{
						tvCheck5.setText("x");
						tvCheck5.setTextColor(Color.RED);
					}
			}
			else{
				tvCheck5.setText("x");
				tvCheck5.setTextColor(Color.RED);
			}
		}
		
	}
	
	// Kiem tra cau hoi 6
	public void checkB6(){
		sA2p = etA2p.getText().toString().trim();
		sB2p = etB2p.getText().toString().trim();
		sXdu = etXdu.getText().toString().trim();
		sYdu = etYdu.getText().toString().trim();
		// y'' = 6ax + 2b is zero at x = −b/(3a). For example, a = 1, b = 3, c = 0, d = 0 expects 6
		// and 6, then the point (−1, 2).
		float heSoA2p = 6*a; // he so dung cua f"(x)
		float heSoB2p = 2*b;
		float xdu = -b/(3*a);
		float ydu = a*xdu*xdu*xdu+b*xdu*xdu+c*xdu+d;
		// The true point goes into gtxdu and gtydu for the draw bundle before any parsing, so it
		// is stored even when the student's entries fail. The locals xdu and ydu are then reused
		// for the student's values.
		gtxdu = xdu;
		gtydu = ydu;
		
		try{
			float a2p = (Float) Result(sA2p);
			float b2p = (Float) Result(sB2p);
			xdu = (Float) Result(sXdu);
			ydu = (Float) Result(sYdu);
			if((Math.abs(heSoA2p - a2p) < 0.001)&&(Math.abs(heSoB2p - b2p) < 0.001)
							&&(Math.abs(gtxdu - xdu) < 0.001)&&(Math.abs(gtydu - ydu) < 0.001)){
				tvCheck6.setText("√");
				tvCheck6.setTextColor(Color.GREEN);
			}else{
				tvCheck6.setText("x");
				tvCheck6.setTextColor(Color.RED);
			}
		}catch(Exception ex){
			tvCheck6.setText("x");
			tvCheck6.setTextColor(Color.RED);
		}	
	}
	
	// Kiem tra cau hoi 7
	public void checkB7(){
		// Any two points pass as long as each y equals f(x) within 0.001. For y = x³ − 3x, the
		// point (2, 2) passes because 8 − 6 = 2.
		sx1 = etX1.getText().toString().trim();
		sx2 = etX2.getText().toString().trim();
		sy1 = etY1.getText().toString().trim();
		sy2 = etY2.getText().toString().trim();
		try{
			// These assign the fields x1 to y2, not the locals of checkB3.
			x1 = (Float) Result(sx1);
			x2 = (Float) Result(sx2);
			y1 = (Float) Result(sy1);
			y2 = (Float) Result(sy2);
			float kq1 = a*x1*x1*x1+b*x1*x1+c*x1+d;
			float kq2 = a*x2*x2*x2+b*x2*x2+c*x2+d;
			if((Math.abs(kq1 - y1) < 0.001)&&(Math.abs(kq2 - y2) < 0.001)){
				tvCheck7.setText("√");
				tvCheck7.setTextColor(Color.GREEN);
			}else{
				tvCheck7.setText("x");
				tvCheck7.setTextColor(Color.RED);
			}
		}catch(Exception ex){
			tvCheck7.setText("x");
			tvCheck7.setTextColor(Color.RED);
		}	
	}
	
	// Hien thi thong bao ket qua
	public void thongbao(String s){
		// Shows s as a long Toast using the application context.
		CharSequence text = s;
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(getApplicationContext(), text, duration);
		toast.show();
	}
	
	// Trang thai dau tien
	public void stateStart(){
		btDraw.setEnabled(false); // Khoa nut ve do thi
	}
	
	// Trang thai sau khi an nut kiem tra
	public void stateEnd(Boolean c){
		// When c is true, every answer widget and btCheck are enabled and btDraw is disabled; when
		// c is false, the reverse.
		btCheck.setEnabled(c);
		btDraw.setEnabled(!c); // Mo khoa nut ve do thi
		spNghiem.setEnabled(c);
		spDauk1.setEnabled(c);
		spDauk2.setEnabled(c);
		spDauk3.setEnabled(c);
		spGioihanvetrai2n.setEnabled(c);
		spGioihanvephai2n.setEnabled(c);
		spChieubtk1.setEnabled(c);
		spChieubtk2.setEnabled(c);
		spChieubtk3.setEnabled(c);
		spDauvetrai1n.setEnabled(c);
		spDauvephai1n.setEnabled(c);
		spGioihanvetrai1n.setEnabled(c);
		spGioihanvephai1n.setEnabled(c);
		spChieubtvt1n.setEnabled(c);
		spChieubtvp1n.setEnabled(c);
		spDauvn.setEnabled(c);
		spGioihanvetraivn.setEnabled(c);
		spGioihanvephaivn.setEnabled(c);
		spChieubtvn.setEnabled(c);
		etTxd.setEnabled(c);
		etAp.setEnabled(c);
		etBp.setEnabled(c);
		etCp.setEnabled(c);
		etDelta.setEnabled(c);
		etNghiemx1.setEnabled(c);
		etNghiemx2.setEnabled(c);
		etNghiemy1.setEnabled(c);
		etNghiemy2.setEnabled(c);
		spLimy1.setEnabled(c);
		spLimy2.setEnabled(c);
		etA2p.setEnabled(c);
		etB2p.setEnabled(c);
		etXctbbt2n1.setEnabled(c);
		etXctbbt2n2.setEnabled(c);
		etYctbbt2n1.setEnabled(c);
		etYctbbt2n2.setEnabled(c);
		etXctbbt1n.setEnabled(c);
		etYctbbt1n.setEnabled(c);
		etXdu.setEnabled(c);
		etYdu.setEnabled(c);
		etX1.setEnabled(c);
		etX2.setEnabled(c);
		etY1.setEnabled(c);
		etY2.setEnabled(c);
		rd2n.setEnabled(c);
		rd1n.setEnabled(c);
		rdvn.setEnabled(c);
	}
	
	// Thiet lap tu mui ten
	public void setChieuBienThien(){
		// Each arrow spinner gets its own adapter over the shared Variables.NAME and
		// Variables.IMAGES arrays; since the listeners read the item id, the order of those arrays
		// decides which entry means "/".
		spChieubtk1.setAdapter( new MyCustomAdapter( Bac3.this,
	    		R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES ));
		spChieubtk2.setAdapter( new MyCustomAdapter( Bac3.this,
	    		R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES ));
		spChieubtk3.setAdapter( new MyCustomAdapter( Bac3.this,
	    		R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES ));
		spChieubtvt1n.setAdapter( new MyCustomAdapter( Bac3.this,
	    		R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES ));
		spChieubtvp1n.setAdapter( new MyCustomAdapter( Bac3.this,
	    		R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES ));
		spChieubtvn.setAdapter( new MyCustomAdapter( Bac3.this,
	    		R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES ));
	}
	
	// Hien thi bong cong bien thien co 2 nghiem phan biet
	public void showBbt2n(Boolean tt){
		// tt true enables every widget of the two-root table and false disables them; the radio
		// listener calls this with true for exactly one of the three groups.
		etXctbbt2n1.setEnabled(tt);
		etXctbbt2n2.setEnabled(tt);
		spDauk1.setEnabled(tt);
		spDauk2.setEnabled(tt);
		spDauk3.setEnabled(tt);
		spGioihanvetrai2n.setEnabled(tt);
		spGioihanvephai2n.setEnabled(tt);
		spChieubtk1.setEnabled(tt);
		spChieubtk2.setEnabled(tt);
		spChieubtk3.setEnabled(tt);
		etYctbbt2n1.setEnabled(tt);
		etYctbbt2n2.setEnabled(tt);
	}
	
	// Hien thi bong cong bien thien co nghiem kep
		public void showBbt1n(Boolean tt){
			// Same switch for the double-root table: one x and one y field, the signs, the limits
			// and the arrows on both sides.
			etXctbbt1n.setEnabled(tt);
			spDauvetrai1n.setEnabled(tt);
			spDauvephai1n.setEnabled(tt);
			spGioihanvetrai1n.setEnabled(tt);
			spGioihanvephai1n.setEnabled(tt);
			spChieubtvt1n.setEnabled(tt);
			spChieubtvp1n.setEnabled(tt);
			etYctbbt1n.setEnabled(tt);
		}
		
		// Hien thi bong cong bien thien vo nghiem
				public void showBbtvn(Boolean tt){
					// Same switch for the no-root table, which has only one sign, two limits and
					// one arrow.
					spDauvn.setEnabled(tt);
					spGioihanvetraivn.setEnabled(tt);
					spGioihanvephaivn.setEnabled(tt);
					spChieubtvn.setEnabled(tt);
				}
	
	// He so
   	public void RandomHeso() { 
   		// a comes from randomHSD and is never built with a zero numerator; b, c and d come from
   		// randomHSA and can be zero.
   		sa = randomHSD();
   		sb = randomHSA();
   		sc = randomHSA();
   		sd = randomHSA();
   	}
   	
   	// Random he so a khac 0
   	public String randomHSD() {
   		// Prefix index 0 gives "√", 1 gives nothing and 2 gives "-", so the whole-number form
   		// yields strings such as "√5", "5" or "-5".
   		String[] s = { "√", "", "-"};
   		String sa=null;
		// Math.random()*2 cast to int is 0 or 1, so exactly one of the two branches runs and sa is
		// never returned as null.
		int i, a, b, check= (int) (Math.random()*2);
		if(check == 0){
			a = (int) (Math.random()*10);
			i=(int) (Math.random()*3);
			while(a==0){
				a = (int) (Math.random()*10);
			}
			sa = s[i] + a;
		}
		if(check == 1){
			a = (int) (Math.random()*10); // Tu so
			b = (int) (Math.random()*10); // Mau so
	    	while(a==0){
				a = (int) (Math.random()*10);
			}
	    	// The denominator is 2 to 9. j only takes the values 0 and 1, so the denominator is
	    	// written "√b" or "b" and never negative, as in "-3/√7".
	    	while(b==0||b==1){
				b = (int) (Math.random()*10);
			}
	    	i = (int) (Math.random()*3);
	    	int j = (int) (Math.random()*2);
	    	sa = s[i] + a + "/" + s[j] + b;
		}
		return sa;
	}
	
   	// Random he so b, c, d
   	public String randomHSA() {
   		// Builds the same formats as randomHSD, except that the whole-number branch can keep 0.
   		String[] s = {"√", "", "-" };
   		String sa=null;
   		int check= (int) (Math.random()*2);
		if(check==0){
			int a = (int) (Math.random()*10);
			int i = (int) (Math.random()*3); 
			// A zero draw forces the "-" prefix, giving "-0" rather than "√0" or "0".
			if(a == 0){
				i = 2;
			}
			sa = s[i] + a;
		}
		if(check==1){
			int a = (int) (Math.random()*10); // Tu so
			int b = (int) (Math.random()*10); // Mau so
			while(a==0){
				a = (int) (Math.random()*10);
			}
			while(b==0||b==1){
				b = (int) (Math.random()*10);
			}
			int i = (int) (Math.random()*3);
			int j = (int) (Math.random()*2);
			sa = s[i] + a + "/" + s[j] + b;
			return sa;
		}
		return sa;
	}
   	
	// Hien thi ham bac 3
   	public void showHS(){
   		// A coefficient equal to 1 or −1 is shown as a bare sign; any other coefficient prints its
   		// original string, so fractions and roots stay symbolic, as in "√3/2x³".
   		if( a != 1 && a != -1)
   			s1 = sa + "x³";
        if( a == 1 )
             s1 ="x³";
        if( a == -1)
             s1 ="-x³";
        // Positive terms get " + " in front, while negative strings already start with "-" and get
        // only a space. In Java −0.0f == 0 is true and −0.0f < 0 is false, so a zero coefficient
        // reaches the zero branch whether it evaluates to 0 or −0.
        if( b != 1 && b != -1 && b > 0)
            s2 = " + " + sb + "x\u00B2";
        if( b < 0 )
            s2 = " " + sb + "x\u00B2";
        if( b == 0 )
            s2 = " ";
        if( b == 1 )
            s2 = " + x\u00B2";
        if( b == -1)
            s2 = " - x\u00B2";
        if( c != 1 && c != -1 && c > 0)
            s3 = " + " + sc + "x";
        if( c < 0)
            s3 = " " + sc + "x";
        if( c == 0)
            s3 = " ";
        if( c == 1)
            s3 = " + x";
        if( c == -1)
            s3 = " - x";  
        if( d != 1 && d != -1 && d > 0)
            s4 = " + " + sd;
        if( d < 0)
            s4 = " " + sd;
        if( d == 0)
            s4 = " ";
        // For d equal to 1 or −1 the string itself is printed, because a constant has no x for a
        // bare sign to stand before.
        if( d == 1)
            s4 = " + " + sd;
        if( d == -1)
            s4 = " " + sd;
        // s is also sent with the draw bundle under the key "hs".
        s = "y = " + s1 + s2 + s3 + s4; // Ham bac 3
        tvHamso.setText(s);
    }
	
	// Chuyen Math Expression tu kieu String sang Float
	public Object Result(String str){
		Float fResult = 0f;
		KiemTraChuoi ktc = new KiemTraChuoi();
		String check;
		// The formatted copy is only screened by the pattern; the evaluation below runs on the
		// original str.
		check = ktc.FormatExpression(str);
		
		// The allowed characters are digits, the characters * through / (that is * + , - . /), c,
		// ^, parentheses and whitespace; a string with any other character returns "error".
		Pattern pBaseNumber = Pattern.compile("[0-9+*-/c^()\\s]+");
		Matcher mBaseNumber = pBaseNumber.matcher(check);
		if (!mBaseNumber.matches()) {
			// Because this is a String rather than a Float, the callers' (Float) casts throw, and
			// their catch blocks treat that as a failed parse.
			return ("error");
		} 
		else {
				String postfix = ktc.Infix2Postfix(str); // chuyen tu Infix sang Postfix
				// The value from EvaluatePostfix is narrowed to float here.
				fResult = (float) ktc.EvaluatePostfix(postfix); // tinh gia tri Postfix
			}
		return fResult;
	}
		
	@Override
    public void onBackPressed() { // Thiet lap phim tro ve
        // The first back press closes the custom keyboard if it is showing; only a press with the
        // keyboard hidden finishes the activity.
        if (mCustomKeyboard.isCustomKeyboardVisible()) mCustomKeyboard.hideCustomKeyboard();
        else this.finish();
    }
		
	public void input(){ // bat su kien ban phim
		// etTxd is not registered here; its answer is the letter r, which checkB1 checks.
		mCustomKeyboard = new CustomKeyboard( this, R.id.keyboardview, R.xml.hexkbd );
	    mCustomKeyboard.registerEditText(R.id.etX1);
	    mCustomKeyboard.registerEditText(R.id.etX2);
	    mCustomKeyboard.registerEditText(R.id.etY1);
	    mCustomKeyboard.registerEditText(R.id.etY2);
	    mCustomKeyboard.registerEditText(R.id.etAp);
	    mCustomKeyboard.registerEditText(R.id.etBp);
	    mCustomKeyboard.registerEditText(R.id.etCp);
	    mCustomKeyboard.registerEditText(R.id.etDelta);
	    mCustomKeyboard.registerEditText(R.id.etNghiemx1);
	    mCustomKeyboard.registerEditText(R.id.etNghiemx2);
	    mCustomKeyboard.registerEditText(R.id.etNghiemy1);
	    mCustomKeyboard.registerEditText(R.id.etNghiemy2);
	    mCustomKeyboard.registerEditText(R.id.etA2p);
	    mCustomKeyboard.registerEditText(R.id.etB2p);
	    mCustomKeyboard.registerEditText(R.id.etXctbbt2n1);
	    mCustomKeyboard.registerEditText(R.id.etXctbbt2n2);
	    mCustomKeyboard.registerEditText(R.id.etYctbbt2n1);
	    mCustomKeyboard.registerEditText(R.id.etYctbbt2n2);
	    mCustomKeyboard.registerEditText(R.id.etXctbbt1n);
	    mCustomKeyboard.registerEditText(R.id.etYctbbt1n);
	    mCustomKeyboard.registerEditText(R.id.etXdu);
	    mCustomKeyboard.registerEditText(R.id.etYdu);
	}
	
	/**
	 * Builds a standalone calculator in the sliding drawer; its results appear only in etResult
	 * and are not copied into any answer field.
	 */
	public void Calculator(){
		etResult = (EditText) findViewById(R.id.etResult); // Man hinh hien thi ba tinh
        // Disabled so that only the calculator buttons below edit the display.
        etResult.setEnabled(false); 
        etResult.setBackgroundColor(Color.WHITE);// Mau nen
        etResult.setTextColor(Color.BLACK); // Mau chu
        // Khai bao ban phim //
        ////////////////////
        slideButton = (ImageView)findViewById(R.id.slideButton);
        SlidingDrawer = (SlidingDrawer)findViewById(R.id.SlidingDrawer);	
		// The handle image switches between down and up as the drawer opens and closes.
		SlidingDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
			public void onDrawerOpened() {
				slideButton.setImageResource(R.drawable.down);
			}
		});
		SlidingDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			public void onDrawerClosed() {
				slideButton.setImageResource(R.drawable.up);
			}
		});
		
        // Bat su kien //
    	/////////////////
        Button bt0 = (Button)findViewById(R.id.bt0);
        Button bt1 = (Button)findViewById(R.id.bt1);
        Button bt2 = (Button)findViewById(R.id.bt2);
        Button bt3 = (Button)findViewById(R.id.bt3);
        Button bt4 = (Button)findViewById(R.id.bt4);
        Button bt5 = (Button)findViewById(R.id.bt5);
        Button bt6 = (Button)findViewById(R.id.bt6);
        Button bt7 = (Button)findViewById(R.id.bt7);
        Button bt8 = (Button)findViewById(R.id.bt8);
        Button bt9 = (Button)findViewById(R.id.bt9);
        Button btDel = (Button)findViewById(R.id.btDel);
        Button btAc = (Button)findViewById(R.id.btAc);
        Button btCong = (Button)findViewById(R.id.btCong);
        Button btTru = (Button)findViewById(R.id.btTru);
        Button btNhan = (Button)findViewById(R.id.btNhan);
        Button btChia = (Button)findViewById(R.id.btChia);
        Button btCham = (Button)findViewById(R.id.btCham);
        Button btXm3 = (Button)findViewById(R.id.btXm3);
        Button btXmy = (Button)findViewById(R.id.btXmy);
        Button btXm2 = (Button)findViewById(R.id.btXm2);
        Button btCan = (Button)findViewById(R.id.btCan);
        Button btMongoac = (Button)findViewById(R.id.btMongoac);
        Button btDongngoac = (Button)findViewById(R.id.btDongngoac);
        Button btBang = (Button)findViewById(R.id.btBang);
        // Each key appends its symbol at the end of the text, wherever the cursor is.
        bt0.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("0");
        }});
        bt1.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("1");
        }});
        bt2.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("2");
        }});
        bt3.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("3");
        }});
        bt4.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("4");
        }});
        bt5.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("5");
        }});
        bt6.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("6");
        }});
        bt7.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("7");
        }});
        bt8.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("8");
        }});
        bt9.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("9");
        }});
        btCong.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("+");
        }});
        btTru.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("-");
        }});
        btNhan.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("*");
        }});
        btChia.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("/");
        }});
        btCham.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append(".");
        }});
        btCan.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("√");
        }});
        btXm2.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("^2");
        }});
        btXm3.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("^3");
        }});
        btXmy.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("^");
        }});
        btMongoac.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append("(");
        }});
        btDongngoac.setOnClickListener(new OnClickListener() {public void onClick(View v) {
        	etResult.append(")");
        }});
	    btDel.setOnClickListener(new OnClickListener() {public void onClick(View v) {
	    	editable = etResult.getText();
			// Deletes the character before the cursor. The start > 0 test skips a cursor at the
			// very beginning and the −1 returned when there is no selection.
			int start = etResult.getSelectionStart();
			if (editable != null && start > 0)
				editable.delete(start - 1, start);
	    }});
	    // Clears the whole expression.
	    btAc.setOnClickListener(new OnClickListener() {public void onClick(View v) {
		    	etResult.setText("");
		    }});
		btBang.setOnClickListener(new OnClickListener() {public void onClick(View v) {
			float Result;
			String sResult = etResult.getText().toString().trim();
			// An entry that Result rejects, or one the evaluator throws on, is swallowed and the
			// display stays unchanged.
			try {
				Result = (Float) Result(sResult);
				// (int)Result/2 is integer division, so the difference is 0 for even whole numbers
				// and ±0.5 for odd ones. For example, 5 gives 2.5 − 2 = 0.5 and shows "5", −5
				// gives −0.5 and shows "-5", and 2.5 gives 1.25 − 1 = 0.25 and shows "2.5".
				if((Result/2 - (int)Result/2) == 0 || Math.abs(Result/2 - (int)Result/2) == 0.5){
					etResult.setText(""+(int)Result);
				}else etResult.setText(""+ Result);
			} catch (Exception e) {
			}
		}});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case R.id.help:
			// Help and about are opened by implicit action strings; startActivity throws
			// ActivityNotFoundException if no activity handles the action.
			intent = new Intent("android.intent.action.HELP");
			startActivity(intent);
			break;
		case R.id.about:
			intent = new Intent("android.intent.action.ABOUT");
			startActivity(intent);
			break;
		// Finishes this activity, then starts MainMenu with FLAG_ACTIVITY_CLEAR_TOP and an EXIT
		// extra set to true, so any activities above an existing MainMenu in the task are cleared.
		case R.id.exit:
			finish();
			Intent intent1 = new Intent(getApplicationContext(), MainMenu.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.putExtra("EXIT", true);
			startActivity(intent1);
			break;
		}
		// Returns false for every item, even one handled above.
		return false;
	}
}
