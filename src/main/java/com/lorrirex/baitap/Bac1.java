/*
 * Runs a linear-function exercise: it picks random coefficient strings, evaluates them to the
 * floats a and b, shows y = ax + b, and then grades four answers the learner enters. onCreate must
 * set up the keyboard and calculator, randomise and parse the coefficients, look up the views, and
 * only then build the function text, because showHS reads a, b and tvHamso. Spinner listeners copy
 * the current choices into string fields, and the check methods compare those fields against what
 * the sign of a requires. Pressing check grades all four parts, locks every input and unlocks the
 * draw button, which hands the function text and coefficients to Ve. A calculator in a sliding
 * drawer evaluates typed expressions through the same Result parser.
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

public class Bac1 extends Activity{
	ImageButton btCancel,btCheck,btDraw;
	TextView tvHamso,tvCheck1,tvCheck2,tvCheck3,tvCheck4;
	EditText etX1,etX2,etY1,etY2,etTxd;
	Spinner spDauvetrai,spDauvephai,spChieubt,spTinhbt;
	/**
	 * Reused on every draw click; each click overwrites the same four keys before the bundle is
	 * copied into the intent.
	 */
	Bundle bdlSent = new Bundle();
	/**
	 * a and b are the parsed coefficients, set once in onCreate; x1, x2, y1, y2 hold the learner's
	 * two points from the last check.
	 */
	float a,b,x1,x2,y1,y2;
	/**
	 * sa and sb keep the coefficient text as generated, so the shown function keeps roots and
	 * fractions rather than decimals; Dauvetrai, Dauvephai, Chieubt and tinhbt mirror the spinner
	 * choices; s is the full function text sent to Ve.
	 */
	String Dauvetrai,Dauvephai,Chieubt,s,sa,sb,s1,s2,sx1,sx2,sy1,sy2,txd,tinhbt;
	
	/**
	 * Owns the on-screen keyboard for the fields registered in input(); onBackPressed asks it
	 * whether it is showing.
	 */
	CustomKeyboard mCustomKeyboard;
	EditText etResult;
	SlidingDrawer SlidingDrawer;
	ImageView slideButton;
	Editable editable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baitap_b1);
		setTitle("Bài tập");
		// input() and Calculator() only need the inflated layout, so they can run before the other
		// view lookups.
		input();
		RandomHeso();
		// If Result returned its "error" string this cast would throw and onCreate would fail; the
		// generators only emit digits, "-", "/" and "√", and this parse relies on that.
		a = (Float) Result(sa);
		b = (Float) Result(sb);
		Calculator();
		tvHamso = (TextView) findViewById(R.id.tvHamso);
		tvCheck1 = (TextView) findViewById(R.id.tvCheck1);
		tvCheck2 = (TextView) findViewById(R.id.tvCheck2);
		tvCheck3 = (TextView) findViewById(R.id.tvCheck3);
		tvCheck4 = (TextView) findViewById(R.id.tvCheck4);
		btDraw = (ImageButton) findViewById(R.id.btDraw);
		btCancel = (ImageButton) findViewById(R.id.btCancel);
		btCheck = (ImageButton) findViewById(R.id.btCheck);
		etTxd = (EditText) findViewById(R.id.etTxd);
		etX1 = (EditText) findViewById(R.id.etX1);
		etX2 = (EditText) findViewById(R.id.etX2);
		etY1 = (EditText) findViewById(R.id.etY1);
		etY2 = (EditText) findViewById(R.id.etY2);
		spTinhbt = (Spinner) findViewById(R.id.spTinhbt);
		spDauvetrai = (Spinner) findViewById(R.id.spDauvetrai);
		spDauvephai = (Spinner) findViewById(R.id.spDauvephai);
		spChieubt = (Spinner) findViewById(R.id.spChieubt);
		setChieuBienThien();
		// Must follow the parsing above and the tvHamso lookup, since it reads a, b, sa and sb and
		// writes to tvHamso.
		showHS();
		// Drawing stays off until the answers have been checked.
		stateStart();
		//Tinhbt
		spTinhbt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
	        	// Stores the item text, which checkB2 compares with the exact labels for
	        	// increasing and decreasing.
	        	tinhbt = parent.getItemAtPosition(pos).toString();
	        }
	        public void onNothingSelected(AdapterView<?> arg0) {

	        }
        });
		//Dauvetrai
		spDauvetrai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
	        	Dauvetrai = parent.getItemAtPosition(pos).toString();
	        }
	        public void onNothingSelected(AdapterView<?> arg0) {

	        }
        });
		//Dauvephai
		spDauvephai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
	        	Dauvephai = parent.getItemAtPosition(pos).toString();
	        }
	        public void onNothingSelected(AdapterView<?> arg0) {

	        }
        });
		//spChieubt
		spChieubt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
	        	// Maps the first item to "/" and any other to "\\", the arrow symbols checkB3
	        	// expects for rising and falling.
	        	int id = (int) parent.getItemIdAtPosition(pos);
	        	if (id == 0) Chieubt = "/";
	        	else Chieubt = "\\";
	        }
	        public void onNothingSelected(AdapterView<?> arg0) {

	        }
        });
		btDraw.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				Intent it = new Intent(Bac1.this, Ve.class);
				// Ve receives the function kind "b1", the display text and the two coefficients.
				bdlSent.putString("hamso", "b1");
				bdlSent.putString("hs", s);
				bdlSent.putFloat("a", a);
				bdlSent.putFloat("b", b);
				it.putExtras(bdlSent);
				startActivity(it);
			}
		});
		
		btCheck.setOnClickListener(new OnClickListener() {			
			public void onClick(View v) {
				checkB1();
				checkB2();
				checkB3();
				checkB4();
				// Passing false locks all answer inputs and the check button and enables drawing,
				// so each exercise is graded once.
				stateEnd(false);
			}
		});
		btCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	public void checkB1() {
		// The domain answer is right only when it reads r in either case after trimming, so " R "
		// passes.
		txd = etTxd.getText().toString().trim().toLowerCase();
		if (txd.equals("r")) {
			tvCheck1.setText("√");
			tvCheck1.setTextColor(Color.GREEN);
		} else {
			tvCheck1.setText("x");
			tvCheck1.setTextColor(Color.RED);
		}
	}
	public void checkB2(){
		// Only the sign of a decides: positive expects the increasing label, negative the
		// decreasing one. a is never zero, because randomHSD always picks a nonzero numerator, so
		// exactly one branch runs.
		if (a > 0) {
			if(tinhbt.equals("Đồng biến")){
				tvCheck2.setText("√");
				tvCheck2.setTextColor(Color.GREEN);
			} else {
				tvCheck2.setText("x");
				tvCheck2.setTextColor(Color.RED);
			}
		}
		if (a < 0) {
			if(tinhbt.equals("Nghịch biến")){
				tvCheck2.setText("√");
				tvCheck2.setTextColor(Color.GREEN);
			} else {
				tvCheck2.setText("x");
				tvCheck2.setTextColor(Color.RED);
			}
		}
	}
	public void checkB3() {
		// For a > 0 the table must run from minus infinity to plus infinity with a rising arrow;
		// for a < 0 it must run the reverse way with a falling arrow. The infinity strings must
		// match the spinner items exactly, including the space.
		if (a > 0) {
			if (Dauvetrai.equals("- ∞") && Dauvephai.equals("+ ∞") && Chieubt.equals("/")) {
				tvCheck3.setText("√");
				tvCheck3.setTextColor(Color.GREEN);
			} else {
				tvCheck3.setText("x");
				tvCheck3.setTextColor(Color.RED);
			}
		}
		if (a < 0) {
			if (Dauvetrai.equals("+ ∞") && Dauvephai.equals("- ∞") && Chieubt.equals("\\")) {
				tvCheck3.setText("√");
				tvCheck3.setTextColor(Color.GREEN);
			} else {
				tvCheck3.setText("x");
				tvCheck3.setTextColor(Color.RED);
			}
		}
	}
	public void checkB4() {
		sx1 = etX1.getText().toString().trim();
		sx2 = etX2.getText().toString().trim();
		sy1 = etY1.getText().toString().trim();
		sy2 = etY2.getText().toString().trim();
		// A field the parser rejects makes Result return "error" and the Float cast then throws;
		// the catch turns that, or any other parse failure, into a wrong mark.
		try {
			x1 = (Float) Result(sx1);
			x2 = (Float) Result(sx2);
			y1 = (Float) Result(sy1);
			y2 = (Float) Result(sy2);
			float kq1 = a*x1 + b;
			float kq2 = a*x2 + b;
			// Both points must lie on the line within 0.001. With a = 2 and b = 1, the point (1,
			// 3) gives kq1 = 3 and passes, while (1, 3.01) misses by 0.01 and fails.
			if (Math.abs(kq1-y1) < 0.001 && Math.abs(kq2-y2) < 0.001) {
				tvCheck4.setText("√");
				tvCheck4.setTextColor(Color.GREEN);
			} else {
				tvCheck4.setText("x");
				tvCheck4.setTextColor(Color.RED);
			}
		} catch (Exception e) {
			tvCheck4.setText("x");
			tvCheck4.setTextColor(Color.RED);
		}
	}
	public void stateStart() {
		btDraw.setEnabled(false);
	}
	/**
	 * c = true reopens the inputs and disables drawing; c = false, as used after checking, does
	 * the opposite.
	 */
	public void stateEnd(boolean c){
		btDraw.setEnabled(!c);
		btCheck.setEnabled(c);
		spTinhbt.setEnabled(c);
		spDauvetrai.setEnabled(c);
		spDauvephai.setEnabled(c);
		spChieubt.setEnabled(c);
		etTxd.setEnabled(c);
		etX1.setEnabled(c);
		etX2.setEnabled(c);
		etY1.setEnabled(c);
		etY2.setEnabled(c);
	}
	// ham set chieu bien thien
	public void setChieuBienThien() {
		// Fills the direction spinner from the shared name and image arrays through the custom
		// adapter.
		spChieubt.setAdapter(new MyCustomAdapter(this,R.layout.spinner_chieubienthien,Variables.NAME, Variables.IMAGES));
	}
	// ham random he so
	public void RandomHeso() {
		sa = randomHSD();
		sb = randomHSA();
	}
	// ham random "a"
	public String randomHSD() {
		// Picks a whole number or a fraction with equal chance. A whole number is 1 to 9 with a
		// root, empty or minus prefix, e.g. "-7" or "√3". A fraction has a 1 to 9 numerator with
		// any of the three prefixes over a 2 to 9 denominator whose prefix is only root or empty,
		// since j is 0 or 1, e.g. "-3/√5". The retry loops keep zero out of the numerator and 0
		// and 1 out of the denominator.
		String sa = null;
		String[] s = { "√","","-" };
		int check = (int) (Math.random() * 2); // thuan hoac nghich
		int a, b, i, j;
		if (check == 0) {
			a = (int) (Math.random() * 10);
			i = (int) (Math.random() * 3);
			while (a == 0) {
				a = (int) (Math.random() * 10);
			}
			sa = s[i] + a;
		}
		if (check == 1) {
			a = (int) (Math.random() * 10);
			b = (int) (Math.random() * 10);
			while (a == 0) {
				a = (int) (Math.random() * 10);
			}
			while (b == 0 || b == 1) {
				b = (int) (Math.random() * 10);
			}
			i = (int) (Math.random() * 3);
			j = (int) (Math.random() * 2);
			sa = s[i] + a + "/" + s[j] + b;
		}
		return sa;
	}
	// ham random "b"
	public String randomHSA() {
		// Same as randomHSD except that the whole-number case allows 0; a zero always gets the
		// minus prefix, giving "-0", which evaluates to zero, so b can be zero.
		String sa = null;
		String[] s = { "√", "", "-" };
		int check = (int) (Math.random() * 2); // thuan hoac nghich
		int a, b, i, j;
		if (check == 0) {
			a = (int) (Math.random() * 10);
			i = (int) (Math.random() * 3);
			if(a == 0) {
				i = 2;
			}
			sa =  s[i] + a;
		}
		if (check == 1) {
			a = (int) (Math.random() * 10);
			b = (int) (Math.random() * 10);
			while (a == 0) {
				a = (int) (Math.random() * 10);
			}
			while (b == 0 || b == 1) {
				b = (int) (Math.random() * 10);
			}
			i = (int) (Math.random() * 3);
			j = (int) (Math.random() * 2);
			sa = s[i] + a + "/" + s[j] + b;
		}
		return sa;
	}
	// tao chuoi ham so
	public void showHS() {
		// Builds the text from sa rather than the float so roots and fractions stay visible. A
		// coefficient that evaluates to exactly 1 or -1 is shown as x or -x, so sa = "√1" gives
		// just "x".
		if (a != 1 && a != -1) {
			s1 = sa + "x";
		}
		if (a == 1) {
			s1 = "x";
		}
		if (a == -1) {
			s1 = "-x";
		}
		// A negative sb already starts with a minus sign, so it follows a single space, and zero
		// drops the term. For example sa = "-3/2" with sb = "5" gives "y = -3/2x + 5", and with sb
		// = "-4" gives "y = -3/2x -4".
		if (b != 1 && b != -1) {
			if (b > 0) {
				s2 = " + " + sb;
			}
			if (b < 0) {
				s2 = " " + sb;
			}
			if(b == 0){
				s2 = "";
			}
		}
		if (b == 1) {
			s2 = " + 1";
		}
		if (b == -1) {
			s2 = " -1";
		}
		s = "y = " + s1 + s2;
		tvHamso.setText(s);
	}
	// ham tra ve ket qua phuong trinh
	public Object Result(String str) {
		// The pattern is tested on the formatted string, but the unformatted str is what gets
		// converted and evaluated.
		KiemTraChuoi ktc = new KiemTraChuoi();
		String check = ktc.FormatExpression(str);
		// Inside the class, *-/ is a range covering * + , - . /, so decimal points also pass.
		Pattern p =  Pattern.compile("[0-9+*-/c^()\\s]+");
		// Returning a String instead of a Float makes each caller's (Float) cast throw, which is
		// how checkB4 and the equals button detect bad input.
		if (!p.matcher(check).matches()) return "error";
		String s = ktc.Infix2Postfix(str);
		return (float) ktc.EvaluatePostfix(s);
	}
	public void thongbao(String s){
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}
	public void onBackPressed() {
		// Back first closes the custom keyboard; only a later press leaves the activity.
		if (mCustomKeyboard.isCustomKeyboardVisible())mCustomKeyboard.hideCustomKeyboard();
        else this.finish();
    }
	public void input() {
		// etTxd is not registered here; only the four point fields and the calculator display are.
		mCustomKeyboard = new  CustomKeyboard(this,R.id.keyboardview,R.xml.hexkbd);
	    mCustomKeyboard.registerEditText(R.id.etX1);
	    mCustomKeyboard.registerEditText(R.id.etX2);
	    mCustomKeyboard.registerEditText(R.id.etY1);
	    mCustomKeyboard.registerEditText(R.id.etY2);
	    mCustomKeyboard.registerEditText(R.id.etResult);
	}
	public void Calculator() {
		etResult = (EditText) findViewById(R.id.etResult);
		// Disabled so the display changes only through the calculator buttons below.
		etResult.setEnabled(false);
		etResult.setBackgroundColor(Color.WHITE);
		etResult.setTextColor(Color.BLACK);
		slideButton = (ImageView) findViewById(R.id.slideButton);
		SlidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
		// Swaps the handle icon so it points down while the drawer is open and up while it is
		// closed.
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
			public void onClick(View v) {etResult.append("0");}});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("1");}});
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("2");}});
		bt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("3");}});
		bt4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("4");}});
		bt5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("5");}});
		bt6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("6");}});
		bt7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("7");}});
		bt8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("8");}});
		bt9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("9");}});
		btCong.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("+");}});
		btTru.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("-");}});
		btNhan.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("*");}});
		btChia.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("/");}});
		btCham.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append(".");}});
		btCan.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("√");}});
		btXm2.setOnClickListener(new OnClickListener() {
			// The power buttons append a caret, followed by 2 or 3 for the fixed powers.
			public void onClick(View v) {etResult.append("^2");}});
		btXm3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("^3");}});
		btXmy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("^");}});
		btMongoac.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append("(");}});
		btDongngoac.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {etResult.append(")");}});
		btDel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				editable = etResult.getText();
		        // Deletes the one character before the cursor; at the start, or with no text,
		        // nothing happens.
		        int start = etResult.getSelectionStart();
		        if (editable != null && start > 0) editable.delete(start - 1, start);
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
					// A rejected expression makes this cast throw, and the empty catch leaves the
					// display as it was.
					float Result = (Float) Result(sResult);
						// (int) Result/2 is integer division, so this detects whole numbers and
						// prints them without ".0". For example, 3 gives 1.5 - 1 = 0.5 and shows
						// "3", 4 gives 0 and shows "4", and 2.5 gives 0.25 and shows "2.5". A
						// negative odd whole number gives -0.5 and shows without ".0" too.
						if (Result/2 - (int) Result/2 == 0 || Math.abs(Result/2 - (int) Result/2) == 0.5)etResult.setText((int) Result + "");
						else etResult.setText(Result + "");
				} catch (Exception e) {}
			}
		});
	}
	// tao menu tren thanh chuc nang
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater m = getMenuInflater();
		// Returning true shows the inflated menu.
		m.inflate(R.menu.menu, menu);
		return true;
	}
	// xu ly cac su kien tren menu
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.help:
			// Help and About are started through implicit action strings, so an activity must
			// declare each action or startActivity throws ActivityNotFoundException.
			Intent Help = new Intent("android.intent.action.HELP");
			startActivity(Help);
			break;
		case R.id.about:
			Intent About = new Intent("android.intent.action.ABOUT");
			startActivity(About);
			break;
		case R.id.exit:
			// Finishes this activity, then brings MainMenu forward with FLAG_ACTIVITY_CLEAR_TOP,
			// which removes the activities above it in the task, and passes EXIT = true to it.
			this.finish();	
        	Intent intent = new Intent(getApplicationContext(), MainMenu.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		intent.putExtra("EXIT", true);
    		startActivity(intent);
			break;
		}
		// Returns false for every item, handled or not.
		return false;
	}
}
