/*
 * Runs a step-by-step practice screen for the linear function y = ax + b. It reads the expressions
 * for a and b from the launching intent, evaluates them, and then unlocks four checks one after
 * another: the domain, the monotonicity, the variation table, and two points on the graph. Each
 * passed check disables its own controls and enables the next. Spinner listeners write their
 * selections into shared fields that the check buttons read. A slide-out calculator uses the same
 * Result parser, and the last step hands the function text and coefficients to the drawing screen.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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

public class Bac1 extends Activity {
	/**
	 * a and b are the coefficients, parsed once in onCreate; x1, x2, y1 and y2 hold the learner's
	 * two points, parsed in the fourth check.
	 */
	float a,b,x1,x2,y1,y2;
	/**
	 * sa and sb keep the raw expression text for display; tinhbt, Dauvetrai, Dauvephai and Chieubt
	 * are the current spinner choices, written only by the spinner listeners.
	 */
	String sa,sb,Chieubt,tinhbt,kt,sx1,sx2,sy1,sy2,Dauvetrai,Dauvephai,txd;
	/**
	 * s is the function text shown in tvHamso and sent to the drawing screen; s1 and s2 are its
	 * coefficient and constant halves.
	 */
	String s,s1,s2;
	Spinner spDauvetrai,spDauvephai,spChieubt,spTinhbt;
	TextView tvHamso;
	EditText etX1,etX2,etY1,etY2,etTxd,etResult;
	/**
	 * bdlSent is a single bundle reused on every Draw click, so each click overwrites the same
	 * keys.
	 */
	Bundle bdl,bdlSent=new Bundle();
	ImageButton ibtCheckb1,ibtCheckb2,ibtCheckb3,ibtCheckb4,btDraw,btCancel;
	CustomKeyboard mCustomKeyboard;
	InputMethodManager imm;
	//variables for Calculator
	ImageView slideButton;
    SlidingDrawer SlidingDrawer;
    Editable editable;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thuchanh_b1);
		setTitle("Thực hành");
		input();
		bdl=getIntent().getExtras();
		sa=bdl.getString("a");
		sb=bdl.getString("b");
		// Result returns the String "error" for badly formatted text, so the Float cast throws and
		// the catch closes the screen.
		try {
			a=(Float)Result(sa);
			b=(Float)Result(sb);
			// a of zero is not a first-degree function; finish only schedules the close, so the
			// setup below still runs.
			if(a==0){
				finish();
				thongbao("Bạn phải nhập a # 0");
			}
		} catch (Exception e) {
			finish();
		}
		tvHamso=(TextView) findViewById(R.id.tvHamso);
		btDraw=(ImageButton) findViewById(R.id.btDraw);
		btCancel=(ImageButton) findViewById(R.id.btCancel);
		ibtCheckb1=(ImageButton) findViewById(R.id.ibtCheckb1);
		ibtCheckb2=(ImageButton) findViewById(R.id.ibtCheckb2);
		ibtCheckb3=(ImageButton) findViewById(R.id.ibtCheckb3);
		ibtCheckb4=(ImageButton) findViewById(R.id.ibtCheckb4);
		etTxd=(EditText) findViewById(R.id.etTxd);
		etX1=(EditText) findViewById(R.id.etX1);
		etX2=(EditText) findViewById(R.id.etX2);
		etY1=(EditText) findViewById(R.id.etY1);
		etY2=(EditText) findViewById(R.id.etY2);
		spTinhbt=(Spinner) findViewById(R.id.spTinhbt);
		spDauvetrai=(Spinner) findViewById(R.id.spDauvetrai);
		spDauvephai=(Spinner) findViewById(R.id.spDauvephai);
		spChieubt=(Spinner) findViewById(R.id.spChieubt);
		imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// These calls need the views found above and a and b already parsed; state() leaves only
		// the domain step usable.
		setChieuBienThien();
		showHS();
		state();
		Calculator();
		//OnClick...
		ibtCheckb1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imm.hideSoftInputFromWindow(etTxd.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				// The domain is accepted only as "r", ignoring case and surrounding spaces, so " R
				// " passes.
				txd=etTxd.getText().toString().trim().toLowerCase();
				if(txd.equals("r")){
					spTinhbt.setEnabled(true);
					ibtCheckb2.setEnabled(true);
					etTxd.setEnabled(false);
					ibtCheckb1.setEnabled(false);
				}
				else
					Toast.makeText(getApplicationContext(), "Bạn nhập sai tập xác định", Toast.LENGTH_LONG).show();
			}
		});
		spTinhbt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				// Stores the label text, which the second check compares against the increasing
				// and decreasing labels.
				tinhbt=parent.getItemAtPosition(pos).toString();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		ibtCheckb2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The expected label depends on the sign of a; when a is zero, neither branch runs
				// and nothing happens.
				if(a>0){
					if(tinhbt.equals("Đồng biến")){
						spChieubt.setEnabled(true);
						spDauvetrai.setEnabled(true);
						spDauvephai.setEnabled(true);
						ibtCheckb3.setEnabled(true);
						spTinhbt.setEnabled(false);
						ibtCheckb2.setEnabled(false);
					}
					else{
						Toast.makeText(getApplicationContext(), "Bạn xác định sai tính biến thiên", Toast.LENGTH_LONG).show();
					}	
				}
				if(a<0){
					if(tinhbt.equals("Nghịch biến")){
						spChieubt.setEnabled(true);
						spDauvetrai.setEnabled(true);
						spDauvephai.setEnabled(true);
						ibtCheckb3.setEnabled(true);
						spTinhbt.setEnabled(false);
						ibtCheckb2.setEnabled(false);
					}
					else{
						Toast.makeText(getApplicationContext(), "Bạn xác định sai tính biến thiên", Toast.LENGTH_LONG).show();
					}	
				}
			}
		});
		spDauvetrai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				Dauvetrai=parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		spDauvephai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				Dauvephai=parent.getItemAtPosition(pos).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		spChieubt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				// The adapter's item id selects the arrow: id 0 gives "/" for rising, and any
				// other id gives "\\", which the third check compares.
				int id=(int) parent.getItemIdAtPosition(pos);
				if(id==0){
					Chieubt="/";
				}
				else{
					Chieubt="\\";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			
			}
		});
		ibtCheckb3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(a>0){
					// For a > 0 the table must run from "- ∞" to "+ ∞" with a rising arrow; the a
					// < 0 branch requires the mirror image.
					if(Dauvetrai.equals("- \u221e")&&Dauvephai.equals("+ \u221e")&&Chieubt.equals("/")){
						spChieubt.setEnabled(false);
						spDauvetrai.setEnabled(false);
						spDauvephai.setEnabled(false);
						ibtCheckb3.setEnabled(false);
						ibtCheckb4.setEnabled(true);
						etX1.setEnabled(true);
						etX2.setEnabled(true);
						etY1.setEnabled(true);
						etY2.setEnabled(true);
						}
						else{
							Toast.makeText(getApplicationContext(), "Bạn lập sai bảng biến thiên", Toast.LENGTH_LONG).show();
					}
					}
				if(a<0){
					if(Dauvetrai.equals("+ \u221e")&&Dauvephai.equals("- \u221e")&&Chieubt.equals("\\")){
						spChieubt.setEnabled(false);
						spDauvetrai.setEnabled(false);
						spDauvephai.setEnabled(false);
						ibtCheckb3.setEnabled(false);
						ibtCheckb4.setEnabled(true);
						etX1.setEnabled(true);
						etX2.setEnabled(true);
						etY1.setEnabled(true);
						etY2.setEnabled(true);
						}
						else{
							Toast.makeText(getApplicationContext(), "Bạn lập sai bảng biến thiên", Toast.LENGTH_LONG).show();
					}
					}	
			}
		});
		// Kiểm tra tọa độ hai điểm thuộc đồ thị
		ibtCheckb4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0){
				// Hides the custom keyboard before the four point fields are read.
				mCustomKeyboard.hideCustomKeyboard();
				sx1=etX1.getText().toString().trim();
				sx2=etX2.getText().toString().trim();
				sy1=etY1.getText().toString().trim();
				sy2=etY2.getText().toString().trim();
				try {
					// Any malformed field makes the Float cast throw; the empty catch leaves this
					// step enabled, and Result has already shown its toast.
					x1=(Float)Result(sx1);
					x2=(Float)Result(sx2);
					y1=(Float)Result(sy1);
					y2=(Float)Result(sy2);
					float kq1=a*x1+b;
					float kq2=a*x2+b;
					// The 0.001 tolerance absorbs float rounding: with a = 2, b = 1 and x1 = 0.1,
					// kq1 is about 1.2, and typing 1.2 passes even if the last bits differ.
					if(Math.abs(kq1-y1)<0.001 && Math.abs(kq2-y2)<0.001){
						ibtCheckb4.setEnabled(false);
						etX1.setEnabled(false);
						etX2.setEnabled(false);
						etY1.setEnabled(false);
						etY2.setEnabled(false);
						btDraw.setEnabled(true);
						btDraw.setFocusable(true);
					}
					else{
						thongbao("Bạn tính sai giá trị");
					}
				} catch (Exception e) {}
			}
		});
		btDraw.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Sends the tag "b1", the display text s and the numeric a and b to the drawing
				 // activity.
				 Intent it=new Intent(Bac1.this,Ve.class);
				 bdlSent.putString("hamso","b1");
				 bdlSent.putString("hs",s);
				 bdlSent.putFloat("a", a);
				 bdlSent.putFloat("b", b);
				 it.putExtras(bdlSent);
				 startActivity(it);
			}
		});
		btCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
    /**
     * Locks every later step; etTxd, ibtCheckb1 and Cancel are not touched here, so only the
     * domain step starts active.
     */
    public void state(){
    	btDraw.setEnabled(false);
    	ibtCheckb2.setEnabled(false);
    	ibtCheckb3.setEnabled(false);
    	ibtCheckb4.setEnabled(false);
    	spTinhbt.setEnabled(false);
    	spDauvetrai.setEnabled(false);
    	spDauvephai.setEnabled(false);
    	spChieubt.setEnabled(false);
    	etX1.setEnabled(false);
    	etX2.setEnabled(false);
    	etY1.setEnabled(false);
    	etY2.setEnabled(false);
    }
    
	/**
	 * Fills the direction spinner through a custom adapter from the name and image arrays in
	 * Variables.
	 */
	public void setChieuBienThien(){
		spChieubt.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien, Variables.NAME, Variables.IMAGES));
	}
	/**
	 * Builds the text from the raw sa and sb strings, not from their values, except when a value
	 * is exactly ±1. For example, a = 1 and sb = "-3" give "y = x -3", and sb = "2-1" still shows
	 * " + 1".
	 */
	public void showHS() {
		if(a!=1&&a!=-1){
			s1="y = "+sa+"x";
		}
		if(a==1){
			s1="y = x";
		}
		if(a==-1){
			s1="y = -x";
		}
		if(b!=1&&b!=-1&&b>0){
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
		// The letter c in the raw text is shown as the √ sign.
		s1=s1.replace("c", "\u221a");
		s2=s2.replace("c", "\u221a");
		s=s1+s2;
		tvHamso.setText(s);
	}
	/**
	 * Returns a boxed Float on success or the String "error" otherwise, so callers cast to Float
	 * and catch the exception that bad input raises.
	 */
	public Object Result(String expression){
		Object o;
		KiemTraChuoi ktc=new KiemTraChuoi();
		// Only the formatted copy is checked against the pattern; the original expression is what
		// gets converted and evaluated.
		String check=ktc.FormatExpression(expression);
		// Inside the class, *-/ is a character range covering * + , - . and /, which is what lets
		// decimal points through.
		Pattern p = Pattern.compile("[0-9+*-/c^()\\s]+");
		if(p.matcher(check).matches()==false){
			Toast.makeText(getApplicationContext(), "Bạn nhập sai định dạng", Toast.LENGTH_LONG).show();
			o="error";
		}
		else{
			String s=ktc.Infix2Postfix(expression);
			o=(float)ktc.EvaluatePostfix(s);
		}
		return o;
	}
	public void thongbao(String s){
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}
	/**
	 * Back first closes the custom keyboard if it is open, and only otherwise closes the screen.
	 */
	@Override
    public void onBackPressed() {
		if( mCustomKeyboard.isCustomKeyboardVisible() ){
			mCustomKeyboard.hideCustomKeyboard();
		}	
		else {
			finish();
		}
    }
	/**
	 * Attaches the custom keyboard to the four point fields only; the domain field keeps the
	 * system keyboard.
	 */
	public void input(){
		mCustomKeyboard= new CustomKeyboard(this, R.id.keyboardview, R.xml.hexkbd);
		mCustomKeyboard.registerEditText(R.id.etX1);
		mCustomKeyboard.registerEditText(R.id.etX2);
		mCustomKeyboard.registerEditText(R.id.etY1);
		mCustomKeyboard.registerEditText(R.id.etY2);
	}
	/**
	 * The result field is disabled, so only the calculator buttons change its text; opening and
	 * closing the drawer swaps the handle icon.
	 */
	public void Calculator() {
		etResult=(EditText) findViewById(R.id.etResult);
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);
		slideButton=(ImageView) findViewById(R.id.slideButton);
		// Get the SlidingDrawer
		SlidingDrawer=(SlidingDrawer) findViewById(R.id.SlidingDrawer);
		SlidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				slideButton.setImageResource(R.drawable.down);
			}
		});
		SlidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				slideButton.setImageResource(R.drawable.up);
			}
		});
		// Add listener to Button
		Button bt0=(Button) findViewById(R.id.bt0);
		Button bt1=(Button) findViewById(R.id.bt1);
		Button bt2=(Button) findViewById(R.id.bt2);
		Button bt3=(Button) findViewById(R.id.bt3);
		Button bt4=(Button) findViewById(R.id.bt4);
		Button bt5=(Button) findViewById(R.id.bt5);
		Button bt6=(Button) findViewById(R.id.bt6);
		Button bt7=(Button) findViewById(R.id.bt7);
		Button bt8=(Button) findViewById(R.id.bt8);
		Button bt9=(Button) findViewById(R.id.bt9);
		Button btDel=(Button)findViewById(R.id.btDel);
		Button btAc=(Button)findViewById(R.id.btAc);
		Button btCong=(Button) findViewById(R.id.btCong);
		Button btTru=(Button) findViewById(R.id.btTru);
		Button btNhan=(Button) findViewById(R.id.btNhan);
		Button btChia=(Button) findViewById(R.id.btChia);
		Button btCham=(Button) findViewById(R.id.btCham);
		Button btXm3=(Button) findViewById(R.id.btXm3);
		Button btXmy=(Button) findViewById(R.id.btXmy);
		Button btXm2=(Button) findViewById(R.id.btXm2);
		Button btCan=(Button) findViewById(R.id.btCan);
		Button btMongoac=(Button) findViewById(R.id.btMongoac);
		Button btDongngoac=(Button) findViewById(R.id.btDongngoac);
		Button btBang=(Button) findViewById(R.id.btBang);
		bt0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("0");
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("1");
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("2");
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("3");
			}
		});
		bt4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("4");
			}
		});
		bt5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("5");
			}
		});
		bt6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("6");
			}
		});
		bt7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("7");
			}
		});
		bt8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("8");
			}
		});
		bt9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("9");
			}
		});
		btCong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("+");
			}
		});
		btTru.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("-");
			}
		});
		btNhan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("*");
			}
		});
		btChia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("/");
			}
		});
		btCham.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append(".");
			}
		});
		btCan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("√");
			}
		});
		btXm2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("^2");
			}
		});
		btXm3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("^3");
			}
		});
		btXmy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("^");
			}
		});
		btMongoac.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append("(");
			}
		});
		btDongngoac.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etResult.append(")");
			}
		});
		btDel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletes the character just before the cursor; when the cursor is at position 0,
				// nothing is removed.
				editable = etResult.getText();
				int start = etResult.getSelectionStart();
			      if (editable != null && start > 0){
			        editable.delete(start - 1, start);
			      }	
			}
		});
		btAc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				etResult.setText("");
			}
		});
		btBang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String sResult=etResult.getText().toString().trim();
				try {
					float Result=(Float)Result(sResult); 
					// (int)Result/2 is integer division, so whole numbers give a difference of 0
					// or ±0.5. For example, 6 gives 3.0 - 3 = 0 and 7 gives 3.5 - 3 = 0.5, both
					// shown without a decimal point, while 7.5 gives 0.75 and is shown as 7.5. A
					// bad expression makes the cast throw, and the empty catch leaves the field as
					// it was.
					if(Result/2-(int)Result/2==0||Math.abs(Result/2-(int)Result/2)==0.5){
						etResult.setText(""+(int)Result);
					}
					else
						etResult.setText(""+Result);
				} catch (Exception e) {}
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Help and About are opened by action strings; Exit closes this screen and brings MainMenu
		// back to the top with an EXIT flag. The method returns false for every item.
		switch (item.getItemId()) {
		case R.id.help:
			startActivity(new Intent("android.intent.action.HELP"));
			break;
		case R.id.about:
			startActivity(new Intent("android.intent.action.ABOUT"));
			break;
		case R.id.exit:
			finish();
			Intent intent = new Intent(getApplicationContext(),MainMenu.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT", true);
			startActivity(intent);
			break;
		}
		return false;
	}
}
