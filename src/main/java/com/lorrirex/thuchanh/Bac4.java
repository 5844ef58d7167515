/*
 * Guides a student step by step through studying y = ax⁴ + bx² + c, whose coefficients arrive as
 * text in the launching intent and are parsed by Result. Each check button compares the student's
 * answers with values computed from a, b and c: the domain, the y' coefficients, the extrema, the
 * end limits, the variation table, the y'' coefficients with inflection points, and two sample
 * points. Numbers are mostly compared within 0.001 and spinner choices as exact text. A passed
 * stage disables its own inputs and enables the next, and state() starts with everything after
 * step 1 disabled, so the stages can only be passed in order. The computed values are finally
 * packed into a bundle for the Ve drawing activity, while a custom keyboard and a button
 * calculator in a sliding drawer also use Result to evaluate typed expressions.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Bac4 extends Activity//lop Bac4
{
	/**
	 * Extras of the launching intent; only the keys "a", "b" and "c" are read, each holding a
	 * coefficient as expression text.
	 */
	Bundle bdl;
	/**
	 * Created once per activity and filled again on every draw click; putting a key again simply
	 * overwrites its earlier value.
	 */
	Bundle bdlSent = new Bundle();
	
	/**
	 * Becomes true once step 2 accepts y'; before that the spNghiemb4 listener only records the
	 * chosen text and leaves the extremum fields alone.
	 */
	boolean kt = false;
	/**
	 * s is the displayed function text built by showHS and sent to Ve as "hs"; sa, sb and sc keep
	 * the coefficients exactly as they were typed.
	 */
	String s,s1,s2,s3,sa,sb,sc,sap,sbp;
	/**
	 * The parsed coefficients; every expected answer in the steps below is derived from these
	 * three floats.
	 */
	float a,b,c,ap,bp;
	String sA2p,sB2p,sx1,sy1,sx2,sy2;
	/**
	 * xbpdu and the xdu/ydu inflection values are written by step 6 and read only when the draw
	 * button builds its bundle.
	 */
	float a2p,b2p,xbpdu,xdu1,ydu1,xdu2,ydu2,x1,y1,x2,y2;
	String sXdu1,sYdu1,sXdu2,sYdu2;
	/**
	 * Parsed inflection coordinates typed by the student in step 6, compared with xdu1..ydu2.
	 */
	float Xdu1,Ydu1,Xdu2,Ydu2;
	TextView tvHamso;
	ImageButton btDraw,btCancel,ibtCheckb1,ibtCheckb2,ibtCheckb3,ibtCheckb4,ibtCheckb5,ibtCheckb6,ibtCheckb7;
	/**
	 * xbp = -b/(2a) decides between one extremum and three; the xct/yct fields hold the three
	 * extrema once step 3 computes them.
	 */
	float xbp,xct1,yct1,xct2,yct2,xct3,yct3;
	String txd,sNghiemx1,sNghiemy1,sNghiemx2,sNghiemy2,sNghiemx3,sNghiemy3,sNghiemb4;
	/**
	 * Parsed step 3 answers, compared against every ordering of the computed extrema.
	 */
	float nx1,ny1,nx2,ny2,nx3,ny3;
	EditText etTxd,etAp,etBp,etA2p,etB2p,etX1,etY1,etX2,etY2,etXdu1,etYdu1,etXdu2,etYdu2;
	Spinner spNghiemb4;
	RadioGroup rdgBbt; //dang bang bien thien
	RadioButton rd3n,rd1n;
	String sLimy1,sLimy2;
	Spinner spLimy1,spLimy2,spDauk1,spDauk2,spDauk3,spDauk4;
	String sDauk1,sDauk2,sDauk3,sDauk4;
	/**
	 * Coordinate fields for up to three extrema; the spNghiemb4 listener decides how many pairs
	 * are editable.
	 */
	EditText etNghiemx1,etNghiemy1,etNghiemx2,etNghiemy2,etNghiemx3,etNghiemy3;
	Spinner spGioihanvetrai3n,spGioihanvephai3n,spChieubtk1,spChieubtk2,spChieubtk3,spChieubtk4;
	String sGioihanvetrai3n,sGioihanvephai3n,sChieubtk1,sChieubtk2,sChieubtk3,sChieubtk4;
	float Xctbbt3n1,Yctbbt3n1,Xctbbt3n2,Yctbbt3n2,Xctbbt3n3,Yctbbt3n3;
	/**
	 * Extremum fields of the three-extremum variation table, read left to right in step 5.
	 */
	EditText etXctbbt3n1,etYctbbt3n1,etXctbbt3n2,etYctbbt3n2,etXctbbt3n3,etYctbbt3n3;
	String sXctbbt3n1,sYctbbt3n1,sXctbbt3n2,sYctbbt3n2,sXctbbt3n3,sYctbbt3n3;
	/**
	 * Extremum fields of the one-extremum variation table, which expects the single point (0, c).
	 */
	EditText etXctbbt1n,etYctbbt1n;
	String sXctbbt1n,sYctbbt1n;
	float Xctbbt1n,Yctbbt1n;
	String sDauvetrai1n,sDauvephai1n,sGioihanvetrai1n,sGioihanvephai1n,sChieubtvt1n,sChieubtvp1n;
	Spinner spDauvetrai1n,spDauvephai1n,spGioihanvetrai1n,spGioihanvephai1n,spChieubtvt1n,spChieubtvp1n;
	Spinner spDiemuon;
	String sDiemuon;
	SlidingDrawer SlidingDrawer;
	ImageView slideButton;
	CustomKeyboard mCustomKeyboard;
	InputMethodManager imm;
	EditText etResult;
	/**
	 * Text of etResult, fetched on each press of the delete key.
	 */
	Editable editable;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);//ham cha
		setContentView(R.layout.activity_thuchanh_b4);//dua view vao activity
		setTitle("Thực hành");
		// input() runs right after setContentView because it is given view ids from that layout,
		// and it must run before any listener below calls mCustomKeyboard.hideCustomKeyboard.
		input();	//goi ham input
		
		Intent it = getIntent();//dat intent
		bdl = it.getExtras();//lay bundle tu intent
		// The coefficients stay as text here; showHS displays this text unchanged, while the
		// parsed floats drive all the checks.
		sa = bdl.getString("a");
		sb = bdl.getString("b");
		sc = bdl.getString("c");
		try	//ngoai le
		{
			// Result returns the String "error" when the text fails its pattern test, so this
			// Float cast throws and the catch closes the activity.
			a = (Float) Result(sa);
			b = (Float) Result(sb);
			c = (Float) Result(sc);
			// With a = 0 the function is not quartic and the later formulas all divide by a.
			// finish() does not end this method, so the views below are still bound and the toast
			// still appears.
			if (a == 0)//neu a = 0
			{
				finish();//dong activity
				thongbao("Bạn phải nhập a # 0");//in ra thong bao
			}
		}
		catch (Exception e)
		{
			finish();//dong activity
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
		
		// Gives the six direction spinners their adapters; it needs the spinner fields bound just
		// above.
		setChieuBienThien();//goi ham setChieuBienThien
		
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// showHS reads a, b, c and tvHamso, so it has to come after both the parsing and the
		// findViewById calls.
		showHS();
		// state() never touches etTxd or ibtCheckb1, so step 1 is the only stage usable when the
		// screen opens.
		state();//goi ham state
		
		Calculator();//goi ham Calculator
		
		// Step 1: the domain must be typed as "r", meaning all reals, after trimming and
		// lower-casing. etTxd is not registered with the custom keyboard, so the system input
		// method is hidden here instead.
		ibtCheckb1.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				imm.hideSoftInputFromWindow(etTxd.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				txd = etTxd.getText().toString().trim().toLowerCase();
				
				if (txd.equals("r"))//neu txd = r
				{
					etAp.setEnabled(true);//dat khung nhap khong an
					etBp.setEnabled(true);
					ibtCheckb2.setEnabled(true);
					etTxd.setEnabled(false);//gan khung nhap an
					ibtCheckb1.setEnabled(false);
				}
				else
					thongbao("Bạn nhập sai tập xác định");//in ra thong bao
			}
		});

		// Step 2: y' = 4ax³ + 2bx, so the two typed coefficients must be 4a and 2b. Example: a =
		// 1, b = -2 expects 4 and -4. Text that Result rejects makes the cast throw, and the empty
		// catch leaves the step open.
		ibtCheckb2.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				mCustomKeyboard.hideCustomKeyboard();

				sap = etAp.getText().toString().trim();
				sbp = etBp.getText().toString().trim();
				
				try
				{
					ap = (Float) Result(sap);
					bp = (Float) Result(sbp);
					
				float ypr1 = 4*a,ypr2 = 2*b;				
				
			
					
					// Both sides are floats from different arithmetic, so they are compared within
					// 0.001 rather than for exact equality.
					if ((Math.abs(ap-ypr1) < 0.001) && (Math.abs(bp-ypr2) < 0.001))
					{					
							etAp.setEnabled(false);
							etBp.setEnabled(false);
							ibtCheckb2.setEnabled(false);
							spNghiemb4.setEnabled(true);
							etNghiemx1.setEnabled(true);
							etNghiemy1.setEnabled(true);
							ibtCheckb3.setEnabled(true);
							// Setting kt lets the spNghiemb4 listener switch the extremum fields;
							// the first pair is opened here as the default one-extremum layout.
							kt = true;
					}
					else
						thongbao("Bạn tính sai y'");
				}
				catch(Exception e){}
			}
		});
		
		// Records the chosen extremum count on every selection. Only after step 2 does it switch
		// fields: "Có 1 nghiệm" opens the first pair alone, "Có 3 nghiệm" opens all three pairs,
		// and any other entry leaves the fields unchanged.
		spNghiemb4.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
			
				sNghiemb4 = parent.getItemAtPosition(pos).toString();
				if (kt == true)
				{
						if (sNghiemb4.equals("Có 1 nghiệm"))
						{
							etNghiemx1.setEnabled(true);
							etNghiemy1.setEnabled(true);
							etNghiemx2.setEnabled(false);
							etNghiemy2.setEnabled(false);
							etNghiemx3.setEnabled(false);
							etNghiemy3.setEnabled(false);
						}
						if (sNghiemb4.equals("Có 3 nghiệm"))
						{
							etNghiemx1.setEnabled(true);
							etNghiemx2.setEnabled(true);
							etNghiemx3.setEnabled(true);
							etNghiemy1.setEnabled(true);
							etNghiemy2.setEnabled(true);
							etNghiemy3.setEnabled(true);
						}
				}
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		// Step 3: y' = 2x(2ax² + b) is zero at x = 0 and, when xbp = -b/(2a) is positive, also at
		// ±√xbp. Example: a = 1, b = -2, c = 3 gives xbp = 1 and the extrema (0, 3), (1, 2) and
		// (-1, 2).
		ibtCheckb3.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0) 
			{
				mCustomKeyboard.hideCustomKeyboard();
				
				sNghiemx1 = etNghiemx1.getText().toString().trim();
				sNghiemx2 = etNghiemx2.getText().toString().trim();
				sNghiemx3 = etNghiemx3.getText().toString().trim();
				sNghiemy1 = etNghiemy1.getText().toString().trim();
				sNghiemy2 = etNghiemy2.getText().toString().trim();
				sNghiemy3 = etNghiemy3.getText().toString().trim();
				
				xbp = -b/(2*a);
				
				if (xbp > 0)
				{
					xct1 = 0;
					xct2 = (float) Math.sqrt(xbp);
					xct3 = (float) -Math.sqrt(xbp);
					yct1 = c;
					// Only even powers of x appear, so yct2 and yct3 always come out equal.
					yct2 = a*xct2*xct2*xct2*xct2 + b*xct2*xct2 + c;
					yct3 = a*xct3*xct3*xct3*xct3 + b*xct3*xct3 + c;
				}
				
				try
				{
					// The first pair is parsed for both cases; a rejected value throws into the
					// outer catch with no message.
					nx1 = (Float) Result(sNghiemx1);
					ny1 = (Float) Result(sNghiemy1);
					
					// With xbp <= 0 the only extremum is (0, c): x must be exactly 0, y within
					// 0.001 of c, and the spinner must read "Có 1 nghiệm".
					if (xbp <= 0)
					{
						if (sNghiemb4.equals("Có 1 nghiệm"))
						{
							if ((nx1 == 0) && (Math.abs(ny1-c) < 0.001))
							{
								// Locks the single-extremum inputs one by one, then opens the
								// limit stage.
								spNghiemb4.setEnabled(false);
								etNghiemx1.setEnabled(false);
								etNghiemy1.setEnabled(false);
								ibtCheckb3.setEnabled(false);
								
								spLimy1.setEnabled(true);
								spLimy2.setEnabled(true);
								ibtCheckb4.setEnabled(true);
							}
							else
								thongbao("Bạn tính sai cực trị");
						}
						else
							thongbao("Bạn xác định sai số nghiệm");
					}
					else
					{
						// The three extrema may be typed in any order, so the nested branches
						// below cover all six permutations of the computed points. A message
						// appears only when the first two typed points fit a permutation and the
						// third does not; a first point matching no extremum produces no message.
						if (sNghiemb4.equals("Có 3 nghiệm"))
						{
							try
							{
								nx2 = (Float) Result(sNghiemx2);
								ny2 = (Float) Result(sNghiemy2);
								nx3 = (Float) Result(sNghiemx3);
								ny3 = (Float) Result(sNghiemy3);
								
								if ((Math.abs(nx1-xct1) < 0.001) && (Math.abs(ny1-yct1) < 0.001))
								{
									if ((Math.abs(nx2-xct2) < 0.001) && (Math.abs(ny2-yct2) < 0.001))
									{
										if ((Math.abs(nx3-xct3) < 0.001) && (Math.abs(ny3-yct3) < 0.001))
										{
											// showCT(false) locks the whole extremum stage,
											// including its spinner and check button, before step
											// 4 opens.
											showCT(false);
											spLimy1.setEnabled(true);
											spLimy2.setEnabled(true);
											ibtCheckb4.setEnabled(true);
										}
										else
											thongbao("Bạn tính sai cực trị1");
									}
																							
									if ((Math.abs(nx2-xct3) < 0.001) && (Math.abs(ny2-yct3) < 0.001))
									{
										if ((Math.abs(nx3-xct2) < 0.001) && (Math.abs(ny3-yct2) < 0.001))
										{
											showCT(false);
											spLimy1.setEnabled(true);
											spLimy2.setEnabled(true);
											ibtCheckb4.setEnabled(true);
										}
										else
											thongbao("Bạn tính sai cực trị2");
									}
								}
								
								if ((Math.abs(nx1-xct2) < 0.001) && (Math.abs(ny1-yct2) < 0.001))
								{
									if ((Math.abs(nx2-xct1) < 0.001) && (Math.abs(ny2-yct1) < 0.001))
									{
										if ((Math.abs(nx3-xct3) < 0.001) && (Math.abs(ny3-yct3) < 0.001))
										{
											showCT(false);
											spLimy1.setEnabled(true);
											spLimy2.setEnabled(true);
											ibtCheckb4.setEnabled(true);
										}
										else
											thongbao("Bạn tính sai cực trị3");
									}
													
									if ((Math.abs(nx2-xct3) < 0.001) && (Math.abs(ny2-yct3) < 0.001))
									{
										if ((Math.abs(nx3-xct1) < 0.001) && (Math.abs(ny3-yct1) < 0.001))
										{
											showCT(false);
											spLimy1.setEnabled(true);
											spLimy2.setEnabled(true);
											ibtCheckb4.setEnabled(true);
										}
										else
											thongbao("Bạn tính sai cực trị4");
									}
								}
								
								if ((Math.abs(nx1-xct3) < 0.001) && (Math.abs(ny1-yct3) < 0.001))
								{
									if ((Math.abs(nx2-xct2) < 0.001) && (Math.abs(ny2-yct2) < 0.001))
									{
										if ((Math.abs(nx3-xct1) < 0.001) && (Math.abs(ny3-yct1) < 0.001))
										{
											showCT(false);
											spLimy1.setEnabled(true);
											spLimy2.setEnabled(true);
											ibtCheckb4.setEnabled(true);
										}
										else
											thongbao("Bạn tính sai cực trị5");
									}
													
									if ((Math.abs(nx2-xct1) < 0.001) && (Math.abs(ny2-yct1) < 0.001))
									{
										if ((Math.abs(nx3-xct2) < 0.001) && (Math.abs(ny3-yct2) < 0.001))
										{
											showCT(false);
											spLimy1.setEnabled(true);
											spLimy2.setEnabled(true);
											ibtCheckb4.setEnabled(true);
										}
										else
											thongbao("Bạn tính sai cực trị6");
									}
								}
							}
							catch(Exception e){}
						}
						else
							thongbao("Bạn xác định sai số nghiệm");
					}
				}
				catch(Exception e){}				
			}
		});
		
		spLimy1.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				// Keeps the selected limit as text; steps 4 and 5 compare it as a string, so it
				// must equal the spinner entry exactly.
				sLimy1 = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spLimy2.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sLimy2 = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});	
		
		// Step 4: the ax⁴ term dominates at both ends, so both limits are "+ ∞" when a > 0 and "-
		// ∞" otherwise. Passing disables both limit spinners, so sLimy1 and sLimy2 hold the same
		// text from here on, and it opens the three-extremum table plus both radio buttons.
		ibtCheckb4.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if (a > 0)
				{
					if (sLimy1.equals("+ ∞") && sLimy2.equals("+ ∞"))
					{
						spLimy1.setEnabled(false);
						spLimy2.setEnabled(false);
						ibtCheckb4.setEnabled(false);
						showbbt3n(true);
						ibtCheckb5.setEnabled(true);
						rd3n.setEnabled(true);
						rd1n.setEnabled(true);
					}
					else
						thongbao("Bạn tính sai giới hạn");
				}
				else
				{
					if(sLimy1.equals("- ∞") && sLimy2.equals("- ∞"))
					{
						spLimy1.setEnabled(false);
						spLimy2.setEnabled(false);
						ibtCheckb4.setEnabled(false);
						showbbt3n(true);
						ibtCheckb5.setEnabled(true);
						rd3n.setEnabled(true);
						rd1n.setEnabled(true);
					}
					else
						thongbao("Bạn tính sai giới hạn");
				}
			}
		});
		
		// Switches the editable table: each case disables one group before enabling the other, so
		// only one layout takes input at a time.
		rdgBbt.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch(checkedId)
				{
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
				
		spDauk1.setOnItemSelectedListener(new OnItemSelectedListener()
        {       
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				// sDauk1..sDauk4 hold the sign of y' chosen for each of the four intervals of the
				// three-extremum table, compared as text in step 5.
				sDauk1 = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spDauk2.setOnItemSelectedListener(new OnItemSelectedListener()
        {       
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sDauk2 = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spDauk3.setOnItemSelectedListener(new OnItemSelectedListener()
        {       
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sDauk3 = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spDauk4.setOnItemSelectedListener(new OnItemSelectedListener()
        {       
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sDauk4 = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
				
		spDauvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener()
        {       
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				// Sign of y' on the left interval of the one-extremum table.
				sDauvetrai1n = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});		
				
		spDauvephai1n.setOnItemSelectedListener(new OnItemSelectedListener()
        {       
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sDauvephai1n = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});	
		
		spGioihanvephai3n.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				// End limits of the three-extremum table, compared with the limits accepted in
				// step 4.
				sGioihanvephai3n = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spGioihanvetrai3n.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sGioihanvetrai3n = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});		
		
		spGioihanvephai1n.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sGioihanvephai1n = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spGioihanvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sGioihanvetrai1n = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		// Direction spinners store "/" for item id 0 and "\\" for any other id. With a > 0 step 5
		// expects \\ / \\ /, matching a curve that falls, rises, falls, rises.
		spChieubtk1.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0)
				{
					sChieubtk1 = "/";
				}
				else
					sChieubtk1 = "\\";
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spChieubtk2.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0)
				{
					sChieubtk2 = "/";
				}
				else
					sChieubtk2 = "\\";
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spChieubtk3.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0)
				{
					sChieubtk3 = "/";
				}
				else
					sChieubtk3 = "\\";
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});		
		
		spChieubtk4.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0)
				{
					sChieubtk4 = "/";
				}
				else
					sChieubtk4 = "\\";
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spDauvephai1n.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sDauvephai1n = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spDauvetrai1n.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				sDauvetrai1n = parent.getItemAtPosition(pos).toString();
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spChieubtvt1n.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0)
				{
					sChieubtvt1n = "/";
				}
				else
					sChieubtvt1n = "\\";
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		spChieubtvp1n.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				int id = (int) parent.getItemIdAtPosition(pos);
				if (id == 0)
				{
					sChieubtvp1n = "/";
				}
				else
					sChieubtvp1n = "\\";
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		// Step 5: the chosen table form must fit xbp, three extrema when xbp > 0 and one
		// otherwise. Then the extrema, the signs of y', the end limits and the directions are
		// checked in that order, each failure with its own message.
		ibtCheckb5.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
			    mCustomKeyboard.hideCustomKeyboard();
			    
			    int id = rdgBbt.getCheckedRadioButtonId();
			    // Recomputed from a and b, so this step does not rely on values left by step 3.
			    xbp = -b/(2*a);
				
				if (xbp > 0)
				{
					if (id == R.id.rd3n)
					{
						sXctbbt3n1 = etXctbbt3n1.getText().toString().trim();
						sXctbbt3n2 = etXctbbt3n2.getText().toString().trim();
						sXctbbt3n3 = etXctbbt3n3.getText().toString().trim();
						sYctbbt3n1 = etYctbbt3n1.getText().toString().trim();
						sYctbbt3n2 = etYctbbt3n2.getText().toString().trim();
						sYctbbt3n3 = etYctbbt3n3.getText().toString().trim();
						try
						{
							Xctbbt3n1 = (Float) Result(sXctbbt3n1);
							Xctbbt3n2 = (Float) Result(sXctbbt3n2);
							Xctbbt3n3 = (Float) Result(sXctbbt3n3);
							Yctbbt3n1 = (Float) Result(sYctbbt3n1);
							Yctbbt3n2 = (Float) Result(sYctbbt3n2);
							Yctbbt3n3 = (Float) Result(sYctbbt3n3);
							
							// The table reads left to right, so the expected order is fixed:
							// -√xbp, 0, √xbp. Example: a = 1, b = -2, c = 3 expects x values -1,
							// 0, 1 and y values 2, 3, 2.
							float x1 = (float) -Math.sqrt(xbp);
							float x2 = 0;
							float x3 = (float) Math.sqrt(xbp);
							float y1 = a*x1*x1*x1*x1 + b*x1*x1 + c;
							float y2 = c;						
							float y3 = a*x3*x3*x3*x3 + b*x3*x3 + c;
							
							if ((Math.abs(Xctbbt3n1 - x1) < 0.001) && (Math.abs(Xctbbt3n2 - x2) < 0.001) && (Math.abs(Xctbbt3n3 - x3) < 0.001)
							&& (Math.abs(Yctbbt3n1 - y1) < 0.001) && (Math.abs(Yctbbt3n2 - y2) < 0.001) && (Math.abs(Yctbbt3n3 - y3) < 0.001))
							{
								if (a > 0)
								{
									// For a > 0, y' = 2x(2ax² + b) is negative, positive,
									// negative, positive across the four intervals, so the curve
									// falls, rises, falls, rises; a < 0 flips every sign and
									// direction.
									if (sDauk1.equals("-") && sDauk2.equals("+") && sDauk3.equals("-") && sDauk4.equals("+"))
									{
										// The left-end limit must match sLimy2 and the right-end
										// limit sLimy1; both hold the same text after step 4.
										if (sLimy2.equals(sGioihanvetrai3n) && sLimy1.equals(sGioihanvephai3n))
										{
											if (sChieubtk1.equals("\\") && sChieubtk2.equals("/") && sChieubtk3.equals("\\") && sChieubtk4.equals("/"))
											{
												// On success the table locks and step 6 opens; the
												// radio buttons are disabled so the table form can
												// no longer change.
												showbbt3n(false);
												ibtCheckb5.setEnabled(false);
												showdiemuon(true);
												rd1n.setEnabled(false);
												rd3n.setEnabled(false);
											}
											else
												thongbao("Bạn xác định sai chiều biến thiên");											
										}
										else
											thongbao("Bạn xác định sai giới hạn");										
									}
									else
										thongbao("Bạn xác định sai dấu");	
								}
								else
								{
									if (sDauk1.equals("+") && sDauk2.equals("-") && sDauk3.equals("+") && sDauk4.equals("-"))
									{
										if (sLimy2.equals(sGioihanvetrai3n) && sLimy1.equals(sGioihanvephai3n))
										{
											if (sChieubtk1.equals("/") && sChieubtk2.equals("\\") && sChieubtk3.equals("/") && sChieubtk4.equals("\\"))
											{
												showbbt3n(false);
												ibtCheckb5.setEnabled(false);
												showdiemuon(true);
												rd1n.setEnabled(false);
												rd3n.setEnabled(false);
											}
											else
												thongbao("Bạn xác định sai chiều biến thiên");										
										}
										else
											thongbao("Bạn xác định sai giới hạn");
									}
									else
										thongbao("Bạn xác định sai dấu");	
								}								
							}
							else
								thongbao("Bạn điền sai cực trị");
						}
						catch(Exception e){}
					}
					else
						thongbao("Bạn chọn sai dạng bảng biến thiên");
				}
				else
				{					
					if (id == R.id.rd1n)
					{
						sXctbbt1n = etXctbbt1n.getText().toString().trim();
						sYctbbt1n = etYctbbt1n.getText().toString().trim();
						try
						{
							Xctbbt1n = (Float) Result(sXctbbt1n);
							Yctbbt1n = (Float) Result(sYctbbt1n);
								
							// With a single extremum it lies at x = 0, where y = c.
							float x = 0;
							float y = c;
												
							if ((Math.abs(Xctbbt1n - x) < 0.001) && (Math.abs(Yctbbt1n - y) < 0.001))
							{
								if (a > 0)
								{
									// For a > 0, y' goes from - to + through x = 0, so the curve
									// falls then rises; a < 0 is the reverse.
									if (sDauvetrai1n.equals("-") && sDauvephai1n.equals("+"))
									{
										if (sLimy2.equals(sGioihanvetrai1n) && sLimy1.equals(sGioihanvephai1n))
										{
											if (sChieubtvt1n.equals("\\") && sChieubtvp1n.equals("/"))
											{
												showbbt1n(false);
												ibtCheckb5.setEnabled(false);
												showdiemuon(true);
												rd1n.setEnabled(false);
												rd3n.setEnabled(false);
											}
											else
												thongbao("Bạn xác định sai chiều biến thiên");											
										}
										else
											thongbao("Bạn xác đính sai giới hạn");										
									}
									else
										thongbao("Bạn xác định sai dấu y'");	
								}
								else
								{
									if (sDauvetrai1n.equals("+") && sDauvephai1n.equals("-"))
									{
										// The limits are paired in the opposite order to the a > 0
										// branch; since step 4 left sLimy1 and sLimy2 equal, the
										// outcome is the same.
										if (sLimy1.equals(sGioihanvetrai1n) && sLimy2.equals(sGioihanvephai1n))
										{
											if (sChieubtvt1n.equals("/") && sChieubtvp1n.equals("\\"))
											{
												showbbt1n(false);
												ibtCheckb5.setEnabled(false);
												showdiemuon(true);
												rd1n.setEnabled(false);
												rd3n.setEnabled(false);
											}
											else
												thongbao("Bạn xác định sai chiều biến thiên");										
										}
	      								else
											thongbao("Bạn xác đính sai giới hạn");		
									}
									else
										thongbao("Bạn xác định sai dấu y'");	
								}
							}
							else
								thongbao("Bạn tính sai cực trị");
						}
						catch(Exception e){}
					}
					else
						thongbao("Bạn chọn sai dạng bảng biến thiên");	
				}									
			}
		});
	
		spDiemuon.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long arg) 
			{
				// The text is kept for step 6, which compares it with "Có điểm uốn".
				sDiemuon = parent.getItemAtPosition(pos).toString();				
				int id = (int) parent.getItemIdAtPosition(pos);
								
				// xb is the same value as xbpdu in step 6, -b/(6a). When item id 1 is picked, it
				// decides which fields open: two pairs when positive, one pair when zero, and none
				// here when negative.
				float xb = -b/(3*(2*a));
				
				if (id == 1)
				{
					if (xb > 0)
					{
						etXdu1.setEnabled(true);
						etXdu2.setEnabled(true);
						etYdu1.setEnabled(true);
						etYdu2.setEnabled(true);
					}
					
					if (xb == 0)
					{
						etXdu1.setEnabled(true);
						etXdu2.setEnabled(false);
						etYdu1.setEnabled(true);
						etYdu2.setEnabled(false);
					}
				}
				else
				{
					// Any item other than id 1 closes all four inflection coordinate fields.
					etXdu1.setEnabled(false);
					etXdu2.setEnabled(false);
					etYdu1.setEnabled(false);
					etYdu2.setEnabled(false);					
				}
				
			}
			public void onNothingSelected(AdapterView<?> parent){}
		});
		
		// Step 6: y'' = 12ax² + 2b, so the typed coefficients must be 12a and 2b. Its roots
		// ±√xbpdu, with xbpdu = -2b/(12a), are the inflection abscissas. Example: a = 1, b = -6, c
		// = 0 gives xbpdu = 1 and the points (1, -5) and (-1, -5).
		ibtCheckb6.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				mCustomKeyboard.hideCustomKeyboard();
				
				sA2p = etA2p.getText().toString().trim();
				sB2p = etB2p.getText().toString().trim();
				
				try
				{
					a2p = (Float) Result(sA2p);
					b2p = (Float) Result(sB2p);
					
					float ydpr1 = 12*a,ydpr2 = 2*b;				
					xbpdu = -ydpr2/ydpr1;
					
					if (xbpdu > 0)
					{
						xdu1 = (float) Math.sqrt(xbpdu);
						xdu2 = (float) -Math.sqrt(xbpdu);
						ydu1 = a*xdu1*xdu1*xdu1*xdu1 + b*xdu1*xdu1 + c;
						ydu2 = a*xdu2*xdu2*xdu2*xdu2 + b*xdu2*xdu2 + c;
					}
					
					// With b = 0 only (0, c) is stored; xdu2 and ydu2 keep their earlier values
					// and are still sent to Ve.
					if(xbpdu == 0)
					{
						xdu1 = 0;
						ydu1 = c;
					}
										
					// xbpdu > 0 needs two points in either order. Otherwise y'' = 12ax² + 2b keeps
					// its sign (b == 0 included), so the step passes only when the spinner is not on
					// "Có điểm uốn".
					if ((Math.abs(a2p-ydpr1) < 0.001) && (Math.abs(b2p-ydpr2) < 0.001))
					{
						if (xbpdu > 0)
						{
							// The first inflection point is read and parsed whenever xbpdu > 0,
							// before the spinner text is checked.
							sXdu1 = etXdu1.getText().toString().trim();
							sYdu1 = etYdu1.getText().toString().trim();
							
							Xdu1 = (Float) Result(sXdu1);
							Ydu1 = (Float) Result(sYdu1);
						
							if (sDiemuon.equals("Có điểm uốn"))
							{
								sXdu2 = etXdu2.getText().toString().trim();
								sYdu2 = etYdu2.getText().toString().trim();
								
								Xdu2 = (Float) Result(sXdu2);
								Ydu2 = (Float) Result(sYdu2);
								
								if ((Math.abs(Xdu1-xdu1) < 0.001) && (Math.abs(Ydu1-ydu1) < 0.001) && (Math.abs(Xdu2-xdu2) < 0.001) && (Math.abs(Ydu2-ydu2) < 0.001)
								|| (Math.abs(Xdu1-xdu2) < 0.001) && (Math.abs(Ydu1-ydu2) < 0.001) && (Math.abs(Xdu2-xdu1) < 0.001) && (Math.abs(Ydu2-ydu1) < 0.001))
								{									
									// Locks step 6 and its coordinate fields, then opens the two
									// sample-point fields of step 7.
									showdiemuon(false);
									etXdu1.setEnabled(false);
									etXdu2.setEnabled(false);
									etYdu1.setEnabled(false);
									etYdu2.setEnabled(false);													
									etX1.setEnabled(true);
									etX2.setEnabled(true);
									etY1.setEnabled(true);
									etY2.setEnabled(true);
									ibtCheckb7.setEnabled(true);
								}
								else
									thongbao("Bạn tính sai điểm uốn");
							}
							else
								thongbao("Bạn xác định sai số điểm uốn");																		
						}
						else
						{
							// With xbpdu <= 0 there is no inflection point, so any other spinner
							// choice passes without reading the coordinate fields.
							if (sDiemuon.equals("Có điểm uốn"))
								thongbao("Bạn xác định sai số điểm uốn");
							else
							{
								showdiemuon(false);
								etXdu1.setEnabled(false);
								etXdu2.setEnabled(false);
								etYdu1.setEnabled(false);
								etYdu2.setEnabled(false);													
								etX1.setEnabled(true);
								etX2.setEnabled(true);
								etY1.setEnabled(true);
								etY2.setEnabled(true);
								ibtCheckb7.setEnabled(true);
							}
						}
					}
					else
						thongbao("Bạn tính sai y''");
				}			
				catch(Exception e){}
			}
		});
		
		// Step 7: both typed points must lie on the curve within 0.001. Example: a = 1, b = -2, c
		// = 3 and x = 2 give 16 - 8 + 3 = 11, so y must be 11.
		ibtCheckb7.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				mCustomKeyboard.hideCustomKeyboard();
				
				sx1 = etX1.getText().toString().trim();
				sx2 = etX2.getText().toString().trim();
				sy1 = etY1.getText().toString().trim();
				sy2 = etY2.getText().toString().trim();				
				try
				{
					x1 = (Float) Result(sx1);
					x2 = (Float) Result(sx2);
					y1 = (Float) Result(sy1);
					y2 = (Float) Result(sy2);
					
					float kq1 = a*x1*x1*x1*x1 + b*x1*x1 + c,kq2 = a*x2*x2*x2*x2 + b*x2*x2 + c;
					
					if ((Math.abs(kq1-y1) < 0.001) && (Math.abs(kq2-y2) < 0.001))
					{
						ibtCheckb7.setEnabled(false);
						etX1.setEnabled(false);
						etX2.setEnabled(false);
						etY1.setEnabled(false);
						etY2.setEnabled(false);
						// Drawing is the last stage, so passing step 7 enables only the draw
						// button.
						btDraw.setEnabled(true);
						btDraw.setFocusable(true);
					}										
					else
						thongbao("Bạn tính sai giá trị");
				}
				catch(Exception e){}
			}
		});
		
		// Starts Ve with the function type "b4", the display text and every computed value. The
		// values are whatever the last step 3 and step 6 clicks computed.
		btDraw.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent it = new Intent(Bac4.this,Ve.class);
				
				bdlSent.putString("hamso", "b4");
				bdlSent.putString("hs",s);
				bdlSent.putFloat("a",a);
				bdlSent.putFloat("b",b);
				bdlSent.putFloat("c",c);
				bdlSent.putFloat("xbp",xbp); 
                bdlSent.putFloat("xbpdu",xbpdu);
                bdlSent.putFloat("xdu1", xdu1);
                bdlSent.putFloat("ydu1", ydu1);
                bdlSent.putFloat("xdu2", xdu2);
                bdlSent.putFloat("ydu2", ydu2);
                // When xbp <= 0, step 3 never set the xct/yct fields, so they still hold 0 or
                // earlier values.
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
		
		btCancel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Closes the screen without passing anything back.
				finish();
			}
		});
	}
	
	/**
	 * Turns the whole extremum stage on or off at once: the count spinner, all six coordinate
	 * fields and its check button.
	 */
	public void showCT(boolean ct)
	{
		spNghiemb4.setEnabled(ct);
		etNghiemx1.setEnabled(ct);
		etNghiemy1.setEnabled(ct);
		etNghiemx2.setEnabled(ct);
		etNghiemy2.setEnabled(ct);
		etNghiemx3.setEnabled(ct);
		etNghiemy3.setEnabled(ct);
		ibtCheckb3.setEnabled(ct);
	}
	
	/**
	 * Toggles every input of the three-extremum table: six coordinate fields, four sign spinners,
	 * two limit spinners and four direction spinners. ibtCheckb5 is left to the callers.
	 */
	public void showbbt3n(boolean ct)
	{
		etXctbbt3n1.setEnabled(ct);
		etXctbbt3n2.setEnabled(ct);
		etXctbbt3n3.setEnabled(ct);
		etYctbbt3n1.setEnabled(ct);
		etYctbbt3n2.setEnabled(ct);
		etYctbbt3n3.setEnabled(ct);
		spDauk1.setEnabled(ct);
		spDauk2.setEnabled(ct);
		spDauk3.setEnabled(ct);
		spDauk4.setEnabled(ct);
		spGioihanvetrai3n.setEnabled(ct);
		spGioihanvephai3n.setEnabled(ct);
		spChieubtk1.setEnabled(ct);
		spChieubtk2.setEnabled(ct);
		spChieubtk3.setEnabled(ct);
		spChieubtk4.setEnabled(ct);
	}	
	
	/**
	 * Toggles the eight inputs of the one-extremum table; ibtCheckb5 is again left to the callers.
	 */
	public void showbbt1n(boolean ct)
	{
		etXctbbt1n.setEnabled(ct);
		etYctbbt1n.setEnabled(ct);
		spDauvetrai1n.setEnabled(ct);
		spDauvephai1n.setEnabled(ct);
		spGioihanvetrai1n.setEnabled(ct);
		spGioihanvephai1n.setEnabled(ct);
		spChieubtvt1n.setEnabled(ct);
		spChieubtvp1n.setEnabled(ct);
	}
		
	/**
	 * Toggles the y'' coefficient fields, the inflection spinner and ibtCheckb6; the inflection
	 * coordinate fields follow the spDiemuon listener instead.
	 */
	public void showdiemuon(boolean ct)
	{
		etA2p.setEnabled(ct);
		etB2p.setEnabled(ct);
		spDiemuon.setEnabled(ct);
		ibtCheckb6.setEnabled(ct);
	}
	
	/**
	 * Each of the six direction spinners gets its own adapter, built from Variables.NAME and
	 * Variables.IMAGES with the spinner_chieubienthien row layout.
	 */
	public void setChieuBienThien()
	{
		spChieubtk1.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien,Variables.NAME,Variables.IMAGES));
		spChieubtk2.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien,Variables.NAME,Variables.IMAGES));
		spChieubtk3.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien,Variables.NAME,Variables.IMAGES));
		spChieubtk4.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien,Variables.NAME,Variables.IMAGES));
		spChieubtvt1n.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien,Variables.NAME,Variables.IMAGES));
		spChieubtvp1n.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien,Variables.NAME,Variables.IMAGES));
	}
		
	/**
	 * Shows a long toast; every wrong-answer message goes through here.
	 */
	public void thongbao(String s)//ham thong bao, dua vao chuoi s
	{
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();//in ra thong bao
	}
	
	/**
	 * Sets the starting layout: every button, spinner and field after step 1 is disabled.
	 */
	public void state()//ham state
	{
		btDraw.setEnabled(false);
		ibtCheckb2.setEnabled(false);
		ibtCheckb3.setEnabled(false);
		ibtCheckb4.setEnabled(false);
		ibtCheckb5.setEnabled(false);
		ibtCheckb6.setEnabled(false);
		ibtCheckb7.setEnabled(false);
		spNghiemb4.setEnabled(false);
		spLimy1.setEnabled(false);
		spLimy2.setEnabled(false);
		spDauk1.setEnabled(false);
		spDauk2.setEnabled(false);
		spDauk3.setEnabled(false);
		spDauk4.setEnabled(false);
		spGioihanvetrai3n.setEnabled(false);
		spGioihanvephai3n.setEnabled(false);
		spChieubtk1.setEnabled(false);
		spChieubtk2.setEnabled(false);
		spChieubtk3.setEnabled(false);
		spChieubtk4.setEnabled(false);
		spDauvetrai1n.setEnabled(false);
		spDauvephai1n.setEnabled(false);
		spGioihanvetrai1n.setEnabled(false);
		spChieubtvt1n.setEnabled(false);
		spGioihanvephai1n.setEnabled(false);
		spChieubtvp1n.setEnabled(false);
		spDiemuon.setEnabled(false);
		etAp.setEnabled(false);
		etBp.setEnabled(false);
		etX1.setEnabled(false);
		etX2.setEnabled(false);
		etY1.setEnabled(false);
		etY2.setEnabled(false);
		etNghiemx1.setEnabled(false);
		etNghiemx2.setEnabled(false);
		etNghiemx3.setEnabled(false);
		etNghiemy1.setEnabled(false);
		etNghiemy2.setEnabled(false);
		etNghiemy3.setEnabled(false);
		etXctbbt3n1.setEnabled(false);
		etXctbbt3n2.setEnabled(false);
		etXctbbt3n3.setEnabled(false);
		etYctbbt3n1.setEnabled(false);
		etYctbbt3n2.setEnabled(false);
		etYctbbt3n3.setEnabled(false);
		etXctbbt1n.setEnabled(false);
		etYctbbt1n.setEnabled(false);
		etA2p.setEnabled(false);
		etB2p.setEnabled(false);
		etXdu1.setEnabled(false);
		etXdu2.setEnabled(false);
		etYdu1.setEnabled(false);
		etYdu2.setEnabled(false);
		rd3n.setEnabled(false);
		rd1n.setEnabled(false);
	}
			
	/**
	 * Builds the display text from the coefficient strings as typed, picking each term by its sign
	 * and by ±1. Example: a = 2, b = -3, c = 0 gives "y = 2x⁴ -3x² ". For b = -1 the b < 0 case
	 * runs first and the b == -1 case then overwrites it with " - x²"; c = ±1 keeps its digit, as
	 * in " + 1".
	 */
	public void showHS()//ham showHS
	{
		if ((a!=1) && (a!=-1))
            s1 = sa + "x⁴";
        if (a==1)
        	s1 ="x⁴";
        if (a==-1)
        	s1 =  "-x⁴";
        
        if ((b!=1) && (b!=-1) && (b>0))
            s2 = " + " + sb + "x²";
        if (b<0)
            s2 = " " + sb + "x²";
        if (b==0)
            s2 = " ";
        if (b==1)
            s2 = " + x²";
        if (b==-1)
            s2 = " - x²";
        
        if ((c!=1) && (c!=-1) && (c>0))
            s3 = " + " + sc;
        if (c<0)
            s3 = " " + sc;
        if (c==0)
            s3 = " ";
        if (c==1)
            s3 = " + " + sc;
        if (c==-1)
            s3 =  " " + sc;
        
        // Any letter c in the typed coefficient text is shown as √.
        s1 = s1.replace("c", "√");
        s2 = s2.replace("c", "√");
        s3 = s3.replace("c", "√");
        
        s = "y = " + s1 + s2 + s3;
        tvHamso.setText(s);
	}
	
	/**
	 * Formats the text with KiemTraChuoi and tests it against the allowed characters. On success
	 * it converts the text to postfix, evaluates it and returns a Float. On failure it shows a
	 * toast and returns the String "error", which makes each caller's (Float) cast throw into its
	 * catch.
	 */
	public Object Result(String s)//ham result, dua vao chuoi s
    {
        KiemTraChuoi ktc = new KiemTraChuoi();//dat ktc den kieu KiemtraChuoi
        String check = ktc.FormatExpression(s);//dua check ve kieu String lay ktc format s
        
        // Inside the class, *-/ is a range covering * + , - . /, so decimal points and the four
        // operators pass, along with digits, c, ^, brackets and whitespace.
        Pattern p = Pattern.compile("[0-9+*-/c^()\\s]+");//tao pattern kieu compile
        Matcher m = p.matcher(check);//dua m ve kieu Match doi chieu1
        Object kq;//dat kq ve kieu Object
        
        // The pattern test runs on the formatted text, while the postfix conversion below receives
        // the original s.
        if (m.matches()==false)//doi chieu2
        {
            Toast.makeText(getApplicationContext(), "Bạn nhập sai định dạng", Toast.LENGTH_LONG).show();
            kq = "error";//dua kq ve kieu chuoi error
        }
        else
        {
            String s1 = ktc.Infix2Postfix(s);//dat s1 ve kieu chuoi, dua vao ktc lay Infix2Pofix cua s
            // The float is boxed to Float, so callers can cast the returned Object.
            kq = (float) ktc.EvaluatePostfix(s1);//lay tinh toan tren s1
        }
        return kq;//tra ve kq
    }
	
    /**
     * Back closes the custom keyboard first when it is showing; only a second press leaves the
     * screen.
     */
    @Override
    public void onBackPressed()//ham onBackPressed
    {
    	if(mCustomKeyboard.isCustomKeyboardVisible())//neu ban phim dang hien
    		mCustomKeyboard.hideCustomKeyboard();//thi an ban phim
    	else
    		this.finish();//thoat activity
    }
    
    /**
     * Builds the custom keyboard over R.id.keyboardview with the R.xml.hexkbd layout and attaches
     * it to every numeric answer field; etTxd and etResult are not registered.
     */
    public void input()//ham input
    {
    	mCustomKeyboard = new CustomKeyboard(this,R.id.keyboardview,R.xml.hexkbd);//khoi tao ban phim
    	mCustomKeyboard.registerEditText(R.id.etX1);//goi ham registerEditText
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
    
    /**
     * Sets up the calculator inside the sliding drawer: each key appends its text to etResult, and
     * "=" replaces the text with the evaluated value.
     */
    public void Calculator()//ham Calculator
    {		
    	etResult =  (EditText) findViewById(R.id.etResult);
   		// Kept disabled so its text changes only through the calculator keys.
   		etResult.setEnabled(false);//khong dung duoc khung nhap
   		etResult.setBackgroundColor(Color.WHITE);
   		etResult.setTextColor(Color.BLACK);
   		
   		slideButton = (ImageView) findViewById(R.id.slideButton);
   		SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
   		
   		// The handle image is swapped on open and close to show which way the drawer will move.
   		SlidingDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener()
   		{
			public void onDrawerOpened()//khi khung mo ra
			{
				slideButton.setImageResource(R.drawable.down);//cho anh vao slidebt
			}
		});
   		
   		SlidingDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener()
   		{
			public void onDrawerClosed()//khi khung dong lai
			{
				slideButton.setImageResource(R.drawable.up);//cho anh vao slidebt
			}
		});
   		
        Button
                bt0 = (Button) findViewById(R.id.bt0),
                bt1 = (Button) findViewById(R.id.bt1),
                bt2 = (Button) findViewById(R.id.bt2),
                bt3 = (Button) findViewById(R.id.bt3),
                bt4 = (Button) findViewById(R.id.bt4),
                bt5 = (Button) findViewById(R.id.bt5),
                bt6 = (Button) findViewById(R.id.bt6),
                bt7 = (Button) findViewById(R.id.bt7),
                bt8 = (Button) findViewById(R.id.bt8),
                bt9 = (Button) findViewById(R.id.bt9),
                btDel = (Button) findViewById(R.id.btDel),
                btAc = (Button) findViewById(R.id.btAc),
                btCong = (Button) findViewById(R.id.btCong),
                btTru = (Button) findViewById(R.id.btTru),
                btNhan = (Button) findViewById(R.id.btNhan),
                btChia = (Button) findViewById(R.id.btChia),
        		btCham  = (Button) findViewById(R.id.btCham),
        		btXm2 = (Button) findViewById(R.id.btXm2),
        		btXm3 = (Button) findViewById(R.id.btXm3),
        		btXmy = (Button) findViewById(R.id.btXmy),
        		btCan = (Button) findViewById(R.id.btCan),
        		btMongoac = (Button) findViewById(R.id.btMongoac),
        		btDongngoac = (Button) findViewById(R.id.btDongngoac),
        		btBang = (Button) findViewById(R.id.btBang);
      			
        // Each digit and operator key appends a fixed string at the end of etResult, whatever the
        // cursor position.
        bt0.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("0");
        	}
        });
        
        bt1.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("1");
        	}
        });
        
        bt2.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("2");
        	}
        });
        
        bt3.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("3");
        	}
        });
        
        bt4.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("4");
        	}
        });
        
        bt5.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("5");
        	}
        });
        
        bt6.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("6");
        	}
        });
        
        bt7.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("7");
        	}
        });
        
        bt8.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("8");
        	}
        });
        
        bt9.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("9");
        	}
        });
        
        btCong.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("+");
        	}
        });
        
        btTru.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("-");
        	}
        });
        
        btNhan.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("*");
        	}
        });
        
        btChia.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("/");
        	}
        });
        
        btCham.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append(".");
        	}
        });
        
        btCan.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("√");
        	}
        });
        
        btXm2.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("^2");
        	}
        });
        
        btXm3.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("^3");
        	}
        });
        
        btXmy.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("^");
        	}
        });
        
        btMongoac.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append("(");
        	}
        });
        
        btDongngoac.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		etResult.append(")");
        	}
        });
        
        // Deletes the character just before the selection start; the start > 0 test makes an empty
        // field or a cursor at the beginning do nothing.
        btDel.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View arg0)
        	{
        		editable = etResult.getText();
                int start = etResult.getSelectionStart();
                if (editable != null && start > 0)
                    editable.delete(start - 1, start);
        	}
        });
        
        btAc.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View arg0)
        	{
        		// Clears the whole expression.
        		etResult.setText("");
        	}
        });
                		   
 	    btBang.setOnClickListener(new OnClickListener()
	    {
	    	public void onClick(View v)
	    	{
	    	  // Invalid text makes Result show its toast and return "error", so the cast throws
	    	  // into the empty catch and etResult keeps its text.
	    	  String sResult = etResult.getText().toString().trim();
	    	  try
	    	  {
	    	    float Result = (Float) Result(sResult);
	    	    // This tests for a whole number. (int)Result/2 is integer division, so whole
	    	    // values give 0 (even) or ±0.5 (odd). Example: 4 → 2.0 - 2 = 0 and 5 → 2.5 - 2 =
	    	    // 0.5, both shown without decimals; 2.5 → 1.25 - 1 = 0.25, shown as 2.5. A
	    	    // negative odd value gives -0.5, so -3 shows as -3.
	    	    if ((Result/2 - (int)Result/2 == 0) || (Math.abs(Result/2 - (int)Result/2) == 0.5))
	    	    	etResult.setText(""+(int)Result);
	    	    else
	    	    	etResult.setText(""+Result);
	    	  }
	    	  catch(Exception e){}
	    	}
	    });
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflates the shared menu resource holding the help, about and exit items.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Help and about start activities by action string. Exit finishes this activity and brings
		// MainMenu to the top with FLAG_ACTIVITY_CLEAR_TOP and an EXIT extra. False is returned in
		// every case.
		switch (item.getItemId())
		{
			case R.id.help:
				Intent it2 = new Intent("android.intent.action.HELP");
				startActivity(it2);
				break;
				
			case R.id.about:
				Intent it1 = new Intent("android.intent.action.ABOUT");
				startActivity(it1);
				break;
			
			case R.id.exit:
				finish();
				Intent it = new Intent(getApplicationContext(), MainMenu.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				it.putExtra("EXIT", true);
				startActivity(it);
				break;
		}
		return false;
	}
}
