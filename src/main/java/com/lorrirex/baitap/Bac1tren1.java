/*
 * Runs a practice exercise on y = (ax + b)/(cx + d): onCreate draws random coefficient strings,
 * evaluates them with Result and redraws until ad − bc is nonzero, then shows the fraction.
 * Pressing check runs checkB1 to checkB5 in that order. Each check parses the learner's fields
 * through Result and marks its TextView with a green tick or a red x within a 0.001 tolerance.
 * Later checks read fields that earlier ones set, and stateEnd(false) then locks the inputs and
 * enables drawing, which sends coefficients, asymptotes and points to Ve in a Bundle. A
 * sliding-drawer calculator and a custom keyboard feed the fields.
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
 * All exercise state lives in fields shared by the listeners, so each check writes values that
 * later checks and the draw button read.
 */
public class Bac1tren1 extends Activity{
	//////Calculator
	CustomKeyboard mCustomKeyboard;
	/**
	 * Display of the drawer calculator, filled only through its keys.
	 */
	EditText etResult;
	/**
	 * Reused by the delete key to remove the character before the cursor.
	 */
	Editable editable;
    SlidingDrawer SlidingDrawer;
	/**
	 * Raw text read from the answer fields, overwritten on every check.
	 */
	String txd,stp,scp,sdp,stcd,stcn,stcdbbt,stcnbbtvt,stcnbbtvp,sx1,sx2,sy1,sy2;
	/**
	 * sa to sd are the generated coefficient strings; s is the three-line display built by showHS
	 * and also sent to Ve as "hs"; s1 to s4 are its pieces.
	 */
	String sa,sb,sc,sd,s,s1,s2,s3,s4;
	/**
	 * a to d are the evaluated coefficients; dk and kqtcd both hold −d/c and kqtcn holds a/c,
	 * while the other floats hold the learner's parsed answers.
	 */
	float a,b,c,d,tp,cp,dp,kqtcd,kqtcn,dk,tcd,tcn,tcdbbt,tcnbbtvt,tcnbbtvp,x1,x2,y1,y2;
	
	EditText etTxd,etTp,etCp,etDp,etTCD,etTCN,etTCDbbt,etTCNbbtvt,etTCNbbtvp,etX1,etX2,etY1,etY2;
	EditText etA,etB,etC,etD;
	TextView tvHamso,tvCheck1,tvCheck2,tvCheck3,tvCheck4,tvCheck5;
	ImageButton btDraw,btCancel,btCheck;
	/**
	 * Filled only when the draw button is pressed.
	 */
	Bundle bdlSent=new Bundle();
	
	Spinner spChieubtvt,spChieubtvp,spDauvetrai,spDauvephai,spGioihanvetrai,spGioihanvephai;
	/**
	 * Last selected spinner values; they stay null until a selection event arrives, in which case
	 * equals in checkB4 throws and its catch marks x.
	 */
	String  Dauvetrai,Dauvephai,Gioihanvetrai,Gioihanvephai,Chieubtvt,Chieubtvp;
	
	/**
	 * Arrow image swapped between down and up as the drawer opens and closes.
	 */
	ImageView slideButton;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baitap_b1trenb1);
		setTitle("Bài tập");
		
		// Must run in onCreate because onBackPressed dereferences the keyboard it creates.
		input();
		
		// a and c come from randomHSD and so are never zero, which keeps −d/c and a/c defined.
		RandomHeso();
		Calculator();
		a=(Float)Result(sa);
		b=(Float)Result(sb);
		c=(Float)Result(sc);
		d=(Float)Result(sd);
		// With ad − bc = 0 the function reduces to the constant a/c, so coefficients are redrawn
		// until it is nonzero, e.g. a = 2, b = 4, c = 1, d = 2 gives 4 − 4 = 0 and is redrawn;
		// checkB4 relies on this.
		while(a*d-b*c==0){
			RandomHeso();
			a=(Float)Result(sa);
			b=(Float)Result(sb);
			c=(Float)Result(sc);
			d=(Float)Result(sd);
		}
		
		tvHamso=(TextView)findViewById(R.id.tvHamso);
		tvCheck1=(TextView)findViewById(R.id.tvCheck1);
		tvCheck2=(TextView)findViewById(R.id.tvCheck2);
		tvCheck3=(TextView)findViewById(R.id.tvCheck3);
		tvCheck4=(TextView)findViewById(R.id.tvCheck4);
		tvCheck5=(TextView)findViewById(R.id.tvCheck5);
		
		btDraw=(ImageButton)findViewById(R.id.btDraw);
		btCancel=(ImageButton)findViewById(R.id.btCancel);
		btCheck=(ImageButton)findViewById(R.id.btCheck);
		etTxd=(EditText)findViewById(R.id.etTxd);
		etX1=(EditText)findViewById(R.id.etX1);
		etX2=(EditText)findViewById(R.id.etX2);
		etY1=(EditText)findViewById(R.id.etY1);
		etY2=(EditText)findViewById(R.id.etY2);
		
		etA=(EditText)findViewById(R.id.etA);
		etB=(EditText)findViewById(R.id.etB);
		etC=(EditText)findViewById(R.id.etC);
		etD=(EditText)findViewById(R.id.etD);
		etTp=(EditText)findViewById(R.id.etTp);
		etCp=(EditText)findViewById(R.id.etCp);
		etDp=(EditText)findViewById(R.id.etDp);
		etTCD=(EditText)findViewById(R.id.etTCD);
		etTCN=(EditText)findViewById(R.id.etTCN);
		etTCDbbt=(EditText)findViewById(R.id.etTCDbbt);
		etTCNbbtvt=(EditText)findViewById(R.id.etTCNbbtvt);
		etTCNbbtvp=(EditText)findViewById(R.id.etTCNbbtvp);
		
		spChieubtvt=(Spinner)findViewById(R.id.spChieubtvt);
		spChieubtvp=(Spinner)findViewById(R.id.spChieubtvp);
		spDauvetrai=(Spinner)findViewById(R.id.spDauvetrai);
		spDauvephai=(Spinner)findViewById(R.id.spDauvephai);
		spGioihanvetrai=(Spinner)findViewById(R.id.spGioihanvetrai);
		spGioihanvephai=(Spinner)findViewById(R.id.spGioihanvephai);
		
		setChieuBienThien();
		// Needs a to d already evaluated, since the display form is chosen from their numeric
		// values.
		showHS();
		// Drawing stays off until a check has run, so the values sent to Ve are set.
		stateStart();
		
		// Each sign and limit spinner stores its item's text; checkB4 compares these with "+",
		// "-", "+ ∞" and "- ∞".
		spDauvetrai.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long itemId) {
				 Dauvetrai = parent.getItemAtPosition(pos).toString();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spDauvephai.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long itemId) {
				 Dauvephai = parent.getItemAtPosition(pos).toString();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		spGioihanvetrai.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long itemId) {
				 Gioihanvetrai = parent.getItemAtPosition(pos).toString();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spGioihanvephai.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long itemId) {
				 Gioihanvephai = parent.getItemAtPosition(pos).toString();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Item id 0 maps to "/" and any other id to "\\", the symbols checkB4 expects for a
		// positive and a negative ad − bc.
		spChieubtvt.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long itemId) {
				int id = (int)parent.getItemIdAtPosition(pos);
				if(id==0) Chieubtvt="/";
				else Chieubtvt="\\";
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spChieubtvp.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long itemId) {
				int id = (int)parent.getItemIdAtPosition(pos);
				if(id==0) Chieubtvp="/";
				else Chieubtvp="\\";
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// kqtcd and kqtcn come from checkB3 and x1 to y2 from checkB5, which is why this button is
		// only enabled after a check.
		btDraw.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				Intent it=new Intent(Bac1tren1.this,Ve.class);
				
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
		btCheck.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Order matters: checkB4 reads tcd and tcn parsed by checkB3, and checkB5 reads dk
				// set by checkB1.
				checkB1();
				checkB2();
				checkB3();
				checkB4();
				checkB5();
				// Locks every answer field, spinner and the check button and enables drawing, so
				// each exercise is checked once.
				stateEnd(false);
				
			}
		});
		
		btCancel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	/**
	 * The excluded x value must evaluate within 0.001 of −d/c, e.g. c = 2, d = −3 expects 1.5. An
	 * unparsable entry makes Result return "error", the Float cast throws and the catch marks x.
	 */
	public  void checkB1()
	{
		txd=etTxd.getText().toString().trim();
		// Kept in a field because checkB5 uses it to reject points at the excluded x.
		dk=-d/c;	
		try{			
			float dkxd=(Float)Result(txd);
			if(Math.abs(dk-dkxd)<0.001)
			{
				tvCheck1.setText("√");
				tvCheck1.setTextColor(Color.GREEN);
			}else{
				tvCheck1.setText("x");
				tvCheck1.setTextColor(Color.RED);
			}	
		}catch(Exception e){
			tvCheck1.setText("x");
			tvCheck1.setTextColor(Color.RED);
		}
	}
	/**
	 * Compares with the derivative (ad − bc)/(cx + d)²: the first field must equal ad − cb and the
	 * others c and d, e.g. a = 1, b = 2, c = 3, d = 4 expects −2, 3 and 4.
	 */
	public  void checkB2()
	{
		stp=etTp.getText().toString().trim();
		scp=etCp.getText().toString().trim();
		sdp=etDp.getText().toString().trim();
		try{
			tp=(Float)Result(stp);
			cp=(Float)Result(scp);
			dp=(Float)Result(sdp);
			
			float kq=a*d-c*b;
			if(Math.abs(tp-kq)<0.001 && Math.abs(cp-c)<0.001 && Math.abs(dp-d)<0.001)
			{
				tvCheck2.setText("√");
				tvCheck2.setTextColor(Color.GREEN);
			}else{
				tvCheck2.setText("x");
				tvCheck2.setTextColor(Color.RED);
			}
		}catch(Exception e){
			tvCheck2.setText("x");
			tvCheck2.setTextColor(Color.RED);
		}
	}
	/**
	 * Asymptotes x = −d/c and y = a/c, e.g. a = 2, c = −4, d = 1 expects 0.25 and −0.5. Expected
	 * values are stored before parsing, so drawing gets them even when entries fail; the learner's
	 * own values stay in tcd and tcn for checkB4.
	 */
	public  void checkB3()
	{
		stcd=etTCD.getText().toString().trim();
		stcn=etTCN.getText().toString().trim();
		kqtcd=-d/c;
		kqtcn=a/c;
		try{	
			tcd=(Float)Result(stcd);
			tcn=(Float)Result(stcn);
			
			if(Math.abs(tcd-kqtcd)<0.001 && Math.abs(tcn-kqtcn)<0.001)
			{
				tvCheck3.setText("√");
				tvCheck3.setTextColor(Color.GREEN);
			}else{
				tvCheck3.setText("x");
				tvCheck3.setTextColor(Color.RED);
			}	
		}catch(Exception e){
			tvCheck3.setText("x");
			tvCheck3.setTextColor(Color.RED);
		}
	}
	
	/**
	 * The table's split value must repeat tcd and both limit entries must repeat tcn; then the
	 * choices must fit the sign of p = ad − bc. For p > 0 it expects "+" on both sides, "+ ∞"
	 * left, "- ∞" right and "/" arrows; otherwise "-", "- ∞" then "+ ∞", and "\\".
	 */
	public  void checkB4()
	{
		stcdbbt=etTCDbbt.getText().toString().trim();
		stcnbbtvt=etTCNbbtvt.getText().toString().trim();
		stcnbbtvp=etTCNbbtvp.getText().toString().trim();
		try{
			tcdbbt=(Float)Result(stcdbbt);
			tcnbbtvt=(Float)Result(stcnbbtvt);
			tcnbbtvp=(Float)Result(stcnbbtvp);
			float p=a*d-b*c;
			if(Math.abs(tcdbbt-tcd)<0.001 && Math.abs(tcnbbtvt-tcn)<0.001 && Math.abs(tcnbbtvp-tcn)<0.001)
			{
				// p is never zero here because onCreate redraws until ad − bc ≠ 0.
				if(p>0){
					if(Dauvetrai.equals("+") && Dauvephai.equals("+"))
					{
						if(Gioihanvetrai.equals("+ ∞") && Gioihanvephai.equals("- ∞"))
						{
							if(Chieubtvt.equals("/") && Chieubtvp.equals("/"))
							{
								tvCheck4.setText("√");
								tvCheck4.setTextColor(Color.GREEN);
							}else{
								tvCheck4.setText("x");
								tvCheck4.setTextColor(Color.RED);	
							}	
						}else{
							tvCheck4.setText("x");
							tvCheck4.setTextColor(Color.RED);
						}	
					}else{
						tvCheck4.setText("x");
						tvCheck4.setTextColor(Color.RED);
					}
				}else{
					if(Dauvetrai.equals("-") && Dauvephai.equals("-"))
					{
						if(Gioihanvetrai.equals("- ∞") && Gioihanvephai.equals("+ ∞"))
						{
							if(Chieubtvt.equals("\\") && Chieubtvp.equals("\\"))
							{
								tvCheck4.setText("√");
								tvCheck4.setTextColor(Color.GREEN);
							}else{
								tvCheck4.setText("x");
								tvCheck4.setTextColor(Color.RED);	
							}	
						}else{
							tvCheck4.setText("x");
							tvCheck4.setTextColor(Color.RED);
						}	
					}else{
						tvCheck4.setText("x");
						tvCheck4.setTextColor(Color.RED);
					}
				}
			}else{
				tvCheck4.setText("x");
				tvCheck4.setTextColor(Color.RED);
			}
		}catch(Exception e){
			tvCheck4.setText("x");
			tvCheck4.setTextColor(Color.RED);
		}
		
	}
	/**
	 * Each x must lie more than 0.001 from dk and its y must match (a·x + b)/(c·x + d) within
	 * 0.001, e.g. a = 1, b = 2, c = 1, d = −1 with x = 3 expects 2.5.
	 */
	public  void checkB5()
	{
		sx1=etX1.getText().toString().trim();
		sx2=etX2.getText().toString().trim();
		sy1=etY1.getText().toString().trim();
		sy2=etY2.getText().toString().trim();
		try{
			x1=(Float)Result(sx1);
			x2=(Float)Result(sx2);
			y1=(Float)Result(sy1);
			y2=(Float)Result(sy2);
			
			float kq1=(a*x1+b)/(c*x1+d);
			float kq2=(a*x2+b)/(c*x2+d);
			// This test comes before the comparison because c·x + d is zero at dk, where the
			// formula has no value.
			if((Math.abs(x1-dk)<0.001) || (Math.abs(x2-dk)<0.001))
			{
				tvCheck5.setText("x");
				tvCheck5.setTextColor(Color.RED);
			}
			else{
				if(Math.abs(kq1-y1)<0.001 && Math.abs(kq2-y2)<0.001)
				{
					tvCheck5.setText("√");
					tvCheck5.setTextColor(Color.GREEN);
				}else{
					tvCheck5.setText("x");
					tvCheck5.setTextColor(Color.RED);
				}	
			}
				
		}catch(Exception e){
			tvCheck5.setText("x");
			tvCheck5.setTextColor(Color.RED);
		}
	}
	/**
	 * Only drawing is disabled; the inputs start editable.
	 */
	public void stateStart(){
		btDraw.setEnabled(false);
		}
	/**
	 * true unlocks the answer inputs and check button with drawing off, false does the reverse;
	 * the check handler passes false.
	 */
	public void stateEnd(boolean c){
		btDraw.setEnabled(!c);
		btCheck.setEnabled(c);
		spDauvetrai.setEnabled(c);
		spDauvephai.setEnabled(c);
		spChieubtvt.setEnabled(c);
		spChieubtvp.setEnabled(c);
		spGioihanvetrai.setEnabled(c);
		spGioihanvephai.setEnabled(c);
		
		etTxd.setEnabled(c);
		etTp.setEnabled(c);
		etCp.setEnabled(c);
		etDp.setEnabled(c);
		
		etTCD.setEnabled(c);
		etTCN.setEnabled(c);
		etTCDbbt.setEnabled(c);
		etTCNbbtvt.setEnabled(c);
		etTCNbbtvp.setEnabled(c);
		etX1.setEnabled(c);
		etX2.setEnabled(c);
		etY1.setEnabled(c);
		etY2.setEnabled(c);
	}
	/**
	 * Both direction spinners show the same names and images from Variables through
	 * MyCustomAdapter.
	 */
	public void setChieuBienThien(){
		spChieubtvt.setAdapter(new MyCustomAdapter(this, R.layout.spinner_chieubienthien,Variables.NAME, Variables.IMAGES));	
		spChieubtvp.setAdapter(new MyCustomAdapter(this, R.layout.spinner_chieubienthien,Variables.NAME, Variables.IMAGES));	
	}
	
	/**
	 * b and d come from randomHSA, which can produce zero; a and c cannot.
	 */
	public void RandomHeso(){
		sa=randomHSD();
		sb=randomHSA();
		sc=randomHSD();
		sd=randomHSA();
	}
	/**
	 * Builds a nonzero coefficient string: a digit 1–9 with a prefix from "√", "" or "-", such as
	 * "-7" or "√3", or a fraction with numerator 1–9 and denominator 2–9, such as "-3/√5".
	 */
	public String randomHSD(){
		String[] s={"√","","-"};
		String sa = null;
		// (int)(Math.random()*2) is 0 or 1, so one of the two branches always assigns sa.
		int check=(int) (Math.random()*2);
		if(check==0)
		{
			int a=(int) (Math.random()*10);
			int i=(int) (Math.random()*3);
			while(a==0)
				a=(int) (Math.random()*10);			
			sa=s[i]+a+"";
		}
		if(check==1)
		{
			int a=(int) (Math.random()*10);
			int b=(int) (Math.random()*10);
			while(a==0)
				a=(int) (Math.random()*10);
			while(b==0 || b==1)
				b=(int) (Math.random()*10);	
			int i=(int) (Math.random()*3);
			// j takes only 0 or 1, so the denominator prefix is "√" or "" and never "-".
			int j=(int) (Math.random()*2);
			sa=s[i]+a+"/"+s[j]+b+"";
			return sa;
			}
		return sa;	
	}
	
	/**
	 * Same as randomHSD except that a single digit may be 0, in which case the prefix is forced to
	 * "-", giving "-0".
	 */
	public String randomHSA(){
		String[] s={"√","","-"};
		String sa = null;
		int check=(int) (Math.random()*2);
		if(check==0)
		{
			int a=(int) (Math.random()*10);
			int i=(int) (Math.random()*3);
			
			if(a==0)
				i=2;
			sa=s[i]+a+"";
		}
		if(check==1)
		{
			int a=(int) (Math.random()*10);
			int b=(int) (Math.random()*10);
			while(a==0)
				a=(int) (Math.random()*10);
			while(b==0 || b==1)
				b=(int) (Math.random()*10);	
			int i=(int) (Math.random()*3);
			int j=(int) (Math.random()*2);
			sa=s[i]+a+"/"+s[j]+b+"";
			return sa;
			}
				
		return sa;	
	}
	
	/**
	 * Builds numerator, dash bar and denominator lines. ±1 coefficients show as x or -x, a zero
	 * constant is dropped, a negative one keeps its own minus and a positive one gets " + ". The
	 * bar has one dash fewer than the longer line: "2x" + " + 3" (6 chars) over "x" + " -1" (4)
	 * gives 5 dashes.
	 */
	public void showHS(){		
		// Cases test the evaluated floats while the text comes from the strings, so "√1" evaluates
		// to 1 and shows as x.
		if(a!=1 && a!=-1){
			s1=sa+"x";
		}
		if(a==1){
		s1="x";
		}
		if(a==-1){
			s1="-x";
		}
		
		if(b!=1 && b!=-1 && b>0){
			s2=" + "+sb;
		}
		if(b<0){
			s2=" "+sb;	
		}
		if(b==0){
			s2="";
		}
		if(b==1){
			 s2=" + 1";
		}
		if(b==-1){
			 s2=" -1";
		}
		
		if(c!=1 && c!=-1){
			s3=sc+"x";
		}
		if(c==1){
			s3="x";
			}
		if(c==-1){
			s3="-x";
			}
		
		if(d!=1 && d!=-1 && d>0){
			s4=" + "+sd;
		}
		if(d<0){
			s4=" "+sd;	
		}
		if(d==0){
			s4="";
		}
		if(d==1){
			 s4=" + 1";
		}
		if(d==-1){
			 s4=" -1";
		}
		
		s1=s1.replace("c","√");
		s2=s2.replace("c","√");
		s3=s3.replace("c","√");
		s4=s4.replace("c","√");
		
		int dd1=0,dd2=0,dd=0,i;
		dd1=s1.length()+s2.length();
		dd2=s3.length()+s4.length();
		if(dd1>dd2) dd=dd1; else dd=dd2;
		StringBuilder gn=new StringBuilder();
		for(i=1;i<dd;i++){
			gn.append("─");
			}
			// Six leading spaces indent the numerator and denominator lines against the "y = "
			// prefix of the bar line.
			s="      "+s1+s2+"\ny = "+gn+"\n      "+s3+s4;
		tvHamso.setText(s);
	}
	
	
	/**
	 * Returns a Float when the formatted text passes the character check and the String "error"
	 * otherwise, so a caller casting to Float gets a ClassCastException, which every check catches
	 * as x.
	 */
	public Object Result(String expression) 
	{
		KiemTraChuoi ktc=new KiemTraChuoi();
		String check=ktc.FormatExpression(expression);
		// Inside the brackets *-/ is a range from '*' to '/', so '+', ',', '-', '.' and '/' are
		// admitted along with digits, c, ^, parentheses and whitespace.
		Pattern p = Pattern.compile("[0-9+*-/c^()\\s]+");
		Matcher m = p.matcher(check);
		if (!m.matches())    
			return("error");    
		else
		{
			String s = ktc.Infix2Postfix(expression);
			return(float) ktc.EvaluatePostfix(s);
		}
	}
	public void thongbao(String s){
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}
//////////////////////////Calculator
    @Override
    public void onBackPressed() {
        // A first back press closes the custom keyboard if it is showing; only a press with it
        // hidden leaves.
        if (mCustomKeyboard.isCustomKeyboardVisible())
        	mCustomKeyboard.hideCustomKeyboard();
        else
        this.finish();
    }
	public void input()
	{
		// Thirteen answer fields are registered; etResult and etA to etD are not.
		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);		
		   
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
	
	String kt=null;
	/**
	 * Each key appends its token to etResult, Del removes the character before the cursor, AC
	 * clears, and = replaces the text with Result's value.
	 */
	public void Calculator(){
		Button bt1,bt2,bt3,bt4,bt5,bt6,bt7,bt8,bt9,bt0,btDel,btDongngoac,btMongoac,btXmy,btXm2,btXm3,
		btAc,btBang,btCong,btTru,btNhan,btChia,btCham,btCan;
		
		etResult=(EditText)findViewById(R.id.etResult);
		// Disabled so text arrives only through the calculator keys.
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);
		slideButton=(ImageView)findViewById(R.id.slideButton);
		
		SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);       
		// The handle shows a down arrow while open and an up arrow while closed.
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
		 
		bt0=(Button)findViewById(R.id.bt0);
		bt1=(Button)findViewById(R.id.bt1);
		bt2=(Button)findViewById(R.id.bt2);
		bt3=(Button)findViewById(R.id.bt3);
		bt4=(Button)findViewById(R.id.bt4);
		bt5=(Button)findViewById(R.id.bt5);
		bt6=(Button)findViewById(R.id.bt6);
		bt7=(Button)findViewById(R.id.bt7);
		bt8=(Button)findViewById(R.id.bt8);
		bt9=(Button)findViewById(R.id.bt9);
		
		btDel=(Button)findViewById(R.id.btDel);
		btAc=(Button)findViewById(R.id.btAc);
		
		btCong=(Button)findViewById(R.id.btCong);
		btTru=(Button)findViewById(R.id.btTru);
		btNhan=(Button)findViewById(R.id.btNhan);
		btChia=(Button)findViewById(R.id.btChia);
		btCham=(Button)findViewById(R.id.btCham);
		
		btXm2=(Button)findViewById(R.id.btXm2);
		btXm3=(Button)findViewById(R.id.btXm3);
		btXmy=(Button)findViewById(R.id.btXmy);
		btCan=(Button)findViewById(R.id.btCan);
		btMongoac=(Button)findViewById(R.id.btMongoac);
		btDongngoac=(Button)findViewById(R.id.btDongngoac);
		
		btBang=(Button)findViewById(R.id.btBang);
		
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
		// Inserts "√", the same root symbol the generated coefficients use.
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
				editable=etResult.getText();
				int start=etResult.getSelectionStart();
				// Deletes only when the cursor is past the first character; with a selection, just
				// the character before its start goes.
				if(editable!=null&&start>0) editable.delete(start-1,start);
				}
		});
		btAc.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				etResult.setText("");
			}
		});
	btBang.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			// Any parse failure falls into the empty catch and the text stays as typed.
			String sResult=etResult.getText().toString().trim();
			try{
				float Result=(Float)Result(sResult);
				// (int)Result/2 is integer division. A whole number therefore leaves 0 or ±0.5 and
				// is shown without decimals: 3 gives 1.5 - 1 = 0.5 and is shown as "3". 2.5 leaves
				// 0.25 and is shown as "2.5".
				if(Result/2-(int)Result/2==0 || Math.abs(Result/2-(int)Result/2)==0.5)	// 2 truong hop hien thi khi chai 2
					etResult.setText(""+(int)Result);
				else
					etResult.setText(""+Result);	
			}catch(Exception e){}
			
		}
	});
}
	/////////////////////////////////Menu///////////////////////////////////////
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		

		// help and about start implicit intents by action name; exit finishes this activity and
		// starts MainMenu with CLEAR_TOP and EXIT set, removing activities above it.
		switch (item.getItemId()) {
		
		case R.id.help:
			Intent help = new Intent("android.intent.action.HELP");
			startActivity(help);
			break;
		case R.id.about:
			Intent about = new Intent("android.intent.action.ABOUT");
			startActivity(about);
			break;
		case R.id.exit:
			finish();
			Intent intent = new Intent(this.getApplicationContext(),MainMenu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT", true);
			startActivity(intent);
			break;
		}
		return false;
	}
}
