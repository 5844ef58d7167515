/*
 * Walks the user through analysing the cubic y = ax³ + bx² + cx + d, whose coefficient strings
 * arrive as intent extras. Each check button evaluates what the user typed with Result and
 * compares it, within 0.001, with values computed from a, b, c, d. On success it locks that step's
 * inputs and enables the next step's. The chain runs: domain, first-derivative coefficients, delta
 * and extrema, end limits, variation table, second derivative and inflection point, then two
 * sample points, after which a button starts the Ve activity with the coefficients and computed
 * points. The steps share state through fields, so delta and the extremum answers from the third
 * check decide what the fifth check accepts, and a sliding calculator panel evaluates expressions
 * with the same Result parser.
 */
package com.lorrirex.thuchanh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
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
 * All state lives in instance fields that the anonymous listeners built in onCreate write and
 * read. Recreating the activity reruns onCreate, which parses the extras again and calls state(),
 * so every step starts locked again.
 */
public class Bac3 extends Activity {

	/**
	 * x1, x2, y1, y2 hold the sample points read by the seventh check. The third check declares
	 * locals with the same names, so its extremum computations never touch these fields.
	 */
	float x1,x2,y1,y2,a,b,c,d,a2p,b2p;
	String s,s1,s2,s3,s4, sNghiemx1,sNghiemx2,sNghiemy1,sNghiemy2;
	String sa,sb,sc,sd,sx1,sx2,sy1,sy2;
	String sAp,sBp,sCp;
	Bundle bdl;
	EditText etX1,etX2,etY1,etY2,etNghiemx1,etNghiemx2,etNghiemy1,etNghiemy2;
	EditText etAp,etBp,etCp,etDelta,etA2p,etB2p;
	EditText etXctbbt2n1,etXctbbt2n2,etYctbbt2n1,etYctbbt2n2;
	EditText etXctbbt1n,etYctbbt1n,etXdu,etYdu;
	EditText etTxd;
	String txd, sap,sbp,scp,sa2p,sb2p,sXdu,sYdu,sDelta,ssonghiem,sLimy1,sLimy2,sA2p,sB2p;
	String sDauk1,sDauk2,sDauk3,sChieubtk1,sChieubtk2,sChieubtk3;
	String sGioihanvetrai2n,sGioihanvephai2n,sGioihanvetrai1n,sGioihanvephai1n,sGioihanvetraivn,sGioihanvephaivn;
	String sDauvetrai1n,sDauvephai1n,sChieubtvp1n,sChieubtvt1n,sChieubtvn,sDauvn;
	String sXctbbt1n,sYctbbt1n,sXctbbt2n1,sXctbbt2n2,sYctbbt2n1,sYctbbt2n2;
	/**
	 * ap, bp, cp, xdu, ydu and delta hold the user's parsed answers. delta is assigned at the
	 * start of every third-check click and is later read by the fifth check and the draw button.
	 */
	float ap,bp,cp,xdu,ydu, delta;
	int idRadio;
	RadioGroup rdgBbt;
	RadioButton rd2n,rd1n,rdvn;
	Spinner spNghiem,spLimy1,spLimy2;
	ImageButton ibtCheckb1,ibtCheckb2,ibtCheckb3,ibtCheckb4,ibtCheckb5,ibtCheckb6,ibtCheckb7;
	Spinner spDauk1,spDauk2,spDauk3,spChieubtk1,spChieubtk2,spChieubtk3;
	Spinner spGioihanvetrai2n,spGioihanvephai2n,spGioihanvetrai1n,spGioihanvephai1n,spGioihanvetraivn,spGioihanvephaivn;
	Spinner spDauvetrai1n,spDauvephai1n,spDauvn,spChieubtvt1n,spChieubtvp1n,spChieubtvn;
	/**
	 * Parsed entries of the variation table from the fifth check, compared against nx1, nx2, ny1,
	 * ny2.
	 */
	float Xctbbt1n,Yctbbt1n,Xctbbt2n1,Xctbbt2n2,Yctbbt2n1,Yctbbt2n2;
	TextView tvHamso;
	CustomKeyboard mCustomKeyboard;
	InputMethodManager imm;
	EditText etResult;
	ImageView slideButton;
	SlidingDrawer SlidingDrawer;
	ImageButton btDraw,btCancel; 
	Editable editable;
	/**
	 * xmax, ymax, xmin, ymin are set only in the two-distinct-roots branch of the third check and
	 * otherwise keep their earlier value, 0 at start. nx1, ny1, nx2, ny2 keep the user's extremum
	 * answers from that check, so the fifth check can compare the table against them.
	 */
	float xmax,xmin,ymax,ymin,nx1,ny1,nx2,ny2;
	/**
	 * One Bundle is reused for every draw click; each click overwrites the same keys before the
	 * bundle is attached to a new Intent.
	 */
	Bundle bdlSent = new Bundle();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thuchanh_b3);
		this.setTitle("Thực hành");
		// Builds the custom keyboard, which looks up R.id.keyboardview, so this call has to come
		// after setContentView.
		input();
		// The coefficients arrive as expression strings under the keys a, b, c, d. The raw strings
		// are kept because showHS prints them as typed.
		bdl= this.getIntent().getExtras();
		sa=bdl.getString("a");
		sb=bdl.getString("b");
		sc=bdl.getString("c");
		sd=bdl.getString("d");
		// Result returns an Object: a Float on success, or the String "error" after a format
		// toast. In the second case the float cast throws ClassCastException and control lands in
		// the catch below.
		try {
			a = (float) Result(sa);
			b = (float) Result(sb);
			c = (float) Result(sc);
			d = (float) Result(sd);
			// finish() only marks the activity to close: the toast still shows and the rest of
			// onCreate still runs with the parsed values.
			if (a==0){
				finish();
				thongbao("Bạn phải nhập a # 0");
			}
		} catch (Exception e) {
			// Any failure while parsing or evaluating one of the four coefficients closes the
			// activity.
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
		ibtCheckb6 = (ImageButton) findViewById(R.id.ibtCheckb6);
		ibtCheckb7 = (ImageButton) findViewById(R.id.ibtCheckb7);
		etTxd = 	(EditText) findViewById(R.id.etTxd);
		etX1 = 		(EditText) findViewById(R.id.etX1);
		etX2 = 		(EditText) findViewById(R.id.etX2);
		etY1 = 		(EditText) findViewById(R.id.etY1);
		etY2 = 		(EditText) findViewById(R.id.etY2);
		etAp = 				(EditText) findViewById(R.id.etAp);
		etBp = 				(EditText) findViewById(R.id.etBp);
		etCp = 				(EditText) findViewById(R.id.etCp);
		etDelta = 			(EditText) findViewById(R.id.etDelta);
		etNghiemx1 = 				(EditText) findViewById(R.id.etNghiemx1);
		etNghiemx2 = 				(EditText) findViewById(R.id.etNghiemx2);
		etNghiemy1 = 				(EditText) findViewById(R.id.etNghiemy1);
		etNghiemy2 = 				(EditText) findViewById(R.id.etNghiemy2);
		etA2p = 				(EditText) findViewById(R.id.etA2p);
		etB2p = 				(EditText) findViewById(R.id.etB2p);
		etXctbbt2n1 = 			(EditText) findViewById(R.id.etXctbbt2n1);
		etXctbbt2n2 = 			(EditText) findViewById(R.id.etXctbbt2n2);
		etYctbbt2n1 = 			(EditText) findViewById(R.id.etYctbbt2n1);
		etYctbbt2n2 = 			(EditText) findViewById(R.id.etYctbbt2n2);
		etXctbbt1n = 			(EditText) findViewById(R.id.etXctbbt1n);
		etYctbbt1n = 			(EditText) findViewById(R.id.etYctbbt1n);
		etXdu = 				(EditText) findViewById(R.id.etXdu);
		etYdu = 				(EditText) findViewById(R.id.etYdu);
		spNghiem = 				(Spinner) findViewById(R.id.spNghiem);
		spDauk1=				(Spinner) findViewById(R.id.spDauk1);
		spDauk2=				(Spinner) findViewById(R.id.spDauk2);
		spDauk3=				(Spinner) findViewById(R.id.spDauk3);
		spGioihanvetrai2n=		(Spinner) findViewById(R.id.spGioihanvetrai2n);
		spGioihanvephai2n=		(Spinner) findViewById(R.id.spGioihanvephai2n);
		spChieubtk1=			(Spinner) findViewById(R.id.spChieubtk1);
		spChieubtk2=			(Spinner) findViewById(R.id.spChieubtk2);
		spChieubtk3=			(Spinner) findViewById(R.id.spChieubtk3);
		spDauvetrai1n=			(Spinner) findViewById(R.id.spDauvetrai1n);
		spDauvephai1n=			(Spinner) findViewById(R.id.spDauvephai1n);
		spGioihanvetrai1n=		(Spinner) findViewById(R.id.spGioihanvetrai1n);
		spGioihanvephai1n=		(Spinner) findViewById(R.id.spGioihanvephai1n);
		spChieubtvt1n=			(Spinner) findViewById(R.id.spChieubtvt1n);
		spChieubtvp1n=			(Spinner) findViewById(R.id.spChieubtvp1n);
		spDauvn=				(Spinner) findViewById(R.id.spDauvn);
		spGioihanvetraivn=		(Spinner) findViewById(R.id.spGioihanvetraivn);
		spGioihanvephaivn=		(Spinner) findViewById(R.id.spGioihanvephaivn);
		spChieubtvn=			(Spinner) findViewById(R.id.spChieubtvn);
		spLimy1 = 				(Spinner) findViewById(R.id.spLimy1);
		spLimy2 = 				(Spinner) findViewById(R.id.spLimy2);
		rd2n = 					(RadioButton) findViewById(R.id.rd2n);
		rd1n = 					(RadioButton) findViewById(R.id.rd1n);
		rdvn = 					(RadioButton) findViewById(R.id.rdvn);
		rdgBbt = 				(RadioGroup) findViewById(R.id.rdgBbt);
		// Adapters for the six direction spinners are installed before state() disables them and
		// before their listeners are attached further down.
		setChieuBienThien();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Needs a, b, c, d parsed above and tvHamso looked up, so it must follow both.
		showHS();
		// Locks every step except the domain step.
		state();
		Calculator();

		//Checkb1
		ibtCheckb1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// etTxd is not registered with the custom keyboard, so the system soft keyboard
				// may be open for it and is hidden here.
				imm.hideSoftInputFromWindow(etTxd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// Lower-casing lets "R" and " r " pass as well as "r"; that single letter is the
				// only domain accepted.
				txd = etTxd.getText().toString().trim().toLowerCase();
				if (txd.equals("r")){
					etAp.setEnabled(true);
					etBp.setEnabled(true);
					etCp.setEnabled(true);
					ibtCheckb2.setEnabled(true);
					etTxd.setEnabled(false);
					ibtCheckb1.setEnabled(false);
				}
				else{
					
					thongbao("Bạn nhập sai tập xác định");
				}
			}
		});
		//Checkb2
		ibtCheckb2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				sap=etAp.getText().toString().trim();
				sbp=etBp.getText().toString().trim();
				scp=etCp.getText().toString().trim();
				try {
					ap = (float) Result(sap);
					bp = (float) Result(sbp);
					cp = (float) Result(scp);
					// The derivative of ax³ + bx² + cx + d is 3ax² + 2bx + c, so the three fields
					// must hold 3a, 2b and c. Example: a = 2, b = 3, c = −12 needs 6, 6 and −12. A
					// parse failure in any field drops into the empty catch and leaves the step
					// unchanged.
					if ((Math.abs(ap-3*a) < 0.001) && (Math.abs(bp-2*b) < 0.001) && (Math.abs(cp-c) < 0.001)){
						etAp.setEnabled(false);
						etBp.setEnabled(false);
						etCp.setEnabled(false);
						ibtCheckb2.setEnabled(false);
						etDelta.setEnabled(true);
						spNghiem.setEnabled(true);
						ibtCheckb3.setEnabled(true);
					}
					else{
						thongbao("Bạn tính sai đạo hàm");
					}
					
				} catch (Exception e) {
				}
				
			}
		});
		//Spinner nghiem
		spNghiem.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	// The selected label decides which extremum fields are open: none, the first pair
	        	// only, or both pairs. The third check matches these same labels against the sign
	        	// of delta.
	        	ssonghiem = parent.getItemAtPosition(pos).toString();
				if (ssonghiem.equals("Vô nghiệm")){
					etNghiemx1.setEnabled(false);
					etNghiemy1.setEnabled(false);
					etNghiemx2.setEnabled(false);
					etNghiemy2.setEnabled(false);
				}
				if (ssonghiem.equals("Có nghiệm kép")){
					etNghiemx1.setEnabled(true);
					etNghiemy1.setEnabled(true);
					etNghiemx2.setEnabled(false);
					etNghiemy2.setEnabled(false);
				}
				if (ssonghiem.equals("Có 2 nghiệm phân biệt")){
					etNghiemx1.setEnabled(true);
					etNghiemx2.setEnabled(true);
					etNghiemy1.setEnabled(true);
					etNghiemy2.setEnabled(true);
				}
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });	
		//Checkb3
		ibtCheckb3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				sDelta=etDelta.getText().toString().trim();
				sNghiemx1=etNghiemx1.getText().toString().trim();
				sNghiemx2=etNghiemx2.getText().toString().trim();
				sNghiemy1=etNghiemy1.getText().toString().trim();
				sNghiemy2=etNghiemy2.getText().toString().trim();
				// These locals shadow the x1, x2, y1, y2 fields, which belong to the seventh
				// check.
				float x1,x2,y1,y2;
				try {
					delta = (float) Result(sDelta);
					// tt is the discriminant of 3ax² + 2bx + c, that is (2b)² − 4·3a·c. With a =
					// 2, b = 3, c = −12 it is 36 + 288 = 324.
					float tt = 4*b*b-12*a*c;
					if (Math.abs(delta-tt) < 0.001) {
						//delta>0;
						if (delta>0){
							// The spinner label must agree with the sign of delta before any
							// extremum value is read.
							if (!ssonghiem.equals("Có 2 nghiệm phân biệt")){
								thongbao("Bạn xác định sai số nghiệm");
							}
							else{
								// x1 takes the minus sign and x2 the plus sign. With a=1, b=−3,
								// delta=36: x1 = (6−6)/6 = 0 and x2 = (6+6)/6 = 2. With d=0 that
								// gives y1 = 0 and y2 = 8−12 = −4. x1 is the maximum whatever the
								// sign of a, since y'' = 6ax + 2b is −√delta there.
								x1=(float) ((-2*b-Math.sqrt(delta))/(6*a));
								x2=(float) ((-2*b+Math.sqrt(delta))/(6*a));
								y1=a*x1*x1*x1+b*x1*x1+c*x1+d;
								y2=a*x2*x2*x2+b*x2*x2+c*x2+d;
								xmax = x1;
								ymax = y1;
								xmin = x2;
								ymin = y2;
								try {
									// The answers go into fields, not locals, because the fifth
									// check compares the variation table against them.
									nx1 = (float) Result(sNghiemx1);
									nx2 = (float) Result(sNghiemx2);
									ny1 = (float) Result(sNghiemy1);
									ny2 = (float) Result(sNghiemy2);
									// Either order is accepted: first pair matching (x1, y1) and
									// second matching (x2, y2), or the two swapped.
									if (((Math.abs(nx1-x1)< 0.001) && (Math.abs(nx2-x2)< 0.001) && (Math.abs(ny1-y1)< 0.001) && (Math.abs(ny2-y2)< 0.001)) ||
											((Math.abs(nx1-x2)< 0.001) && (Math.abs(nx2-x1)< 0.001) && (Math.abs(ny1-y2)< 0.001) && (Math.abs(ny2-y1)< 0.001))){
										etDelta.setEnabled(false);
										ibtCheckb3.setEnabled(false);
										spNghiem.setEnabled(false);
										etNghiemx1.setEnabled(false);
										etNghiemx2.setEnabled(false);
										etNghiemy1.setEnabled(false);
										etNghiemy2.setEnabled(false);
										etY1.setEnabled(false);
										etY2.setEnabled(false);
										
										// The limit spinners and the fourth check open only after
										// both extrema match.
										spLimy1.setEnabled(true);
										spLimy2.setEnabled(true);
										ibtCheckb4.setEnabled(true);
									}
									else{
										thongbao("Bạn tính cực trị sai");
									}
								} catch (Exception e) {
								}
								
							}
						}
						// The three sign tests are separate ifs, but at most one holds. delta is
						// the user's value, which matched tt within 0.001, so this exact
						// comparison is true only when the typed expression evaluates to exactly
						// 0.
						if (delta==0){
							if (!ssonghiem.equals("Có nghiệm kép")){
								thongbao("Bạn xác định sai số nghiệm");
							}
							else{
								// A zero discriminant leaves the single critical point x =
								// −2b/(2·3a) = −b/(3a). Example: a = 1, b = −3, c = 3 gives delta
								// 36 − 36 = 0, x1 = 1 and y1 = 1 − 3 + 3 + d = 1 + d.
								x1=(-b/(3*a));
								y1=a*x1*x1*x1+b*x1*x1+c*x1+d;
								try {
									nx1 = (float) Result(sNghiemx1);
									ny1 = (float) Result(sNghiemy1);
									if ((Math.abs(nx1-x1) < 0.001) && (Math.abs(ny1-y1) < 0.001)){
										etDelta.setEnabled(false);
										ibtCheckb3.setEnabled(false);
										spNghiem.setEnabled(false);
										etNghiemx1.setEnabled(false);
										etNghiemy1.setEnabled(false);
										etY1.setEnabled(false);
										etY2.setEnabled(false);
										
										spLimy1.setEnabled(true);
										spLimy2.setEnabled(true);
										ibtCheckb4.setEnabled(true);
									}
									else{
										thongbao("Bạn tính cực trị sai");
									}
								} catch (Exception e) {
								}
								
							}
						}
						// With no real roots no extremum field is read. nx1, ny1, nx2, ny2 keep
						// whatever they held, and the fifth check's no-root branch does not use
						// them.
						if (delta<0){
							if (!ssonghiem.equals("Vô nghiệm")){
								thongbao("Bạn xác định sai số nghiệm");
							}
							else{
								etDelta.setEnabled(false);
								spNghiem.setEnabled(false);
								
								spLimy1.setEnabled(true);
								spLimy2.setEnabled(true);
								ibtCheckb4.setEnabled(true);
							}
						}
					}
					else{
						thongbao("Bạn tính sai delta");
					}
				} catch (Exception e) {
				}
			}
		});
		//LIMY1
		spLimy1.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	// The displayed label itself is stored and later compared as text with "+ ∞" / "-
	        	// ∞" and with the table's limit spinners. Android normally reports the initial
	        	// selection once a spinner is laid out, which gives these strings a value before
	        	// any check reads them.
	        	sLimy1 = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });	
		//LIMY2
		spLimy2.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sLimy2 = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		//Checkb4
		ibtCheckb4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// a is nonzero here. For a > 0 the first limit spinner must read "+ ∞" and the
				// second "- ∞"; for a < 0 the two are swapped.
				if (a>0){
					if(sLimy1.equals("+ ∞") && sLimy2.equals("- ∞")){
						spLimy1.setEnabled(false);
						spLimy2.setEnabled(false);
						ibtCheckb4.setEnabled(false);
						// All three table-type radios become selectable, and the two-root table is
						// opened whatever delta is. Picking a radio then switches tables.
						rd2n.setEnabled(true);
						rd1n.setEnabled(true);
						rdvn.setEnabled(true);
						showBbt2n(true);
					}
					else{
						thongbao("Bạn tính sai giới hạn");
					}
				}
				else{
					if(sLimy1.equals("- ∞") && sLimy2.equals("+ ∞")){
						spLimy1.setEnabled(false);
						spLimy2.setEnabled(false);
						ibtCheckb4.setEnabled(false);
						rd2n.setEnabled(true);
						rd1n.setEnabled(true);
						rdvn.setEnabled(true);
						showBbt2n(true);
					}
					else{
						thongbao("Bạn tính sai giới hạn");
					}
				}
				
			}
		});
		
		//RADIOBUTTON
		rdgBbt.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each show method also toggles ibtCheckb5, so the table being enabled is switched
				// on last. Reversing the order would leave the check button disabled.
				switch (checkedId) {
				case R.id.rd2n:
					showBbt1n(false);//disable 1n,vn
					showBbtvn(false);
					showBbt2n(true);
					break;
				case R.id.rd1n:
					showBbt2n(false);//disable 2n,vn
					showBbtvn(false);
					showBbt1n(true);
					break;
				case R.id.rdvn:
					showBbt2n(false);//disable 2n,1n
					showBbt1n(false);
					showBbtvn(true);
					break;
				default:
					break;
				}
				
			}
		});
		
		//2N
		
		//dau of y'
		spDauk1.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	// Stores the chosen sign label. The fifth check expects "+", "-", "+" for a > 0
	        	// and "-", "+", "-" for a < 0.
	        	sDauk1 = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		spDauk2.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sDauk2 = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		spDauk3.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sDauk3 = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		//Gioi han 2n
		spGioihanvephai2n.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sGioihanvephai2n = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		spGioihanvetrai2n.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sGioihanvetrai2n = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		//Chieu bien thien
		spChieubtk1.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	// Only the item id is used: id 0 becomes "/" and any other id becomes "\\", the
	        	// two symbols the fifth check compares against.
	        	int id = (int) parent.getItemIdAtPosition(pos);
	        	if (id == 0){
	        		sChieubtk1="/";
	        	}
	        	else{
	        		sChieubtk1="\\";
	        	}
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		spChieubtk2.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	int id = (int) parent.getItemIdAtPosition(pos);
	        	if (id == 0){
	        		sChieubtk2="/";
	        	}
	        	else{
	        		sChieubtk2="\\";
	        	}
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		spChieubtk3.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	int id = (int) parent.getItemIdAtPosition(pos);
	        	if (id == 0){
	        		sChieubtk3="/";
	        	}
	        	else{
	        		sChieubtk3="\\";
	        	}
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });

		//1n
		//dau
		spDauvephai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	// Sign labels for the one-root table; the fifth check wants "+" on both sides for
	        	// a > 0 and "-" on both for a < 0.
	        	sDauvephai1n = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		spDauvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sDauvetrai1n = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		//gioi han
		spGioihanvephai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sGioihanvephai1n = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		spGioihanvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sGioihanvetrai1n = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		//chieu bien thien
		spChieubtvp1n.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	int id = (int) parent.getItemIdAtPosition(pos);
	        	if (id == 0){
	        		sChieubtvp1n="/";
	        	}
	        	else{
	        		sChieubtvp1n="\\";
	        	}
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		spChieubtvt1n.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	int id = (int) parent.getItemIdAtPosition(pos);
	        	if (id == 0){
	        		sChieubtvt1n="/";
	        	}
	        	else{
	        		sChieubtvt1n="\\";
	        	}
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		
		//Vn
		//dau
		spDauvn.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	// The no-root table has a single sign, "+" for a > 0 and "-" otherwise.
	        	sDauvn = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		//gioi han
		spGioihanvetraivn.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sGioihanvetraivn = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		spGioihanvephaivn.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	sGioihanvephaivn = parent.getItemAtPosition(pos).toString();
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		
		//chieu bien thien
		
		spChieubtvn.setOnItemSelectedListener(new OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos,long arg3) {
	        	int id = (int) parent.getItemIdAtPosition(pos);
	        	if (id == 0){
	        		sChieubtvn="/";
	        	}
	        	else{
	        		sChieubtvn="\\";
	        	}
	        }

	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });
		
		
		//Checkb5
		ibtCheckb5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				// getCheckedRadioButtonId returns −1 when no radio is checked. That happens if the
				// user opens the two-root table through the fourth check without touching the
				// radios, and it leads to the wrong-table toast in every branch.
				int id =rdgBbt.getCheckedRadioButtonId();
				// delta keeps the value parsed in the third check, so its sign picks which table
				// type is valid.
				if (delta>0){
					if (id == R.id.rd2n){
						sXctbbt2n1=etXctbbt2n1.getText().toString().trim();
						sXctbbt2n2=etXctbbt2n2.getText().toString().trim();
						sYctbbt2n1=etYctbbt2n1.getText().toString().trim();
						sYctbbt2n2=etYctbbt2n2.getText().toString().trim();
						try {
							Xctbbt2n1 = (float) (Result(sXctbbt2n1));
							Xctbbt2n2 = (float) (Result(sXctbbt2n2));
							Yctbbt2n1 = (float) (Result(sYctbbt2n1));
							Yctbbt2n2 = (float) (Result(sYctbbt2n2));
							// The table lists critical points from left to right, so its first
							// pair must equal whichever answered extremum has the smaller x.
							// Example: answers nx1 = 2, nx2 = 0 require Xctbbt2n1 = 0 and
							// Xctbbt2n2 = 2. If nx1 equals nx2, neither branch runs and no message
							// appears.
							if (nx1>nx2){
								if((Math.abs(Xctbbt2n1-nx2)< 0.001) && (Math.abs(Xctbbt2n2-nx1)< 0.001) 
										&& (Math.abs(Yctbbt2n1-ny2)< 0.001) && (Math.abs(Yctbbt2n2-ny1)< 0.001)){
									// With a > 0, y' is positive outside the roots and negative
									// between them. That gives the signs +, −, + and the arrows
									// rise, fall, rise; a < 0 mirrors both.
									if (a>0){
										if (sDauk1.equals("+") && sDauk2.equals("-") && sDauk3.equals("+")){
											// The table's end limits must repeat the ones accepted
											// in the fourth check: the second limit spinner on one
											// end, the first on the other.
											if ((sLimy2.equals(sGioihanvetrai2n)) && (sLimy1.equals(sGioihanvephai2n))){
												if (sChieubtk1.equals("/") && sChieubtk2.equals("\\") && sChieubtk3.equals("/")){
													// Success locks the table and opens the
													// second-derivative step.
													showBbt2n(false);
													ibtCheckb5.setEnabled(false);
													
													etA2p.setEnabled(true);
													etB2p.setEnabled(true);
													etXdu.setEnabled(true);
													etYdu.setEnabled(true);
													ibtCheckb6.setEnabled(true);
												}
												else{
													thongbao("Bạn xác định sai chiều biến thiên");
												}
											}
											else{
												thongbao("Bạn xác đính sai giới hạn");
											}
										}
										else{
											thongbao("Bạn xác định sai dấu y'");
										}
									}
									else{
										if (sDauk1.equals("-") && sDauk2.equals("+") && sDauk3.equals("-")){
											if ((sLimy2.equals(sGioihanvetrai2n)) && (sLimy1.equals(sGioihanvephai2n))){
												if (sChieubtk1.equals("\\") && sChieubtk2.equals("/") && sChieubtk3.equals("\\")){
													showBbt2n(false);
													ibtCheckb5.setEnabled(false);
													
													etA2p.setEnabled(true);
													etB2p.setEnabled(true);
													etXdu.setEnabled(true);
													etYdu.setEnabled(true);
													ibtCheckb6.setEnabled(true);
												}
												else{
													thongbao("Bạn xác định sai chiều biến thiên");
												}
											}
											else{
												thongbao("Bạn xác đính sai giới hạn");
											}
										}
										else{
											thongbao("Bạn xác định sai dấu y'");
										}
									}
								}
								else{
									thongbao("Bạn nhập sai giá trị cực trị");
								}
							}
							// Same chain of checks as above, with the answers already in ascending
							// order of x.
							if (nx1<nx2){
								if((Math.abs(Xctbbt2n1-nx1)< 0.001) && (Math.abs(Xctbbt2n2-nx2)< 0.001) 
										&& (Math.abs(Yctbbt2n1-ny1)< 0.001) && (Math.abs(Yctbbt2n2-ny2)< 0.001)){
									if (a>0){
										if (sDauk1.equals("+") && sDauk2.equals("-") && sDauk3.equals("+")){
											if ((sLimy2.equals(sGioihanvetrai2n)) && (sLimy1.equals(sGioihanvephai2n))){
												if (sChieubtk1.equals("/") && sChieubtk2.equals("\\") && sChieubtk3.equals("/")){
													showBbt2n(false);
													ibtCheckb5.setEnabled(false);
													
													etA2p.setEnabled(true);
													etB2p.setEnabled(true);
													etXdu.setEnabled(true);
													etYdu.setEnabled(true);
													ibtCheckb6.setEnabled(true);
												}
												else{
													thongbao("Bạn xác định sai chiều biến thiên");
												}
											}
											else{
												thongbao("Bạn xác đính sai giới hạn");
											}
										}
										else{
											thongbao("Bạn xác định sai dấu y'");
										}
									}
									else{
										if (sDauk1.equals("-") && sDauk2.equals("+") && sDauk3.equals("-")){
											if ((sLimy2.equals(sGioihanvetrai2n)) && (sLimy1.equals(sGioihanvephai2n))){
												if (sChieubtk1.equals("\\") && sChieubtk2.equals("/") && sChieubtk3.equals("\\")){
													showBbt2n(false);
													ibtCheckb5.setEnabled(false);
													
													etA2p.setEnabled(true);
													etB2p.setEnabled(true);
													etXdu.setEnabled(true);
													etYdu.setEnabled(true);
													ibtCheckb6.setEnabled(true);
												}
												else{
													thongbao("Bạn xác định sai chiều biến thiên");
												}
											}
											else{
												thongbao("Bạn xác đính sai giới hạn");
											}
										}
										else{
											thongbao("Bạn xác định sai dấu y'");
										}
									}
								}
								else{
									thongbao("Bạn nhập sai giá trị cực trị");
								}
							}	
						} catch (Exception e) {
						}
					}
					else{
						thongbao("Bạn chọn sai dạng bảng biến thiên");
					}
				}
				if (delta==0){
					// A double root accepts only the one-root table.
					if (id == R.id.rd1n){
						sXctbbt1n=etXctbbt1n.getText().toString().trim();
						sYctbbt1n=etYctbbt1n.getText().toString().trim();
						try {
							Xctbbt1n = (float) (Result(sXctbbt1n));
							Yctbbt1n = (float) (Result(sYctbbt1n));
							// Compared with the double-root answer stored by the third check.
							if((Math.abs(Xctbbt1n-nx1)< 0.001) && (Math.abs(Yctbbt1n-ny1)< 0.001)){
								if (a>0){
									// With a double root, y' = 3a(x − x0)² keeps the sign of a on
									// both sides, so both signs and both arrows must match it.
									if (sDauvetrai1n.equals("+") && sDauvephai1n.equals("+")){
										if ((sLimy2.equals(sGioihanvetrai1n)) && (sLimy1.equals(sGioihanvephai1n))){
											if (sChieubtvt1n.equals("/") && sChieubtvp1n.equals("/")){
												showBbt1n(false);
												ibtCheckb5.setEnabled(false);
												
												etA2p.setEnabled(true);
												etB2p.setEnabled(true);
												etXdu.setEnabled(true);
												etYdu.setEnabled(true);
												ibtCheckb6.setEnabled(true);
											}
											else{
												thongbao("Bạn xác định sai chiều biến thiên");
											}
										}
										else{
											thongbao("Bạn xác đính sai giới hạn");
										}
									}
									else{
										thongbao("Bạn xác định sai dấu y'");
									}
								}
								else{
									if (sDauvetrai1n.equals("-") && sDauvephai1n.equals("-")){
										if ((sLimy2.equals(sGioihanvetrai1n)) && (sLimy1.equals(sGioihanvephai1n))){
											if (sChieubtvt1n.equals("\\") && sChieubtvp1n.equals("\\")){
												showBbt1n(false);
												ibtCheckb5.setEnabled(false);
												
												etA2p.setEnabled(true);
												etB2p.setEnabled(true);
												etXdu.setEnabled(true);
												etYdu.setEnabled(true);
												ibtCheckb6.setEnabled(true);
											}
											else{
												thongbao("Bạn xác định sai chiều biến thiên");
											}
										}
										else{
											thongbao("Bạn xác đính sai giới hạn");
										}
									}
									else{
										thongbao("Bạn xác định sai dấu y'");
									}
								}
							}
							else{
								thongbao("Bạn tính sai cực trị");
							}
						} catch (Exception e) {
						}
					}
					else{
						thongbao("Bạn chọn sai dạng bảng biến thiên");
					}
				}
				// No real roots: y' never changes sign, so one sign and one arrow describe the
				// whole line.
				if(delta<0){
					if(id == R.id.rdvn){
						if (a>0){
							if (sDauvn.equals("+")){
								if ((sLimy2.equals(sGioihanvetraivn)) && (sLimy1.equals(sGioihanvephaivn))){
									if (sChieubtvn.equals("/")){
										showBbtvn(false);
										ibtCheckb5.setEnabled(false);
										
										etA2p.setEnabled(true);
										etB2p.setEnabled(true);
										etXdu.setEnabled(true);
										etYdu.setEnabled(true);
										ibtCheckb6.setEnabled(true);
									}
									else{
										thongbao("Bạn xác định sai chiều biến thiên");
									}
								}
								else{
									thongbao("Bạn xác đính sai giới hạn");
								}
							}
							else{
								thongbao("Bạn xác định sai dấu y'");
							}
						}
						else{
							if (sDauvn.equals("-")){
								if ((sLimy2.equals(sGioihanvetraivn)) && (sLimy1.equals(sGioihanvephaivn))){
									if (sChieubtvn.equals("\\")){
										showBbtvn(false);
										ibtCheckb5.setEnabled(false);
										
										etA2p.setEnabled(true);
										etB2p.setEnabled(true);
										etXdu.setEnabled(true);
										etYdu.setEnabled(true);
										ibtCheckb6.setEnabled(true);
									}
									else{
										thongbao("Bạn xác định sai chiều biến thiên");
									}
								}
								else{
									thongbao("Bạn xác đính sai giới hạn");
								}
							}
							else{
								thongbao("Bạn xác định sai dấu y'");
							}
						}
					}
					else{
						thongbao("Bạn chọn sai dạng bảng biến thiên");
					}
				}
			}
		});
		
		//Checkb6
		ibtCheckb6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				mCustomKeyboard.hideCustomKeyboard();
				sA2p=etA2p.getText().toString().trim();
				sB2p=etB2p.getText().toString().trim();
				sXdu=etXdu.getText().toString().trim();
				sYdu=etYdu.getText().toString().trim();
				try {
					a2p = (float) Result(sA2p);
					b2p = (float) Result(sB2p);
					xdu = (float) Result(sXdu);
					ydu = (float) Result(sYdu);
					
					// y'' = 6ax + 2b, and the inflection point is where it vanishes, x = −b/(3a).
					// Example: a = 1, b = −3, c = 0, d = 0 needs 6, −6, x = 1 and y = 1 − 3 = −2.
					float a2p_temp = 6*a;
					float b2p_temp = 2*b;
					float xdu_temp = (-b/(3*a));
					float ydu_temp = a*xdu_temp*xdu_temp*xdu_temp+b*xdu_temp*xdu_temp+c*xdu_temp+d;
					if ((Math.abs(a2p-a2p_temp) < 0.001) && (Math.abs(b2p-b2p_temp) < 0.001) && (Math.abs(xdu-xdu_temp) < 0.001) && (Math.abs(ydu-ydu_temp) < 0.001)){
						etA2p.setEnabled(false);
						etB2p.setEnabled(false);
						etXdu.setEnabled(false);
						etYdu.setEnabled(false);
						ibtCheckb6.setEnabled(false);
						
						etX1.setEnabled(true);
						etX2.setEnabled(true);
						etY1.setEnabled(true);
						etY2.setEnabled(true);
						ibtCheckb7.setEnabled(true);
					}
					else{
						thongbao("Bạn tính sai điểm uốn");
					}
					
				} catch (Exception e) {
				}
				
			}
		});
		//Checkb7
		ibtCheckb7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mCustomKeyboard.hideCustomKeyboard();
				// Any two points are accepted as long as each y equals the cubic at its x within
				// 0.001; the x values themselves are free. Example: a = 1, b = −3, c = 0, d = 0
				// with x = −1 needs y = −4.
				sx1=etX1.getText().toString().trim();
				sx2=etX2.getText().toString().trim();
				sy1=etY1.getText().toString().trim();
				sy2=etY2.getText().toString().trim();
				try {
					x1 = (float) Result(sx1);
					x2 = (float) Result(sx2);
					y1 = (float) Result(sy1);
					y2 = (float) Result(sy2);
					float kq1 = a*x1*x1*x1+b*x1*x1+c*x1+d;
					float kq2 = a*x2*x2*x2+b*x2*x2+c*x2+d;
					if (Math.abs(kq1-y1) < 0.001 && Math.abs(kq2-y2) < 0.001){
						ibtCheckb7.setEnabled(false);
						
						etX1.setEnabled(false);
						etX2.setEnabled(false);
						etY1.setEnabled(false);
						etY2.setEnabled(false);
						
						// Enabling and focusing the button that starts the Ve activity is the last
						// unlock of the chain.
						btDraw.setEnabled(true);
						btDraw.setFocusable(true);
					}
					else{
						thongbao("Bạn tính sai giá trị");
					}
					
				} catch (Exception e) {
				}
			}
		});
		//draw
		btDraw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The bundle carries the tag "b3", the formatted formula string s, the
				// coefficients and the points found earlier. xmax, ymax, xmin, ymin come from the
				// third check's two-root branch; xdu and ydu are the user's inflection answers
				// that matched within 0.001.
				Intent it = new Intent(Bac3.this, Ve.class);
				bdlSent.putString("hamso", "b3");
				bdlSent.putString("hs", s);
				bdlSent.putFloat("a", a);
				bdlSent.putFloat("b", b);
				bdlSent.putFloat("c", c);
				bdlSent.putFloat("d", d);
				bdlSent.putFloat("xmax", xmax);
				bdlSent.putFloat("ymax", ymax);
				bdlSent.putFloat("xmin", xmin);
				bdlSent.putFloat("ymin", ymin);
				bdlSent.putFloat("xdu", xdu);
				bdlSent.putFloat("ydu", ydu);
				bdlSent.putFloat("delta", delta);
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
	 * Long toast on the application context; every failed check reports through here.
	 */
	public void thongbao(String message){
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
	/**
	 * Disables the inputs and buttons of every step. etTxd, ibtCheckb1 and btCancel are not
	 * touched, so the domain step is the only usable step at start.
	 */
	public void state(){
		btDraw.setEnabled(false);
		ibtCheckb2.setEnabled(false);
		ibtCheckb3.setEnabled(false);
		ibtCheckb4.setEnabled(false);
		ibtCheckb5.setEnabled(false);
		ibtCheckb6.setEnabled(false);
		ibtCheckb7.setEnabled(false);
		spNghiem.setEnabled(false);
		spDauk1.setEnabled(false);
		spDauk2.setEnabled(false);
		spDauk3.setEnabled(false);
		spGioihanvetrai2n.setEnabled(false);
		spGioihanvephai2n.setEnabled(false);
		spChieubtk1.setEnabled(false);
		spChieubtk2.setEnabled(false);
		spChieubtk3.setEnabled(false);
		spDauvetrai1n.setEnabled(false);
		spDauvephai1n.setEnabled(false);
		spGioihanvetrai1n.setEnabled(false);
		spGioihanvephai1n.setEnabled(false);
		spChieubtvt1n.setEnabled(false);
		spChieubtvp1n.setEnabled(false);
		spDauvn.setEnabled(false);
		spGioihanvetraivn.setEnabled(false);
		spGioihanvephaivn.setEnabled(false);
		spChieubtvn.setEnabled(false);
		etAp.setEnabled(false);
		etBp.setEnabled(false);
		etCp.setEnabled(false);
		etDelta.setEnabled(false);
		etNghiemx1.setEnabled(false);
		etNghiemx2.setEnabled(false);
		etNghiemy1.setEnabled(false);
		etNghiemy2.setEnabled(false);
		spLimy1.setEnabled(false);
		spLimy2.setEnabled(false);
		etA2p.setEnabled(false);
		etB2p.setEnabled(false);
		etXctbbt2n1.setEnabled(false);
		etXctbbt2n2.setEnabled(false);
		etYctbbt2n1.setEnabled(false);
		etYctbbt2n2.setEnabled(false);
		etXctbbt1n.setEnabled(false);
		etYctbbt1n.setEnabled(false);
		etXdu.setEnabled(false);
		etYdu.setEnabled(false);
		etX1.setEnabled(false);
		etX2.setEnabled(false);
		etY1.setEnabled(false);
		etY2.setEnabled(false);
		rd2n.setEnabled(false);
		rd1n.setEnabled(false);
		rdvn.setEnabled(false);
	}
	
	/**
	 * All six direction spinners get adapters built from the same Variables.NAME and
	 * Variables.IMAGES with the spinner_chieubienthien layout. Their listeners read only the item
	 * id.
	 */
	public void setChieuBienThien(){
		spChieubtk1.setAdapter(new MyCustomAdapter(Bac3.this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtk2.setAdapter(new MyCustomAdapter(Bac3.this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtk3.setAdapter(new MyCustomAdapter(Bac3.this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvt1n.setAdapter(new MyCustomAdapter(Bac3.this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvp1n.setAdapter(new MyCustomAdapter(Bac3.this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvn.setAdapter(new MyCustomAdapter(Bac3.this, R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
	}
	/**
	 * Toggles all inputs of the two-root table together with ibtCheckb5. The two sibling methods
	 * do the same for their tables, so whichever is called last decides ibtCheckb5's state.
	 */
	public void showBbt2n(Boolean tt){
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
		ibtCheckb5.setEnabled(tt);
	}
	/**
	 * One-root table: one point pair, two signs, two limits and two arrows, plus ibtCheckb5.
	 */
	public void showBbt1n(Boolean tt){
		etXctbbt1n.setEnabled(tt);
		spDauvetrai1n.setEnabled(tt);
		spDauvephai1n.setEnabled(tt);
		spGioihanvetrai1n.setEnabled(tt);
		spGioihanvephai1n.setEnabled(tt);
		spChieubtvt1n.setEnabled(tt);
		spChieubtvp1n.setEnabled(tt);
		etYctbbt1n.setEnabled(tt);
		ibtCheckb5.setEnabled(tt);
	}
	/**
	 * The no-root table has no point fields, only one sign, two limits and one arrow, plus
	 * ibtCheckb5.
	 */
	public void showBbtvn(Boolean tt){
		spDauvn.setEnabled(tt);
		spGioihanvetraivn.setEnabled(tt);
		spGioihanvephaivn.setEnabled(tt);
		spChieubtvn.setEnabled(tt);
		ibtCheckb5.setEnabled(tt);
	}
	
	/**
	 * Builds the displayed formula term by term from the raw coefficient strings, choosing each
	 * term's form from the parsed value. A value of ±1 drops the number, 0 leaves a single space,
	 * and a negative value shows its own text after a space. Example: sa = "2", sb = "-3", c = 0,
	 * sd = "1" gives "y = 2x³ -3x²  + 1", with two spaces from the empty x term.
	 */
	public void showHS(){
		if((a!=1) && (a!=-1)){
				s1 = sa+"x³";
		}
		if(a==1){
			s1 = "x³";
		}
		if(a==-1){
			s1 = "-"+"x³";
		}
		if((b!=1) && (b!=-1)){
			if(b>0){
				s2 = " + "+sb+"x²";	
			}
			
		}
		// For a negative b no sign is added; whatever sign appears comes from sb's own text.
		if(b<0){
			s2 = " "+sb+"x²";
		}
		if(b==0){
			s2 = " ";
		}
		if(b==1){
			s2 = " + x²";
		}
		if(b==-1){
			s2 = " - x²";
		}
		if((c!=1) && (c!=-1)){
			if(c>0){
				s3 = " + "+sc+"x";	
			}
			
		}
		if(c<0){
			s3 = " "+sc+"x";
		}
		if(c==0){
			s3 = " ";
		}
		if(c==1){
			s3 = " + x";
		}
		if(c==-1){
			s3 = " - x";
		}
		if((d!=1) && (d!=-1)){
			if(d>0){
				s4 = " + "+sd;	
			}
			
		}
		if(d<0){
			s4 = " "+sd;
		}
		if(d==0){
			s4 = " ";
		}
		// For d = ±1 the constant term still prints sd itself, since there is no variable to show
		// bare.
		if(d==1){
			s4 = " + "+sd;
		}
		if(d==-1){
			s4 = " "+sd;
		}
		// Every 'c' in the coefficient text is displayed as √.
		s1 = s1.replace("c","\u221A");
		s2 = s2.replace("c","\u221A");
		s3 = s3.replace("c","\u221A");
		s4 = s4.replace("c","\u221A");
		s = "y = "+s1+s2+s3+s4;
		tvHamso.setText(s);
	}
	/**
	 * Evaluates one user expression. The output of KiemTraChuoi.FormatExpression is checked
	 * against an allowed-character pattern, then the expression goes through Infix2Postfix and
	 * EvaluatePostfix. The result is a Float, or the String "error" after a toast, so callers cast
	 * to float and treat ClassCastException as a rejection.
	 */
	public Object Result (String expression){
		Object result;
		KiemTraChuoi ktc = new KiemTraChuoi();
		String check = ktc.FormatExpression(expression);
		//check define
		Pattern pattern = Pattern.compile("[0-9+*-/c^()\\s]+");
        if(!pattern.matcher(check).matches())
        {
        	Toast.makeText (getApplicationContext (), "Bạn nhập sai định dạng", Toast.LENGTH_LONG).show ();
        	result = "error";
        }
        else{
            // The pattern is checked on the formatted string, but the conversion receives the
            // original expression.
            String postfix = ktc.Infix2Postfix(expression);
            // Narrowed to float and boxed as Float, which is why callers write (float)
            // Result(...).
            result = (float)(ktc.EvaluatePostfix(postfix));
        }
        return result;
	}
	/**
	 * Back first closes the custom keyboard if it is showing; only a press while it is hidden
	 * finishes the activity.
	 */
	@Override
	public void onBackPressed() {
        if (mCustomKeyboard.isCustomKeyboardVisible())
            mCustomKeyboard.hideCustomKeyboard();
        else
            this.finish();
    }
	/**
	 * The 22 registered fields use the custom keyboard defined in hexkbd; etTxd and etResult are
	 * not registered.
	 */
	public void input(){
		mCustomKeyboard = new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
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
	 * Sets up the calculator in the sliding drawer. etResult is disabled, so its text changes only
	 * through the buttons below, and the drawer listeners swap the handle image to down when the
	 * drawer opens and to up when it closes.
	 */
	public void Calculator(){
		etResult = (EditText)findViewById(R.id.etResult);
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);
		
		slideButton = (ImageView) findViewById(R.id.slideButton);
		SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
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
		final Button bt0 = (Button) findViewById(R.id.bt0);
		final Button bt1 = (Button) findViewById(R.id.bt1);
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
		Button btXmy = (Button) findViewById(R.id.btXmy);
		Button btXm2 = (Button) findViewById(R.id.btXm2);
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
				etResult.append("\u221A");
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
				// getSelectionStart returns −1 when there is no cursor, so the start > 0 guard
				// skips that case and a cursor at the very beginning. Otherwise it removes the one
				// character before the cursor.
				int start = etResult.getSelectionStart();
				if(editable!=null && start>0)
					editable.delete(start-1, start);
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
				// A rejected or failing expression leaves the calculator text unchanged through
				// the empty catch.
				String sResult = etResult.getText().toString().trim();
				try {
					float Result = (float) Result(sResult);
					//so le
					if ((Result/2 - (int)Result/2 == 0) || (Math.abs(Result/2 - (int)Result/2) == 0.5) ){
						etResult.setText(""+(int)Result);
					}
					else{
						etResult.setText(""+Result);
					}
					
				} catch (Exception e) {
				}
			}
		});
	}
	
	/**
	 * Inflates the menu resource whose help, about and exit items are handled below.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.help:
			// Help and about are reached through implicit intent actions; startActivity throws
			// ActivityNotFoundException if no activity declares the action.
			Intent i1 = new Intent("android.intent.action.HELP");
			startActivity(i1);
			break;
		case R.id.about:
			Intent i2 = new Intent("android.intent.action.ABOUT");
			startActivity(i2);
			break;
		// Exit finishes this activity, then starts MainMenu with FLAG_ACTIVITY_CLEAR_TOP, which
		// clears any activities above an existing MainMenu in the task, and passes the boolean
		// extra EXIT as true.
		case R.id.exit:
			this.finish();
			Intent intent = new Intent(getApplicationContext(), MainMenu.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
			break;
		default:
			break;
		}
		return false;
	}

	

}
