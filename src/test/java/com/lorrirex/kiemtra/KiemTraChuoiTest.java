/*
 * Checks expression handling in two ways. The first test enters a and b on the Bac1 screen and
 * opens the screen its OK button leads to. It then runs key sequences through that screen's
 * calculator keypad, and fills the answer fields with expressions until the draw button is
 * enabled. The second test feeds strings straight to KiemTraChuoi, converting infix to postfix and
 * then evaluating.
 */
package com.lorrirex.kiemtra;

import static com.lorrirex.Screens.click;
import static com.lorrirex.Screens.pick;
import static com.lorrirex.Screens.start;
import static com.lorrirex.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorrirex.kshs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Expressions, through the calculator drawer and an answer, then KiemTraChuoi's rules. */
@RunWith(RobolectricTestRunner.class)
public class KiemTraChuoiTest {

	/**
	 * Clears with btAc first so that no earlier entry leaks into this one, then returns etResult's
	 * text after btBang; an incomplete entry such as "2+" comes back unchanged.
	 */
	static String calculate(Activity screen, int... keys) {
		click(screen, R.id.btAc);
		for (int key : keys)
			click(screen, key);
		click(screen, R.id.btBang);
		return ((EditText) screen.findViewById(R.id.etResult)).getText().toString();
	}

	@Test
	public void calculatorAndAnswersTakeExpressions() {
		Activity entry = start(new Intent(RuntimeEnvironment.getApplication(), com.lorrirex.nhapheso.Bac1.class));
		type(entry, R.id.etA, "2");
		type(entry, R.id.etB, "1");
		Activity screen = start(click(entry, R.id.btOk));
		// Multiplication runs first: 1-6+4 = -1.
		assertEquals("-1", calculate(screen, R.id.bt1, R.id.btTru, R.id.bt2, R.id.btNhan, R.id.bt3, R.id.btCong,
				R.id.bt4));
		// btXm2 squares the bracketed value: (-2)² = 4.
		assertEquals("4", calculate(screen, R.id.btMongoac, R.id.btTru, R.id.bt2, R.id.btDongngoac, R.id.btXm2));
		assertEquals("8", calculate(screen, R.id.bt2, R.id.btXm3));
		assertEquals("2+", calculate(screen, R.id.bt2, R.id.btCong));
		// The failed "2+" leaves the screen open.
		assertFalse(screen.isFinishing());

		// y = 2x + 1 passes through (0, 1) and (-1, -1): the points may be typed as expressions.
		type(screen, R.id.etTxd, "R");
		click(screen, R.id.ibtCheckb1);
		pick(screen, R.id.spTinhbt, "Đồng biến");
		click(screen, R.id.ibtCheckb2);
		pick(screen, R.id.spDauvetrai, "- ∞");
		pick(screen, R.id.spDauvephai, "+ ∞");
		pick(screen, R.id.spChieubt, 0);
		click(screen, R.id.ibtCheckb3);
		// The coordinates evaluate to (0-0... rather (1-1, 8/8) = (0, 1) and (8-9, 1-6+4) = (-1,
		// -1).
		type(screen, R.id.etX1, "(-1)^2-1");
		type(screen, R.id.etY1, "2^3/8");
		type(screen, R.id.etX2, "2*2^2-9");
		type(screen, R.id.etY2, "1-2*3+4");
		click(screen, R.id.ibtCheckb4);
		// The button is enabled once all four checks have been answered in order.
		assertTrue(screen.findViewById(R.id.btDraw).isEnabled());
	}

	static double value(String expression) {
		KiemTraChuoi ktc = new KiemTraChuoi();
		// Postfix produced by Infix2Postfix is the input EvaluatePostfix expects.
		return ktc.EvaluatePostfix(ktc.Infix2Postfix(expression));
	}

	@Test
	public void rules() {
		// precedence and parentheses
		assertEquals(-1, value("1-2*3+4"), 0);
		// Power binds tighter than multiplication: 2*4+3 = 11.
		assertEquals(11, value("2*2^2+3"), 0);
		// Division groups from the left: (8/4)/2 = 1.
		assertEquals(1, value("8/4/2"), 0);
		assertEquals(14, value("2*(3+4)"), 0);
		assertEquals(-3, value("(1-2)*(2+1)"), 0);
		// unary minus, root, power
		assertEquals(2, value("-3+5"), 0);
		assertEquals(-6, value("2*-3"), 0);
		// Unary minus applies after the power: -(3²) = -9.
		assertEquals(-9, value("-(1+2)^2"), 0);
		// The second minus negates (2)*3, so 1-(-6) = 7.
		assertEquals(7, value("1--(2)*3"), 0);
		assertEquals(2, value("√4"), 0);
		assertEquals(-3, value("-√9"), 0);
		assertEquals(Math.sqrt(0.5), value("1/√2"), 1e-12);
		assertEquals(4, value("(-2)^2"), 0);
		assertEquals(-8, value("(-2)^3"), 0);
		assertEquals(8, value("2^3"), 0);
		assertEquals(1.5, value("1.5"), 0);
		// rejected input throws
		for (String rejected : new String[] { "c4", "2+" })
			assertThrows(rejected, RuntimeException.class, () -> value(rejected));
	}
}
