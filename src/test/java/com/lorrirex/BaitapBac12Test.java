/*
 * Robolectric tests for the four lower-degree exercise screens. Each fill method reads the
 * coefficients the screen drew from its fields and computes every answer from them in float. It
 * types or picks those answers and returns the key/value pairs that Ve should receive. check then
 * reads the green and red marks. A second run spoils one answer to show that only that step turns
 * red, and redraw swaps in fixed coefficients to test sign edge cases.
 */
package com.lorrirex;

import static com.lorrirex.Screens.choose;
import static com.lorrirex.Screens.click;
import static com.lorrirex.Screens.exact;
import static com.lorrirex.Screens.floatField;
import static com.lorrirex.Screens.pick;
import static com.lorrirex.Screens.start;
import static com.lorrirex.Screens.text;
import static com.lorrirex.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.lorrirex.kshs.R;
import com.lorrirex.vedothi.Ve;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Exercise screens baitap.Bac1, Bac1tren1, Bac2, Bac2tren1: each draws its function at random, so every answer
 * is worked out here from the coefficients the screen drew; then Check marks the steps and Draw opens Ve.
 */
@RunWith(RobolectricTestRunner.class)
public class BaitapBac12Test {
	/**
	 * Marks in step order; check reads only the first n of them.
	 */
	static final int[] MARKS = { R.id.tvCheck1, R.id.tvCheck2, R.id.tvCheck3, R.id.tvCheck4, R.id.tvCheck5,
			R.id.tvCheck6 };
	/**
	 * The limit spinners' labels, spaced exactly as pick is given them.
	 */
	static final String UP = "+ ∞", DOWN = "- ∞";

	/** Opens the exercise screen behind this button of the Bài tập menu. */
	static Activity open(Activity menu, int button) {
		return start(click(menu, button));
	}

	/** Clicks Check (Draw is off until then) and returns the marks of steps 1..n, e.g. "√√x√". */
	static String check(Activity s, int n) {
		// Draw must be off before a check and on after it, whatever the marks say, so this helper
		// works only once per opened screen.
		assertFalse(s.findViewById(R.id.btDraw).isEnabled());
		click(s, R.id.btCheck);
		assertTrue(s.findViewById(R.id.btDraw).isEnabled());
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < n; i++) {
			TextView tv = (TextView) s.findViewById(MARKS[i]);
			String mark = tv.getText().toString();
			// Any mark other than √, such as x, must be red.
			assertEquals(mark.equals("√") ? Color.GREEN : Color.RED, tv.getCurrentTextColor());
			marks.append(mark);
		}
		return marks.toString();
	}

	/** Draw opens Ve with hamso, the shown function and these float extras (key, value, key, value…). */
	static void draws(Activity s, String hamso, Object... extras) {
		Intent ve = click(s, R.id.btDraw);
		assertEquals(Ve.class.getName(), ve.getComponent().getClassName());
		assertEquals(hamso, ve.getStringExtra("hamso"));
		assertEquals(text(s, R.id.tvHamso), ve.getStringExtra("hs"));
		for (int i = 0; i < extras.length; i += 2) {
			String key = (String) extras[i];
			assertTrue(key, ve.getExtras().containsKey(key));
			// Values must agree within 1e-5, and the NaN default makes a missing float extra fail.
			assertEquals(key, (Float) extras[i + 1], ve.getFloatExtra(key, Float.NaN), 1e-5f);
		}
	}

	/**
	 * Picks position pos[i] in spinner ids[i]; 0 is the rising arrow and 1 the falling one.
	 */
	static void arrows(Activity s, int[] ids, int... pos) {
		for (int i = 0; i < ids.length; i++)
			pick(s, ids[i], pos[i]);
	}

	// y = ax + b: R; rising iff a > 0; ends and arrow; points at x = 0 and x = 1.
	static Object[] fillB1(Activity s) {
		// Answers follow whatever coefficients this screen drew, read back from its fields.
		float a = floatField(s, "a"), b = floatField(s, "b");
		boolean up = a > 0;
		type(s, R.id.etTxd, "R");
		pick(s, R.id.spTinhbt, up ? "Đồng biến" : "Nghịch biến");
		pick(s, R.id.spDauvetrai, up ? DOWN : UP);
		pick(s, R.id.spDauvephai, up ? UP : DOWN);
		pick(s, R.id.spChieubt, up ? 0 : 1);
		type(s, R.id.etX1, "0");
		// Example: a = 2, b = -3 gives the points (0, -3) and (1, -1).
		type(s, R.id.etY1, exact(b));
		type(s, R.id.etX2, "1");
		type(s, R.id.etY2, exact(a + b));
		return new Object[] { "a", a, "b", b };
	}

	@Test
	public void bac1DrawsDifferentLinesAndChecksEveryStep() {
		Activity menu = AppStartTest.menuChoose(R.id.ibtBaitap);
		Set<String> shown = new HashSet<>();
		// Four separate openings must show at least two different functions, so the draw is not
		// fixed.
		for (int i = 0; i < 4; i++)
			shown.add(text(open(menu, R.id.ibtBac1), R.id.tvHamso));
		assertTrue(shown.toString(), shown.size() > 1);

		Activity s = open(menu, R.id.ibtBac1);
		Object[] extras = fillB1(s);
		assertEquals(text(s, R.id.tvHamso), "√√√√", check(s, 4));
		draws(s, "b1", extras);

		s = open(menu, R.id.ibtBac1);
		fillB1(s);
		// Only y2 is spoiled, by adding 1, so only the fourth mark turns to x.
		type(s, R.id.etY2, exact(floatField(s, "a") + floatField(s, "b") + 1));
		assertEquals(text(s, R.id.tvHamso), "√√√x", check(s, 4));
	}

	// y = (ax + b)/(cx + d): x0 = -d/c; y' = (ad - bc)/(cx + d)²; asymptotes x0, a/c; points at x0 ± 1.
	static Object[] fillB1t1(Activity s) {
		float a = floatField(s, "a"), b = floatField(s, "b"), c = floatField(s, "c"), d = floatField(s, "d");
		// p = ad - cb is the numerator of y', so its sign decides the direction on both sides of
		// x0. Example: a = 1, b = 2, c = 1, d = 3 gives x0 = -3, p = 1 and h = 1.
		float x0 = -d / c, p = a * d - c * b, h = a / c;
		boolean up = p > 0;
		type(s, R.id.etTxd, exact(x0));
		type(s, R.id.etTp, exact(p));
		type(s, R.id.etCp, exact(c));
		type(s, R.id.etDp, exact(d));
		type(s, R.id.etTCD, exact(x0));
		type(s, R.id.etTCN, exact(h));
		type(s, R.id.etTCDbbt, exact(x0));
		type(s, R.id.etTCNbbtvt, exact(h));
		type(s, R.id.etTCNbbtvp, exact(h));
		pick(s, R.id.spDauvetrai, up ? "+" : "-");
		pick(s, R.id.spDauvephai, up ? "+" : "-");
		// y = a/c - p/(c²(x - x0)), so with p > 0 the limit just left of x0 is +∞ and just right
		// of it is -∞; p < 0 swaps them.
		pick(s, R.id.spGioihanvetrai, up ? UP : DOWN);
		pick(s, R.id.spGioihanvephai, up ? DOWN : UP);
		arrows(s, new int[] { R.id.spChieubtvt, R.id.spChieubtvp }, up ? 0 : 1, up ? 0 : 1);
		float x1 = x0 + 1, x2 = x0 - 1, y1 = (a * x1 + b) / (c * x1 + d), y2 = (a * x2 + b) / (c * x2 + d);
		type(s, R.id.etX1, exact(x1));
		type(s, R.id.etY1, exact(y1));
		type(s, R.id.etX2, exact(x2));
		type(s, R.id.etY2, exact(y2));
		return new Object[] { "a", a, "b", b, "c", c, "d", d, "kqtcd", x0, "kqtcn", h, "dx1", x1, "dx2", x2, "dy1", y1,
				"dy2", y2 };
	}

	@Test
	public void bac1tren1ChecksEveryStepOfTheDrawnFunction() {
		Activity menu = AppStartTest.menuChoose(R.id.ibtBaitap);
		Activity s = open(menu, R.id.ibtBac1tren1);
		Object[] extras = fillB1t1(s);
		assertEquals(text(s, R.id.tvHamso), "√√√√√", check(s, 5));
		draws(s, "b1t1", extras);

		s = open(menu, R.id.ibtBac1tren1);
		fillB1t1(s);
		// x2 is set to x0 itself, where the function is undefined, so only the fifth step, the
		// points, fails.
		type(s, R.id.etX2, exact(-floatField(s, "d") / floatField(s, "c")));
		assertEquals(text(s, R.id.tvHamso), "√√√√x", check(s, 5));
	}

	// y = ax² + bx + c: R; y' = 2ax + b; minimum iff a > 0 at the vertex; points at x = 0 and x = 1.
	static Object[] fillB2(Activity s) {
		float a = floatField(s, "coefA"), b = floatField(s, "coefB"), c = floatField(s, "coefC");
		// Example: a = 1, b = -4, c = 3 gives the vertex xv = 2, yv = -1.
		float xv = -b / (2 * a), yv = a * xv * xv + b * xv + c;
		boolean up = a > 0;
		type(s, R.id.etTxd, "R");
		type(s, R.id.etAp, exact(2 * a));
		type(s, R.id.etBp, exact(b));
		pick(s, R.id.spCuctri, up ? "Cực tiểu" : "Cực đại");
		type(s, R.id.etXct, exact(xv));
		type(s, R.id.etYct, exact(yv));
		type(s, R.id.etXctbbt, exact(xv));
		type(s, R.id.etYctbbt, exact(yv));
		pick(s, R.id.spDauvetrai, up ? "-" : "+");
		pick(s, R.id.spDauvephai, up ? "+" : "-");
		pick(s, R.id.spGioihanvetrai, up ? UP : DOWN);
		pick(s, R.id.spGioihanvephai, up ? UP : DOWN);
		// For a > 0 the left arrow falls (1) and the right one rises (0); a < 0 mirrors this.
		arrows(s, new int[] { R.id.spChieubtvt, R.id.spChieubtvp }, up ? 1 : 0, up ? 0 : 1);
		type(s, R.id.etX1, "0");
		type(s, R.id.etY1, exact(c));
		type(s, R.id.etX2, "1");
		type(s, R.id.etY2, exact(a + b + c));
		return new Object[] { "a", a, "b", b, "c", c, "xct", xv, "yct", yv };
	}

	@Test
	public void bac2ChecksEveryStepOfTheDrawnParabola() {
		Activity menu = AppStartTest.menuChoose(R.id.ibtBaitap);
		Activity s = open(menu, R.id.ibtBac2);
		Object[] extras = fillB2(s);
		assertEquals(text(s, R.id.tvHamso), "√√√√√√", check(s, 6));
		draws(s, "b2", extras);

		s = open(menu, R.id.ibtBac2);
		fillB2(s);
		// Only the kind of extremum is flipped, so only the third mark turns to x.
		pick(s, R.id.spCuctri, floatField(s, "coefA") > 0 ? "Cực đại" : "Cực tiểu");
		assertEquals(text(s, R.id.tvHamso), "√√x√√√", check(s, 6));
	}

	/**
	 * y = (ax² + bx + c)/(a'x + b'): x0 = -b'/a'; y' = (aa'x² + 2ab'x + bb' - a'c)/(a'x + b')²; two extrema iff its
	 * discriminant is > 0, and then y' has the sign of aa' outside them; with none, y' has that sign throughout.
	 * Oblique asymptote y = (a/a')x + (ba' - ab')/a'²; points at x0 ± 1.
	 */
	static Object[] fillB2t1(Activity s) {
		float a = floatField(s, "a"), b = floatField(s, "b"), c = floatField(s, "c"), ap = floatField(s, "ap"), bp = floatField(s, "bp");
		// ya, yb and yc are the coefficients of the numerator of y', and dt is its discriminant.
		// Example: a = 1, b = 0, c = -1, a' = 1, b' = 0 gives ya = 1, yb = 0, yc = 1 and dt = -4,
		// so there are no extrema.
		float x0 = -bp / ap, ya = a * ap, yb = 2 * a * bp, yc = b * bp - ap * c, dt = yb * yb - 4 * ya * yc;
		float ta = a / ap, tb = (b * ap - a * bp) / (ap * ap);
		boolean up = a * ap > 0;
		// Holds the x of both extrema, then their y, in root order; it stays all zero when there
		// are none, and Ve gets it in that layout.
		float[] ext = new float[4];
		type(s, R.id.etTxd, exact(x0));
		type(s, R.id.etAp, exact(ya));
		type(s, R.id.etBp, exact(yb));
		type(s, R.id.etCp, exact(yc));
		type(s, R.id.etDp, exact(ap));
		type(s, R.id.etEp, exact(bp));
		type(s, R.id.etTCD, exact(x0));
		type(s, R.id.etTCXa, exact(ta));
		type(s, R.id.etTCXb, exact(tb));
		if (dt > 0) {
			for (int i = 0; i < 2; i++) {
				// i = 0 takes the minus root; whether it is the smaller one depends on the sign of
				// ya.
				float x = ext[i] = (float) ((-yb + (i == 0 ? -1 : 1) * Math.sqrt(dt)) / (2 * ya));
				ext[i + 2] = (a * x * x + b * x + c) / (ap * x + bp);
			}
			// lo selects the smaller x, so the answers list the extrema left to right while the Ve
			// extras keep root order.
			int lo = ext[0] < ext[1] ? 0 : 1;
			pick(s, R.id.spCuctri, "Có cực trị");
			type(s, R.id.etXct1, exact(ext[lo]));
			type(s, R.id.etYct1, exact(ext[lo + 2]));
			type(s, R.id.etXct2, exact(ext[1 - lo]));
			type(s, R.id.etYct2, exact(ext[3 - lo]));
			choose(s, R.id.rdyb0);
			type(s, R.id.etTCDyb0, exact(x0));
			type(s, R.id.etXctbbtyb01, exact(ext[lo]));
			type(s, R.id.etYctbbtyb01, exact(ext[lo + 2]));
			type(s, R.id.etXctbbtyb02, exact(ext[1 - lo]));
			type(s, R.id.etYctbbtyb02, exact(ext[3 - lo]));
			// The roots of the numerator are symmetric about x0, which splits the middle interval
			// and gives four cells. The outer cells carry the sign of a·a' and the inner cells the
			// opposite sign.
			String out = up ? "+" : "-", in = up ? "-" : "+";
			pick(s, R.id.spDauk1, out);
			pick(s, R.id.spDauk2, in);
			pick(s, R.id.spDauk3, in);
			pick(s, R.id.spDauk4, out);
			pick(s, R.id.spGioihanvetraiyb01, up ? DOWN : UP);
			pick(s, R.id.spGioihanvetraiyb02, up ? DOWN : UP);
			pick(s, R.id.spGioihanvephaiyb01, up ? UP : DOWN);
			pick(s, R.id.spGioihanvephaiyb02, up ? UP : DOWN);
			// o is the arrow of the outer intervals and i that of the inner ones, giving o, i, i,
			// o.
			int o = up ? 0 : 1, i = 1 - o;
			arrows(s, new int[] { R.id.spChieubtvtyb01, R.id.spChieubtvtyb02, R.id.spChieubtvpyb01,
					R.id.spChieubtvpyb02 }, o, i, i, o);
		} else {
			pick(s, R.id.spCuctri, "Không có cực trị");
			choose(s, R.id.rdyk0);
			type(s, R.id.etTCDyk0, exact(x0));
			pick(s, R.id.spDauvetrai, up ? "+" : "-");
			pick(s, R.id.spDauvephai, up ? "+" : "-");
			// With up, each branch rises from -∞ to +∞, so each side lists DOWN then UP; otherwise
			// it lists UP then DOWN.
			pick(s, R.id.spGioihanvetrai1, up ? DOWN : UP);
			pick(s, R.id.spGioihanvetrai2, up ? UP : DOWN);
			pick(s, R.id.spGioihanvephai1, up ? DOWN : UP);
			pick(s, R.id.spGioihanvephai2, up ? UP : DOWN);
			arrows(s, new int[] { R.id.spChieubtvt, R.id.spChieubtvp }, up ? 0 : 1, up ? 0 : 1);
		}
		// x is x0 + 1 for etX1, then x0 - 1 for etX2, one unit off the asymptote on each side.
		for (int i = 0; i < 2; i++) {
			float x = x0 + 1 - 2 * i;
			type(s, i == 0 ? R.id.etX1 : R.id.etX2, exact(x));
			type(s, i == 0 ? R.id.etY1 : R.id.etY2, exact((a * x * x + b * x + c) / (ap * x + bp)));
		}
		return new Object[] { "a", a, "b", b, "c", c, "ap", ap, "bp", bp, "delta", dt, "kqtcd", x0, "kqtcxa", ta,
				"kqtcxb", tb, "xct1", ext[0], "xct2", ext[1], "yct1", ext[2], "yct2", ext[3] };
	}

	@Test
	public void bac2tren1ChecksEveryStepOfTheDrawnFunction() {
		Activity menu = AppStartTest.menuChoose(R.id.ibtBaitap);
		Activity s = open(menu, R.id.ibtBac2tren1);
		Object[] extras = fillB2t1(s);
		assertEquals(text(s, R.id.tvHamso), "√√√√√√", check(s, 6));
		draws(s, "b2t1", extras);

		s = open(menu, R.id.ibtBac2tren1);
		fillB2t1(s);
		// Only the domain is spoiled, moved one unit off x0, so only the first mark turns to x.
		type(s, R.id.etTxd, exact(-floatField(s, "bp") / floatField(s, "ap") + 1));
		assertEquals(text(s, R.id.tvHamso), "x√√√√√", check(s, 6));
	}

	/** Puts this function on the screen in place of its draw, through the screen's own parser and display. */
	static Activity redraw(Activity s, String... coefficients) {
		// Pairs each string field with its numeric field, which is set through the screen's own
		// Result, in the order a, b, c, a', b'.
		String[] texts = { "sa", "sb", "sc", "sap", "sbp" }, values = { "a", "b", "c", "ap", "bp" };
		for (int i = 0; i < texts.length; i++) {
			ReflectionHelpers.setField(s, texts[i], coefficients[i]);
			ReflectionHelpers.setField(s, values[i],
					ReflectionHelpers.callInstanceMethod(s, "Result", ClassParameter.from(String.class, coefficients[i])));
		}
		// The fill helpers then read the replaced fields, not the random draw.
		ReflectionHelpers.callInstanceMethod(s, "showHS");
		return s;
	}

	@Test
	public void bac2tren1WithoutExtremaReadsTheSignOfYPrimeOverTheSquaredDenominator() {
		// y = (x² - 1)/(-x): y' = -(x² + 1)/x² < 0; sampled at x = 1 since 0 is excluded.
		Activity s = redraw(open(AppStartTest.menuChoose(R.id.ibtBaitap), R.id.ibtBac2tren1), "1", "-0", "-1", "-1",
				"-0");
		// Here ya = -1, yb = 0, yc = -1 and dt = -4, so there are no extrema, and up is false
		// because a·a' = -1.
		fillB2t1(s);
		assertEquals("√√√√√√", check(s, 6));
	}

	@Test
	public void bac2tren1ExtremaRowFollowsTheSignOfAApNotOfA() {
		// y = (x² + 1)/(-x) = -x - 1/x: a > 0 but a·a' < 0, so the signs run - + + -.
		Activity s = redraw(open(AppStartTest.menuChoose(R.id.ibtBaitap), R.id.ibtBac2tren1), "1", "-0", "1", "-1",
				"-0");
		// Here ya = -1, yb = 0, yc = 1 and dt = 4, so the extrema sit at x = ±1 and the
		// two-extrema branch runs with up false.
		fillB2t1(s);
		assertEquals("√√√√√√", check(s, 6));
	}
}
