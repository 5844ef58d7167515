/*
 * Runs a self-check exercise for a randomly generated rational function y = (a·x² + b·x + c)/(a'·x
 * + b'). onCreate builds the five coefficients as strings, parses them with Result, prints the
 * fraction and wires every spinner, radio button and button. The learner fills in six steps: the
 * excluded x value, the derivative, the extrema, the asymptotes, the variation table and two
 * sample points. The Check button runs checkB1 through checkB6, each comparing parsed entries with
 * values derived from the coefficients within 0.001 and marking its row green √ or red x. Later
 * steps read fields that earlier steps set, so their order is fixed; after checking, inputs lock
 * and Draw sends the results to Ve.
 */
package com.lorrirex.baitap;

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
 * Holds all exercise state in fields because the spinner listeners, the check methods and the Draw
 * button share it between callbacks rather than passing it as arguments.
 */
public class Bac2tren1 extends Activity {
	/**
	 * Numeric coefficients parsed once in onCreate from the generated strings: a, b, c form the
	 * numerator and ap, bp the linear denominator ap·x + bp. RandomHeso never gives a or ap a zero
	 * numeral, so a·ap and the divisions by ap are meant to be non-zero.
	 */
	float a, b, c, ap, bp;
	/**
	 * X1, X2, Y1, Y2 are the computed extremum points and dt the discriminant of the derivative's
	 * numerator; checkB3 sets them, and only when dt > 0, so otherwise X1..Y2 keep earlier values
	 * (0 at start) when sent to Ve.
	 */
	float X1, X2, Y1, Y2, dt;
	/**
	 * dk is the excluded x value -bp/ap set by checkB1 and reused by checkB5 and checkB6; x1, x2,
	 * y1, y2 hold the learner's two sample points from step 6.
	 */
	float dk, x1, x2, y1, y2;
	/**
	 * Expected derivative pieces from checkB2: y' = (ypa·x² + ypb·x + ypc)/(ypd·x + ype)².
	 */
	float ypa, ypb, ypc, ypd, ype;
	/**
	 * The learner's derivative coefficients as parsed by checkB2, compared one-for-one with
	 * ypa..ype.
	 */
	float gtap, gtbp, gtcp, gtdp, gtep;
	/**
	 * gttcd, gttcxa and gttcxb are the expected vertical asymptote x = gttcd and oblique asymptote
	 * y = gttcxa·x + gttcxb computed in checkB4; tcd, tcxa, tcxb, tcdyk0 and tcdyb0 are the
	 * learner's parsed answers.
	 */
	float tcdbbt, tcnbbtvt, tcnbbtvp, gttcd, gttcxa, gttcxb, tcd, tcxa, tcxb, tcdyk0, tcdyb0;
	/**
	 * xct1..yct2 are the learner's extremum entries from step 3; checkB5 compares the
	 * variation-table entries against these, not against the computed X1..Y2.
	 */
	float xct1, xct2, yct1, yct2, xctbbtyb01, xctbbtyb02, yctbbtyb01, yctbbtyb02;
	/**
	 * String mirrors of the inputs: sa, sb, sc, sap, sbp are the generated coefficients (sap and
	 * sbp are later overwritten with the learner's step-2 text), the sp-bound strings hold the
	 * current spinner selections, and s holds the printed fraction.
	 */
	String s, s1, s2, s3, s4, s5, sap, sbp, sc, sb, sa, scp, sdp, sep, sDauvetrai, sDauvephai, sChieubtvt, sChieubtvp, sGioihanvetrai1, sGioihanvetrai2, sGioihanvephai1, sGioihanvephai2, 
	sGioihanvetraiyb01, sGioihanvetraiyb02, sGioihanvephaiyb01, sGioihanvephaiyb02, sChieubtvtyb01, sChieubtvpyb01, sChieubtvtyb02, sChieubtvpyb02, sCuctri, stcd, stcxa, stcxb, stcdbbt, stcnbbtvt, stcnbbtvp, 
	sTCDyk0, sTCDyb0, sx1, sx2, sy1, sy2, sXct1, sXct2, sYct1, sYct2, sXctbbtyb01, sXctbbtyb02, sYctbbtyb01, sYctbbtyb02, sDauk1, sDauk2, sDauk3, sDauk4, tinhbt, Chieubtvt, Chieubtvp, txd;
	String Dauvetrai,Dauvephai,Gioihanvetrai,Gioihanvephai;
	
	/**
	 * tvCheck1..tvCheck6 show the √ or x result of step 1 to step 6 respectively.
	 */
	TextView tvHamso, tvCheck1, tvCheck2, tvCheck3, tvCheck4, tvCheck5, tvCheck6;
	ImageButton btDraw, btCheck, btCancel;
	/**
	 * Answer fields; every one of them is registered with the custom keyboard in input() and
	 * locked by stateEnd.
	 */
	EditText etAp, etBp, etCp, etDp, etEp, etTCD, etTCXa, etTCXb, etTCDyk0, etTCDyb0, etTxd, 
	etX1, etX2, etY1, etY2, etXct1, etXct2, etYct1, etYct2, etXctbbtyb01, etXctbbtyb02, etYctbbtyb01, etYctbbtyb02;
	/**
	 * Picks which variation-table variant the learner fills: rdyb0 for the version with two
	 * extrema (the yb01/yb02 controls) and rdyk0 for the version without (the vetrai/vephai
	 * controls).
	 */
	RadioGroup rdgbbt;
	RadioButton rdyb0, rdyk0;
	Spinner spDauvetrai, spDauvephai, spChieubtvt, spChieubtvp, spGioihanvetrai1, spGioihanvetrai2, spGioihanvephai1, spGioihanvephai2, spDauk1, spDauk2, spDauk3, spDauk4, spCuctri,
	spGioihanvetraiyb01, spGioihanvetraiyb02, spChieubtvtyb01, spChieubtvtyb02, spGioihanvephaiyb01, spGioihanvephaiyb02, spChieubtvpyb01, spChieubtvpyb02;
	/**
	 * Created once and reused on every Draw click; each click overwrites the same keys before
	 * starting Ve.
	 */
	Bundle bdlSent = new Bundle();
	Bundle bdl;
	
	/**
	 * Calculator display inside the sliding drawer; disabled so it is filled only by the
	 * calculator buttons.
	 */
	EditText etResult;
	ImageView slideButton;
	SlidingDrawer SlidingDrawer;
	
	Editable editable;
	String kt = null;
	
	/**
	 * Custom on-screen keyboard created in input(); onBackPressed reads it, so input() must run
	 * before any back press.
	 */
	CustomKeyboard mCustomKeyboard;	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before input(), Calculator() and findViewById, since all of them
        // look up views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baitap_b2trenb1);
        this.setTitle("Bài tập");
        
        input();
        // Coefficient strings must exist before the Result calls below parse them.
        RandomHeso();
        Calculator();
        
        // Parsing here fixes the numeric coefficients that showHS, every check method and the Draw
        // bundle use. Example: sa = "1", sb = "0", sc = "1", sap = "1", sbp = "0" gives y = (x² +
        // 1)/x.
        a = (Float) Result(sa);
		b = (Float) Result(sb);
		c = (Float) Result(sc);
		ap = (Float) Result(sap);
		bp = (Float) Result(sbp);        
        //tham chieu		
		tvHamso = (TextView)findViewById(R.id.tvHamso);
		tvCheck1 = (TextView)findViewById(R.id.tvCheck1);
		tvCheck2 = (TextView)findViewById(R.id.tvCheck2);
		tvCheck3 = (TextView)findViewById(R.id.tvCheck3);
		tvCheck4 = (TextView)findViewById(R.id.tvCheck4);
		tvCheck5 = (TextView)findViewById(R.id.tvCheck5);
		tvCheck6 = (TextView)findViewById(R.id.tvCheck6);

		btDraw = (ImageButton)findViewById(R.id.btDraw);
		btCancel = (ImageButton)findViewById(R.id.btCancel);
		btCheck = (ImageButton)findViewById(R.id.btCheck);
		etTxd = (EditText)findViewById(R.id.etTxd);
		etX1 = (EditText)findViewById(R.id.etX1);
		etX2 = (EditText)findViewById(R.id.etX2);
		etY1 = (EditText)findViewById(R.id.etY1);
		etY2 = (EditText)findViewById(R.id.etY2);
		
		etAp = (EditText)findViewById(R.id.etAp);
		etBp = (EditText)findViewById(R.id.etBp);
		etCp = (EditText)findViewById(R.id.etCp);
		etDp = (EditText)findViewById(R.id.etDp);
		etEp = (EditText)findViewById(R.id.etEp); 

		etTCD = (EditText)findViewById(R.id.etTCD);
		etTCXa = (EditText)findViewById(R.id.etTCXa);
		etTCXb = (EditText)findViewById(R.id.etTCXb);
		
		etTCDyk0 = (EditText)findViewById(R.id.etTCDyk0);
		etTCDyb0 = (EditText)findViewById(R.id.etTCDyb0);
		
		etXctbbtyb01 = (EditText)findViewById(R.id.etXctbbtyb01);
		etXctbbtyb02 = (EditText)findViewById(R.id.etXctbbtyb02);
		etYctbbtyb01 = (EditText)findViewById(R.id.etYctbbtyb01);
		etYctbbtyb02 = (EditText)findViewById(R.id.etYctbbtyb02);
		
		etXct1 = (EditText)findViewById(R.id.etXct1);
		etXct2 = (EditText)findViewById(R.id.etXct2);
		etYct1 = (EditText)findViewById(R.id.etYct1);
		etYct2 = (EditText)findViewById(R.id.etYct2);		
		
		spChieubtvt = (Spinner)findViewById(R.id.spChieubtvt);
		spChieubtvp = (Spinner)findViewById(R.id.spChieubtvp);
		
		spDauvetrai = (Spinner)findViewById(R.id.spDauvetrai);
		spDauvephai = (Spinner)findViewById(R.id.spDauvephai);
		
		spDauk1 = (Spinner)findViewById(R.id.spDauk1);
		spDauk2 = (Spinner)findViewById(R.id.spDauk2);
		spDauk3 = (Spinner)findViewById(R.id.spDauk3);
		spDauk4 = (Spinner)findViewById(R.id.spDauk4);
		
		spGioihanvetrai1 = (Spinner)findViewById(R.id.spGioihanvetrai1);
		spGioihanvetrai2 = (Spinner)findViewById(R.id.spGioihanvetrai2);
		spGioihanvephai1 = (Spinner)findViewById(R.id.spGioihanvephai1);
		spGioihanvephai2 = (Spinner)findViewById(R.id.spGioihanvephai2);
		
		spGioihanvetraiyb01 = (Spinner)findViewById(R.id.spGioihanvetraiyb01);
		spGioihanvetraiyb02 = (Spinner)findViewById(R.id.spGioihanvetraiyb02);		
		spChieubtvtyb01 = (Spinner)findViewById(R.id.spChieubtvtyb01);
		spChieubtvtyb02 = (Spinner)findViewById(R.id.spChieubtvtyb02);
		spGioihanvephaiyb01 = (Spinner)findViewById(R.id.spGioihanvephaiyb01);
		spGioihanvephaiyb02 = (Spinner)findViewById(R.id.spGioihanvephaiyb02);
		spChieubtvpyb01 = (Spinner)findViewById(R.id.spChieubtvpyb01);
		spChieubtvpyb02 = (Spinner)findViewById(R.id.spChieubtvpyb02);
		
		spCuctri = (Spinner)findViewById(R.id.spCuctri);
		
		rdyb0 = (RadioButton)findViewById(R.id.rdyb0);
		rdyk0 = (RadioButton)findViewById(R.id.rdyk0);
		rdgbbt = (RadioGroup)findViewById(R.id.rdgBbt);
		
		// The arrow spinners need their adapters before selection listeners are attached; showHS
		// needs tvHamso and the parsed coefficients; stateStart then disables Draw and the
		// no-extremum table controls.
		setChieuBienThien();			
		showHS();
		stateStart();
		
		// Step 3 choice: the Vietnamese label for "has extrema" enables the four extremum fields,
		// any other label disables and empties them so stale values are not read. checkB3 compares
		// sCuctri against these exact label strings.
		spCuctri.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sCuctri = parent.getItemAtPosition(pos).toString();
				if (sCuctri.equals("Có cực trị")) {
					etXct1.setEnabled(true);
					etXct2.setEnabled(true);
					etYct1.setEnabled(true);
					etYct2.setEnabled(true);
				}
				else {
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
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		
		
		// Only one table variant is editable at a time: choosing rdyb0 enables the two-extrema
		// controls and disables the no-extrema ones, rdyk0 does the reverse.
		rdgbbt.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rdyb0:
					stateBbt2(false);
					stateBbt1(true);
					break;
				case R.id.rdyk0:
					stateBbt1(false);
					stateBbt2(true);
					break;
				}
			}
		});
		// The sign spinners store the selected label text; checkB5 expects the exact strings "+"
		// and "-".
		spDauk1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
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
		
		// Limit spinners store label text; checkB5 compares against "+ ∞" and "- ∞", with a space,
		// so the spinner entries must match these strings.
		spGioihanvephaiyb01.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvephaiyb01 = parent.getItemAtPosition(pos).toString();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		spGioihanvephaiyb02.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvephaiyb02 = parent.getItemAtPosition(pos).toString();				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		spGioihanvetraiyb01.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvetraiyb01 = parent.getItemAtPosition(pos).toString();				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		spGioihanvetraiyb02.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvetraiyb02 = parent.getItemAtPosition(pos).toString();				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		// Arrow spinners show images, so the selection is stored as a symbol instead of label
		// text: item id 0 becomes "/" (increasing), any other id becomes "\\" (decreasing).
		spChieubtvpyb01.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int)parent.getItemIdAtPosition(pos);
				if (id == 0) sChieubtvpyb01 = "/";
				else
					sChieubtvpyb01 = "\\";				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		spChieubtvpyb02.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int)parent.getItemIdAtPosition(pos);
				if (id == 0) sChieubtvpyb02 = "/";
				else
					sChieubtvpyb02 = "\\";				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		spChieubtvtyb01.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int)parent.getItemIdAtPosition(pos);
				if (id == 0) sChieubtvtyb01 = "/";
				else
					sChieubtvtyb01 = "\\";				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		spChieubtvtyb02.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int)parent.getItemIdAtPosition(pos);
				if (id == 0) sChieubtvtyb02 = "/";
				else
					sChieubtvtyb02 = "\\";				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		// Sign of y' on the left and right of the excluded x in the no-extrema table.
		spDauvephai.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sDauvephai = parent.getItemAtPosition(pos).toString();				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});		
		spDauvetrai.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sDauvetrai = parent.getItemAtPosition(pos).toString();				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		// Two limits per side for the no-extrema table; checkB5 expects them in the order
		// start-of-interval, end-of-interval.
		spGioihanvephai1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvephai1 = parent.getItemAtPosition(pos).toString();				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		spGioihanvephai2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvephai2 = parent.getItemAtPosition(pos).toString();				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		spGioihanvetrai1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvetrai1 = parent.getItemAtPosition(pos).toString();				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		spGioihanvetrai2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				sGioihanvetrai2 = parent.getItemAtPosition(pos).toString();				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		
		// Same id-to-symbol mapping as the other arrow spinners, for the no-extrema table.
		spChieubtvp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int)parent.getItemIdAtPosition(pos);
				if (id == 0) sChieubtvp  = "/";
				else sChieubtvp = "\\";
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});
		spChieubtvt.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long rowId) {
				int id = (int)parent.getItemIdAtPosition(pos); 
				if (id == 0) sChieubtvt  = "/";
				else sChieubtvt = "\\";
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}					
		});		
			
		// Draw is enabled only by stateEnd(false) after a check, so gttcd, X1..Y2 and dt already
		// hold values computed by the check methods when they are sent; "hamso" = "b2t1" tells Ve
		// which function family to plot.
		btDraw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
		// The order matters: checkB2 sets ypa..ype that checkB3 uses for dt, checkB5 reads dt,
		// gttcd and the learner's extrema set by checkB3 and checkB4, and checkB5 and checkB6 read
		// dk from checkB1. stateEnd(false) then locks all inputs so the marks cannot be edited.
		btCheck.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkB1();
				checkB2();
				checkB3();
				checkB4();
				checkB5();
				checkB6();
				stateEnd(false);
			}
		});
		
		// Leaves the exercise without checking.
		btCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Step 1 expects the single value excluded from the domain, x = -bp/ap; any unparsable entry
	 * makes Result return "error", whose Float cast throws and is caught as a wrong answer.
	 * Example: ap = 2, bp = 3 expects -1.5.
	 */
	public void checkB1() {
		txd = etTxd.getText().toString().trim();
		
		dk = (-bp)/ap;
		try {
			float dkxd = (Float)Result(txd);
			if (Math.abs(dk - dkxd) < 0.001) {
				tvCheck1.setText("√");
				tvCheck1.setTextColor(Color.GREEN);
			}
			else{
				tvCheck1.setText("x");
				tvCheck1.setTextColor(Color.RED);
			}
		} catch (Exception e) {
			tvCheck1.setText("x");
			tvCheck1.setTextColor(Color.RED);
		}
		
	}
	
	/**
	 * Step 2 expects the derivative written as (A·x² + B·x + C)/(D·x + E)². Quotient rule: (2ax +
	 * b)(ap·x + bp) - ap(ax² + bx + c) = a·ap·x² + 2a·bp·x + (b·bp - ap·c). Example: a = 1, b = 0,
	 * c = 1, ap = 1, bp = 0 expects 1, 0, -1, 1, 0.
	 */
	public void checkB2() {
		sap = etAp.getText().toString().trim();
		sbp = etBp.getText().toString().trim();
		scp = etCp.getText().toString().trim();
		sdp = etDp.getText().toString().trim();
		sep = etEp.getText().toString().trim();
		// These expected values are stored in fields before parsing, so checkB3 and checkB5 still
		// get them even when the learner's entries fail to parse.
		ypa = a * ap;
		ypb = 2 * a * bp;
		ypc = b*bp-ap*c;
		ypd = ap;
		ype = bp;
		try {
			gtap = (Float)Result(sap);
			gtbp = (Float)Result(sbp);
			gtcp = (Float)Result(scp);
			gtdp = (Float)Result(sdp);
			gtep = (Float)Result(sep);
			if(Math.abs(gtap - ypa) < 0.001 && Math.abs(gtbp - ypb) < 0.001 && Math.abs(gtcp - ypc) < 0.001 && Math.abs(gtdp - ypd) < 0.001 && Math.abs(gtep - ype) < 0.001) {
				tvCheck2.setText("√");
				tvCheck2.setTextColor(Color.GREEN);
			}
			else {
				tvCheck2.setText("x");
				tvCheck2.setTextColor(Color.RED);
			}
			
		} catch (Exception e) {
			tvCheck2.setText("x");
			tvCheck2.setTextColor(Color.RED);
		}
	}
	/**
	 * Step 3: when the derivative numerator has two roots the learner must choose "has extrema"
	 * and give both points in either order; otherwise choosing the "no extrema" label alone earns
	 * √.
	 */
	public void checkB3() {
	
		sXct1 = etXct1.getText().toString().trim();
		sXct2 = etXct2.getText().toString().trim();
		sYct1 = etYct1.getText().toString().trim();
		sYct2 = etYct2.getText().toString().trim();

		// dt is computed before any parsing so checkB5 can use it regardless of the learner's
		// entries. Example: ypa = 1, ypb = 0, ypc = -1 gives dt = 4.
		dt = ypb * ypb - 4 * ypa * ypc;		
		if(dt>0)
	{
			// Roots of ypa·x² + ypb·x + ypc; 2·ypa is non-zero because a and ap are. Example
			// continued: X1 = (0 - 2)/2 = -1, X2 = 1, then Y1 = (1 + 0 + 1)/(-1) = -2 and Y2 = 2/1
			// = 2.
			X1 = (float) ((-ypb - Math.sqrt(dt)) / (2 * ypa));
			X2 = (float) ((-ypb + Math.sqrt(dt)) / (2 * ypa));
			Y1 = (a * X1 * X1 + b * X1 + c)/ (ap * X1 + bp);
			Y2 = (a * X2 * X2 + b * X2 + c)/ (ap * X2 + bp);
			
			
			if (sCuctri.equals("Có cực trị")) {					
				try {
					xct1 = (Float)Result(sXct1);
					xct2 = (Float)Result(sXct2);
					yct1 = (Float)Result(sYct1);
					yct2 = (Float)Result(sYct2);
					// Accepts the two points listed as (X1,Y1),(X2,Y2) or swapped as
					// (X2,Y2),(X1,Y1), each coordinate within 0.001.
					if ((Math.abs(xct1 - X1) < 0.001 && Math.abs(xct2 - X2) < 0.001 && Math.abs(yct1 - Y1) < 0.001 && Math.abs(yct2 - Y2) < 0.001) || (Math.abs(xct1 - X2) < 0.001 && Math.abs(xct2 - X1) < 0.001 && Math.abs(yct1 - Y2) < 0.001 && Math.abs(yct2 - Y1) < 0.001)){
						tvCheck3.setText("√");
						tvCheck3.setTextColor(Color.GREEN);
					}
					else {
						tvCheck3.setText("x");
						tvCheck3.setTextColor(Color.RED);
					}
				} catch (Exception e) {
					tvCheck3.setText("x");
					tvCheck3.setTextColor(Color.RED);
				}	
			}
			else {
				tvCheck3.setText("x");
				tvCheck3.setTextColor(Color.RED);
			}
		} else if(sCuctri.equals("Không có cực trị")) {
			tvCheck3.setText("√");
			tvCheck3.setTextColor(Color.GREEN);
		} else {
			tvCheck3.setText("x");
			tvCheck3.setTextColor(Color.RED);
		}
	}
	/**
	 * Step 4: long division gives y = (a/ap)·x + (b·ap - a·bp)/ap² + remainder/(ap·x + bp), so the
	 * vertical asymptote is x = -bp/ap and the oblique one y = gttcxa·x + gttcxb. Example: a = 2,
	 * b = 3, ap = 1, bp = 1 expects -1, 2 and 1.
	 */
	public void checkB4() {
		
		stcd = etTCD.getText().toString().trim();
		stcxa = etTCXa.getText().toString().trim();
		stcxb = etTCXb.getText().toString().trim();
		
		// Stored before parsing so checkB5 and the Draw bundle get gttcd even if these entries
		// fail.
		gttcd = (-bp)/ap;
		gttcxa = a/ap;
		gttcxb =(b*ap-a*bp)/(ap*ap);
		
		try {
			tcd = (Float)Result(stcd);
			tcxa = (Float)Result(stcxa);
			tcxb = (Float)Result(stcxb);
			if(Math.abs(tcd - gttcd) < 0.001 && Math.abs(tcxa - gttcxa) < 0.001 && Math.abs(tcxb - gttcxb) < 0.001){
				tvCheck4.setText("√");
				tvCheck4.setTextColor(Color.GREEN);
			}
			else {
				tvCheck4.setText("x");
				tvCheck4.setTextColor(Color.RED);
			}
		} catch (Exception e) {
			tvCheck4.setText("x");
			tvCheck4.setTextColor(Color.RED);		
		}
	}
	/**
	 * Step 5 checks the variation table. With dt > 0 the learner must have picked rdyb0 and filled
	 * the two-extrema table; with dt <= 0 rdyk0 and the single-direction table. The wrong radio
	 * choice, or none, gives x.
	 */
	public void checkB5() {
		
		int id = rdgbbt.getCheckedRadioButtonId();		
		if (dt > 0) {
			if (id == R.id.rdyb0) {

				sXctbbtyb01 = etXctbbtyb01.getText().toString().trim();
				sXctbbtyb02 = etXctbbtyb02.getText().toString().trim();
				sYctbbtyb01 = etYctbbtyb01.getText().toString().trim();
				sYctbbtyb02 = etYctbbtyb02.getText().toString().trim();
				sTCDyb0 = etTCDyb0.getText().toString().trim();
				
				try {
					xctbbtyb01 = (Float)Result(sXctbbtyb01);
					xctbbtyb02 = (Float)Result(sXctbbtyb02);
					yctbbtyb01 = (Float)Result(sYctbbtyb01);
					yctbbtyb02 = (Float)Result(sYctbbtyb02);
					tcdyb0 = (Float)Result(sTCDyb0);
					// The asymptote entered in the table must equal the computed vertical
					// asymptote before any other table entry is looked at.
					if (Math.abs(tcdyb0 - gttcd) < 0.001){
						// The table lists extrema left to right, so it must match the learner's
						// own step-3 points sorted by x: when xct1 < xct2 they appear in entered
						// order, otherwise swapped.
						if (xct1 < xct2) {
							if(Math.abs(xctbbtyb01 - xct1) < 0.001 && Math.abs(xctbbtyb02 - xct2) < 0.001 && Math.abs(yctbbtyb01 - yct1) < 0.001 && Math.abs(yctbbtyb02 - yct2) < 0.001) {
								// For a * ap > 0 the accepted pattern is: signs + - - +, left limits
								// -∞, right limits +∞, arrows / \ \ /. Otherwise every entry is
								// mirrored. The strings must match the spinner labels exactly,
								// including the space in "- ∞".
								if(a * ap > 0) {
									if(sDauk1.equals("+") && sDauk2.equals("-") && sDauk3.equals("-") && sDauk4.equals("+")) {
										if(sGioihanvetraiyb01.equals("- ∞") && sGioihanvetraiyb02.equals("- ∞") && sGioihanvephaiyb01.equals("+ ∞") && sGioihanvephaiyb02.equals("+ ∞")) {
											if(sChieubtvtyb01.equals("/") && sChieubtvtyb02.equals("\\") && sChieubtvpyb01.equals("\\") && sChieubtvpyb02.equals("/")){
												tvCheck5.setText("√");
												tvCheck5.setTextColor(Color.GREEN);
											}
											else {
												tvCheck5.setText("x");
												tvCheck5.setTextColor(Color.RED);
											}
										}
										else {
											tvCheck5.setText("x");
											tvCheck5.setTextColor(Color.RED);
										}
									}
									else {
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
								else {
									if(sDauk1.equals("-") && sDauk2.equals("+") && sDauk3.equals("+") && sDauk4.equals("-")) {
										if(sGioihanvetraiyb01.equals("+ ∞") && sGioihanvetraiyb02.equals("+ ∞") && sGioihanvephaiyb01.equals("- ∞") && sGioihanvephaiyb02.equals("- ∞")) {
											if(sChieubtvtyb01.equals("\\") && sChieubtvtyb02.equals("/") && sChieubtvpyb01.equals("/") && sChieubtvpyb02.equals("\\")){
												tvCheck5.setText("√");
												tvCheck5.setTextColor(Color.GREEN);
											}
											else {
												tvCheck5.setText("x");
												tvCheck5.setTextColor(Color.RED);
											}
										}
										else {
											tvCheck5.setText("x");
											tvCheck5.setTextColor(Color.RED);
										}
									}
									else {
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
							}
							else {
								tvCheck5.setText("x");
								tvCheck5.setTextColor(Color.RED);
							}
						} else {
							// Mirror of the branch above for xct1 >= xct2: the first table column
							// must hold the learner's second point.
							if(Math.abs(xctbbtyb01 - xct2) < 0.001 && Math.abs(xctbbtyb02 - xct1) < 0.001 && Math.abs(yctbbtyb01 - yct2) < 0.001 && Math.abs(yctbbtyb02 - yct1) < 0.001) {
								if(a * ap > 0) {
									if(sDauk1.equals("+") && sDauk2.equals("-") && sDauk3.equals("-") && sDauk4.equals("+")) {
										if(sGioihanvetraiyb01.equals("- ∞") && sGioihanvetraiyb02.equals("- ∞") && sGioihanvephaiyb01.equals("+ ∞") && sGioihanvephaiyb02.equals("+ ∞")) {
											if(sChieubtvtyb01.equals("/") && sChieubtvtyb02.equals("\\") && sChieubtvpyb01.equals("\\") && sChieubtvpyb02.equals("/")){
												tvCheck5.setText("√");
												tvCheck5.setTextColor(Color.GREEN);
											}
											else {
												tvCheck5.setText("x");
												tvCheck5.setTextColor(Color.RED);
											}
										}
										else {
											tvCheck5.setText("x");
											tvCheck5.setTextColor(Color.RED);
										}
									}
									else {
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
								else {
									if(sDauk1.equals("-") && sDauk2.equals("+") && sDauk3.equals("+") && sDauk4.equals("-")) {
										if(sGioihanvetraiyb01.equals("+ ∞") && sGioihanvetraiyb02.equals("+ ∞") && sGioihanvephaiyb01.equals("- ∞") && sGioihanvephaiyb02.equals("- ∞")) {
											if(sChieubtvtyb01.equals("\\") && sChieubtvtyb02.equals("/") && sChieubtvpyb01.equals("/") && sChieubtvpyb02.equals("\\")){
												tvCheck5.setText("√");
												tvCheck5.setTextColor(Color.GREEN);
											}
											else {
												tvCheck5.setText("x");
												tvCheck5.setTextColor(Color.RED);
											}
										}
										else {
											tvCheck5.setText("x");
											tvCheck5.setTextColor(Color.RED);
										}
									}
									else {
										tvCheck5.setText("x");
										tvCheck5.setTextColor(Color.RED);
									}
								}
							}
							else {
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
		else {
			// Without two roots the derivative keeps one sign on each side of the excluded x, so
			// both sides get the same sign, limits and arrow.
			if (id == R.id.rdyk0) {
				sTCDyk0 = etTCDyk0.getText().toString().trim();
				try {
				tcdyk0 = (Float)Result(sTCDyk0);
				if (Math.abs(tcdyk0 - gttcd) < 0.001){
					// The sign of y' at a single sample point decides which table is
					// expected. The point is t = 0, or t = 1 when 0 is the excluded x value dk.
					// Positive expects +, -∞ to +∞ and / on both sides; otherwise the opposite.
					float t = 0;
					// When bp is 0, dk is -0.0, and 0 == -0.0 holds for floats, so t still moves
					// to 1. Example: a = 1, c = -1, ap = 1, b = bp = 0 gives yp = (1 + 0 + 1)/1 =
					// 2 > 0, expecting +, + and / on both sides.
					if (t == dk) t = 1;
					float yp = (ypa * t * t + ypb * t + ypc) / ((ypd * t + ype) * (ypd * t + ype));
					// A sample value of exactly 0, possible when dt is 0 and t is the double root,
					// takes the else branch and expects the decreasing pattern.
					if(yp > 0) {
						if(sDauvetrai.equals("+") && sDauvephai.equals("+")) {
							if(sGioihanvetrai1.equals("- ∞") && sGioihanvetrai2.equals("+ ∞") && sGioihanvephai1.equals("- ∞") && sGioihanvephai2.equals("+ ∞")) {
								if(sChieubtvt.equals("/") && sChieubtvp.equals("/")) {
									tvCheck5.setText("√");
									tvCheck5.setTextColor(Color.GREEN);
								}
								else {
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
					else {
						if(sDauvetrai.equals("-") && sDauvephai.equals("-")) {
							if(sGioihanvetrai1.equals("+ ∞") && sGioihanvetrai2.equals("- ∞") && sGioihanvephai1.equals("+ ∞") && sGioihanvephai2.equals("- ∞")) {
								if(sChieubtvt.equals("\\") && sChieubtvp.equals("\\")) {
									tvCheck5.setText("√");
									tvCheck5.setTextColor(Color.GREEN);
								}
								else {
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
	/**
	 * Step 6: the learner picks any two x values other than the excluded one and gives their y
	 * values; each y must be within 0.001 of the function evaluated at that x. Example: for y =
	 * (x² + 1)/x, x = 1 needs y = 2.
	 */
	public void checkB6() {
		
		sx1 = etX1.getText().toString().trim();
		sx2 = etX2.getText().toString().trim();
		sy1 = etY1.getText().toString().trim();
		sy2 = etY2.getText().toString().trim();
	
		try {
			x1 = (Float)Result(sx1);
			x2 = (Float)Result(sx2);
			y1 = (Float)Result(sy1);
			y2 = (Float)Result(sy2);
			
			float kq1 = (a * x1 * x1 + b * x1 + c)/(ap * x1 + bp);
			float kq2 = (a * x2* x2 + b * x2 + c)/(ap * x2 + bp);
			
			// An x within 0.001 of dk is rejected outright, which also avoids judging a division
			// by a near-zero denominator.
			if(Math.abs(x1-dk) < 0.001 || (Math.abs(x2-dk) < 0.001)) {
				tvCheck6.setText("x");
				tvCheck6.setTextColor(Color.RED);
			} else {
				if(Math.abs(kq1 - y1) < 0.001 && Math.abs(kq2 - y2) < 0.001){
					tvCheck6.setText("√");
					tvCheck6.setTextColor(Color.GREEN);
				}
				else {
					tvCheck6.setText("x");
					tvCheck6.setTextColor(Color.RED);
				}
			}			
		} catch (Exception e) {
			tvCheck6.setText("x");
			tvCheck6.setTextColor(Color.RED);
		}
	}
	/**
	 * The numerator's leading coefficient and ap come from randomHSD, which never yields a zero
	 * numeral; b, c and bp come from randomHSA, which can yield "-0".
	 */
	public void RandomHeso() {		
		sa = randomHSD();
		sb = randomHSA();
		sc = randomHSA();
		sap = randomHSD();
		sbp = randomHSA();
	}
	/**
	 * Returns a non-zero coefficient as text. With check 0 it is a digit 1..9 with prefix "√", ""
	 * or "-", e.g. "√7" or "-3"; with check 1 a fraction whose numerator is 1..9 with any prefix
	 * and whose denominator is 2..9 with prefix "√" or "" only, e.g. "-4/√3". check is always 0 or
	 * 1, so the result is never null.
	 */
	public String randomHSD() {			
		String[] s = { "√", "", "-" };
		String sa = null;
		int a,b;
		int check = (int) (Math.random() * 2);
		if (check == 0) 
		{			
			a = (int) (Math.random() * 10);
			int i = (int) (Math.random() * 3);
			while (a == 0) {
				a = (int) (Math.random() * 10);
			}
			sa = s[i] + a;
		}
		if (check == 1)
		{
			a = (int) (Math.random() * 10);
			b = (int) (Math.random() * 10);
			while (a == 0) {
				a = (int) (Math.random() * 10);
			}
			while (b==0 || b==1) {
				b = (int) (Math.random() * 10);
			}
			int i = (int) (Math.random() * 3);
			int j = (int) (Math.random() * 2);
			sa = s[i] + a + "/" +s[j] + b;
		}		
		return sa;
	}
	/**
	 * Like randomHSD but the single-digit case allows 0; a zero is always given the "-" prefix,
	 * producing "-0". The fraction case matches randomHSD and never has a zero numerator.
	 */
	public String randomHSA() {			
		String[] s = { "√", "", "-" };
		String sa = null;
		int check = (int) (Math.random() * 2);
		if (check == 0) 
		{			
			int a = (int) (Math.random() * 10);
			int i = (int) (Math.random() * 3);
			if(a == 0) i= 2;
			sa = s[i] + a;
		}
		if (check == 1)
		{
			int a = (int) (Math.random() * 10);
			int b = (int) (Math.random() * 10);
			while (a == 0) {
				a = (int) (Math.random() * 10);
			}
			while (b==0 || b==1) {
				b = (int) (Math.random() * 10);
			}
			
			int i = (int) (Math.random() * 3);
			int j = (int) (Math.random() * 2);
			sa = s[i] + a + "/" +s[j] + b;
		}		
		return sa;
	}
	/**
	 * Enables or disables every control of the two-extrema table (rdyb0 variant).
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
	 * Enables or disables every control of the no-extrema table (rdyk0 variant).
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
	 * Initial state: Draw is off until a check has run, and the no-extrema table starts disabled
	 * while the two-extrema table stays as the layout defines it.
	 */
	public void stateStart() {
		btDraw.setEnabled(false);		
		stateBbt2(false);
	}
	/**
	 * With c = false, as used after Check, Draw is turned on and Check plus every answer control
	 * is turned off; c = true would reverse that.
	 */
	public void stateEnd(Boolean c) {
		btDraw.setEnabled(!c);
		btCheck.setEnabled(c);
		spDauvetrai.setEnabled(c);
		spDauvephai.setEnabled(c);
		spChieubtvt.setEnabled(c);
		spChieubtvp.setEnabled(c);
		spGioihanvetrai1.setEnabled(c);
		spGioihanvetrai2.setEnabled(c);
		spGioihanvephai1.setEnabled(c);
		spGioihanvephai2.setEnabled(c);
		spDauk1.setEnabled(c);
		spDauk2.setEnabled(c);
		spDauk3.setEnabled(c);
		spDauk4.setEnabled(c);
		spGioihanvetraiyb01.setEnabled(c);
		spGioihanvetraiyb02.setEnabled(c);
		spChieubtvtyb01.setEnabled(c);
		spChieubtvtyb02.setEnabled(c);
		spGioihanvephaiyb01.setEnabled(c);
		spGioihanvephaiyb02.setEnabled(c);
		spChieubtvpyb01.setEnabled(c);
		spChieubtvpyb02.setEnabled(c);
		spCuctri.setEnabled(c);
		etTxd.setEnabled(c);
		etAp.setEnabled(c);
		etBp.setEnabled(c);
		etCp.setEnabled(c);
		etDp.setEnabled(c);
		etEp.setEnabled(c);
		etTCD.setEnabled(c);
		etTCXa.setEnabled(c);
		etTCXb.setEnabled(c);
		etTCDyk0.setEnabled(c);
		etTCDyb0.setEnabled(c);
		etXctbbtyb01.setEnabled(c);
		etXctbbtyb02.setEnabled(c);
		etYctbbtyb01.setEnabled(c);
		etYctbbtyb02.setEnabled(c);
		etX1.setEnabled(c);
		etX2.setEnabled(c);
		etY1.setEnabled(c);
		etY2.setEnabled(c);
		etXct1.setEnabled(c);
		etXct2.setEnabled(c);
		etYct1.setEnabled(c);
		etYct2.setEnabled(c);
		rdyb0.setEnabled(c);
		rdyk0.setEnabled(c);
	}
	/**
	 * Builds the three-line display: numerator, "y = " followed by a rule of box-drawing
	 * characters, then the denominator, each term using its original coefficient string. Terms of
	 * 1 or -1 drop the digit, and a zero b gives a blank term. The rule gets dd - 6 characters,
	 * where dd is the longer of the numerator and denominator text. Example: "x²", " ", " + 1"
	 * give dd = 7, so one character.
	 */
	public void showHS() {
		//a
		if (a != 1 && a != -1)
			s1 = sa + "x" + "\u00B2";
		if (a == 1)
			s1 = "x" + "\u00B2";
		if (a == -1)
			s1 = "-x" + "\u00B2";
		//b
		if (b != 1 && b != -1 && b > 0)
			s2 = " + " + sb + "x";
		if (b < 0)
			s2 = " " + sb + "x";
		if (b == 0)
			s2 = " ";
		if (b == 1)
			s2 = " + " + "x";
		if (b == -1)
			s2 = " - " + "x";
		//c
		if (c != 1 && c != -1 && c > 0)
			s3 = " + " + sc;
		if (c < 0)
			s3 = " " + sc;
		if (c == 0)
			s3 = " ";
		if (c == 1)
			s3 = " + " + sc;
		if (c == -1)
			s3 = " " + sc;
		//a'
		if (ap != 1 && ap != -1)
			s4 = sap + "x";
		if (ap == 1)
			s4 = "x";
		if (ap == -1)
			s4 = "-x";
		//b'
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
		// Hien thi	
		s1 = s1.replace("c", "√");
		s2 = s2.replace("c", "√");
		s3 = s3.replace("c", "√");
		s4 = s4.replace("c", "√");
		s5 = s5.replace("c", "√");
		int dd1, dd2, dd;
		dd1 = s1.length()+s2.length()+s3.length();
		dd2 = s4.length()+s5.length();
		if(dd1 > dd2) dd = dd1; else dd = dd2;
		StringBuilder gn = new StringBuilder();
		for(int i = 1; i<dd-5;i++) gn.append('\u2500');
		s = "      " + s1 + s2 + s3 + "\n" 
		+"y = " + gn + "\n" + "      " + s4 + s5;
		tvHamso.setText(s);
	}
	/**
	 * Returns a Float on success or the String "error" when the formatted text contains characters
	 * outside the pattern; callers cast straight to Float, so "error" surfaces as a
	 * ClassCastException that their catch blocks turn into a wrong answer. The class range *-/
	 * inside the brackets admits * + , - . and /, which is what lets decimals and fractions
	 * through.
	 */
	public Object Result(String str){
		KiemTraChuoi ktc = new KiemTraChuoi();
		String check = ktc.FormatExpression(str);
		Pattern p = Pattern.compile("[0-9+*-/c^()\\s]+");
		Object o;
		if(!p.matcher(check).matches()) o="error";
		else {
			String s = ktc.Infix2Postfix(str);
			o= (float)ktc.EvaluatePostfix(s);
		}		
		return o;
	}
	public void thongbao(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * The first back press closes the custom keyboard if it is showing; only a press with it
	 * hidden leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		if (mCustomKeyboard.isCustomKeyboardVisible())
			mCustomKeyboard.hideCustomKeyboard();
		else {
			finish();
		}
	}
	/**
	 * Each arrow spinner gets its own adapter over the same names and images; their listeners turn
	 * the selected item id into "/" or "\\".
	 */
	public void setChieuBienThien(){
		spChieubtvt.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvp.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvtyb01.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvtyb02.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvpyb01.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
		spChieubtvpyb02.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
	}
	/**
	 * Attaches the custom keyboard to every answer field so entries can use the characters Result
	 * accepts; etResult is left out because the calculator buttons fill it.
	 */
	public void input() {
		mCustomKeyboard= new CustomKeyboard(this,  R.id.keyboardview, R.xml.hexkbd);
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
	/**
	 * Wires the slide-out calculator: the drawer handle image flips between the down and up icons
	 * as the drawer opens and closes, and each key appends its symbol to etResult.
	 */
	public void Calculator() {
		etResult = (EditText)findViewById(R.id.etResult);
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);
		
	    slideButton = (ImageView) findViewById(R.id.slideButton);
	    SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
	    SlidingDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener(){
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
				// Power keys append "^2", "^3" or a bare "^" for the evaluator's exponent
				// operator.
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
	   
	  
	   
	   // Deletes the single character before the cursor; the start > 0 test skips the delete when
	   // the cursor is at the beginning.
	   btDel.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			editable = etResult.getText();
			int start = etResult.getSelectionStart();
			if(editable != null && start > 0){
			editable.delete(start - 1, start);
			}
		}
	});
	   btAc.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			etResult.setText("");			
		}
	});
	   // Evaluates the expression and shows whole results without a decimal part. (int)Result / 2
	   // is integer division, so a whole number leaves a difference of 0 or ±0.5: 4 gives 2.0 - 2
	   // = 0 and 3 gives 1.5 - 1 = 0.5, shown as "4" and "3", while 2.5 gives 0.25 and stays
	   // "2.5". A failed parse leaves the display unchanged.
	   btBang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String sResult =etResult.getText().toString().trim();
				try {
				float Result = (Float)Result(sResult);
				if(Result / 2 - (int)Result / 2 == 0 || Math.abs(Result / 2 - (int)Result / 2) == 0.5){
					etResult.setText(""+(int)Result);
				}
				else
					etResult.setText(""+Result);
				}
				catch (Exception e) {
				}	
			}
		});   
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	/**
	 * Help and About start activities by action string; Exit finishes this screen and brings
	 * MainMenu to the top with FLAG_ACTIVITY_CLEAR_TOP and an "EXIT" extra. The method returns
	 * false for every item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.help:
			startActivity(new Intent("android.intent.action.HELP"));
			break;
		case R.id.about:
			startActivity(new Intent("android.intent.action.ABOUT"));
			break;
		case R.id.exit:
			finish();
			Intent intent = new Intent(this.getApplicationContext(), MainMenu.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.putExtra("EXIT", true);
	        startActivity(intent);
	        break;
		}

		return false;
	}
}
