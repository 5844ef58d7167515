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
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorrirex.kshs.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Exercise screens baitap.Bac3 (cubic) and baitap.Bac4 (quartic): every step answered from the
 * coefficients the screen drew, checked at once by btCheck, then drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class BaitapBac34Test {
	static final String UP = "+ ∞", DOWN = "- ∞";
	static final String ALL = "√√√√√√√";
	static final int[] CHECKS = { R.id.tvCheck1, R.id.tvCheck2, R.id.tvCheck3, R.id.tvCheck4, R.id.tvCheck5,
			R.id.tvCheck6, R.id.tvCheck7 };

	/** Starts the screen as MenuChoose does. */
	static Activity open(Class<? extends Activity> screen) {
		return start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** Replaces the drawn coefficients (fields sa, sb, … and a, b, …) and shows them, as onCreate does. */
	static void coefficients(Activity s, String... values) {
		for (int i = 0; i < values.length; i++) {
			String name = String.valueOf((char) ('a' + i));
			ReflectionHelpers.setField(s, "s" + name, values[i]);
			ReflectionHelpers.setField(s, name,
					ReflectionHelpers.callInstanceMethod(s, "Result", ClassParameter.from(String.class, values[i])));
		}
		ReflectionHelpers.callInstanceMethod(s, "showHS");
	}

	static String marks(Activity s) {
		StringBuilder m = new StringBuilder();
		for (int id : CHECKS)
			m.append(((TextView) s.findViewById(id)).getText());
		return m.toString();
	}

	/** Clicks Draw and checks that Ve gets the function and these float extras. */
	static void draws(Activity s, String hamso, String[] keys, float[] values) {
		Intent ve = click(s, R.id.btDraw);
		assertEquals("com.lorrirex.vedothi.Ve", ve.getComponent().getClassName());
		assertEquals(hamso, ve.getStringExtra("hamso"));
		assertEquals(text(s, R.id.tvHamso), ve.getStringExtra("hs"));
		for (int i = 0; i < keys.length; i++)
			assertEquals(keys[i], values[i], ve.getFloatExtra(keys[i], Float.NaN), 0.001f);
	}

	static float cubic(float a, float b, float c, float d, float x) {
		return a * x * x * x + b * x * x + c * x + d;
	}

	static final String[] B3_KEYS = { "a", "b", "c", "d", "delta", "xmax", "ymax", "xmin", "ymin", "xdu", "ydu" };

	/**
	 * Types the right answer to every step of Bac3 for its coefficients: y' = 3ax² + 2bx + c, its
	 * discriminant Δ = 4b² − 12ac picks the table (two roots, a double root, none); y'' = 6ax + 2b.
	 * Returns the values Ve should get, in B3_KEYS order.
	 */
	static float[] answer3(Activity s, boolean smallerRootFirst) {
		float a = floatField(s, "a"), b = floatField(s, "b"), c = floatField(s, "c"), d = floatField(s, "d");
		float dt = 4 * b * b - 12 * a * c;
		int rise = a > 0 ? 0 : 1, fall = 1 - rise; // dau_arrays and arrows: 0 is "+" and "/", 1 is "-" and "\"
		String left = a > 0 ? DOWN : UP, right = a > 0 ? UP : DOWN; // lim x→−∞, lim x→+∞
		float[] v = new float[B3_KEYS.length];
		v[0] = a; v[1] = b; v[2] = c; v[3] = d; v[4] = dt;
		type(s, R.id.etTxd, "R");
		type(s, R.id.etAp, exact(3 * a));
		type(s, R.id.etBp, exact(2 * b));
		type(s, R.id.etCp, exact(c));
		type(s, R.id.etDelta, exact(dt));
		pick(s, R.id.spLimy1, right);
		pick(s, R.id.spLimy2, left);
		if (dt > 0) {
			float x1 = (float) ((-2 * b - Math.sqrt(dt)) / (6 * a)), x2 = (float) ((-2 * b + Math.sqrt(dt)) / (6 * a));
			v[5] = x1; v[6] = cubic(a, b, c, d, x1); v[7] = x2; v[8] = cubic(a, b, c, d, x2); // the maximum is x1
			float lo = Math.min(x1, x2), hi = Math.max(x1, x2);
			float first = smallerRootFirst ? lo : hi, second = smallerRootFirst ? hi : lo;
			pick(s, R.id.spNghiem, "Có 2 nghiệm phân biệt");
			type(s, R.id.etNghiemx1, exact(first));
			type(s, R.id.etNghiemy1, exact(cubic(a, b, c, d, first)));
			type(s, R.id.etNghiemx2, exact(second));
			type(s, R.id.etNghiemy2, exact(cubic(a, b, c, d, second)));
			choose(s, R.id.rd2n);
			type(s, R.id.etXctbbt2n1, exact(lo));
			type(s, R.id.etYctbbt2n1, exact(cubic(a, b, c, d, lo)));
			type(s, R.id.etXctbbt2n2, exact(hi));
			type(s, R.id.etYctbbt2n2, exact(cubic(a, b, c, d, hi)));
			int[] signs = { R.id.spDauk1, R.id.spDauk2, R.id.spDauk3 };
			int[] arrows = { R.id.spChieubtk1, R.id.spChieubtk2, R.id.spChieubtk3 };
			for (int i = 0; i < 3; i++) {
				pick(s, signs[i], i == 1 ? fall : rise);
				pick(s, arrows[i], i == 1 ? fall : rise);
			}
			pick(s, R.id.spGioihanvetrai2n, left);
			pick(s, R.id.spGioihanvephai2n, right);
		} else if (dt == 0) {
			float x = -b / (3 * a);
			pick(s, R.id.spNghiem, "Có nghiệm kép");
			type(s, R.id.etNghiemx1, exact(x));
			type(s, R.id.etNghiemy1, exact(cubic(a, b, c, d, x)));
			choose(s, R.id.rd1n);
			type(s, R.id.etXctbbt1n, exact(x));
			type(s, R.id.etYctbbt1n, exact(cubic(a, b, c, d, x)));
			for (int id : new int[] { R.id.spDauvetrai1n, R.id.spDauvephai1n, R.id.spChieubtvt1n, R.id.spChieubtvp1n })
				pick(s, id, rise);
			pick(s, R.id.spGioihanvetrai1n, left);
			pick(s, R.id.spGioihanvephai1n, right);
		} else {
			pick(s, R.id.spNghiem, "Vô nghiệm");
			choose(s, R.id.rdvn);
			pick(s, R.id.spDauvn, rise);
			pick(s, R.id.spChieubtvn, rise);
			pick(s, R.id.spGioihanvetraivn, left);
			pick(s, R.id.spGioihanvephaivn, right);
		}
		float xdu = -b / (3 * a);
		v[9] = xdu; v[10] = cubic(a, b, c, d, xdu);
		type(s, R.id.etA2p, exact(6 * a));
		type(s, R.id.etB2p, exact(2 * b));
		type(s, R.id.etXdu, exact(xdu));
		type(s, R.id.etYdu, exact(v[10]));
		type(s, R.id.etX1, "0");
		type(s, R.id.etY1, exact(d));
		type(s, R.id.etX2, "1");
		type(s, R.id.etY2, exact(cubic(a, b, c, d, 1)));
		return v;
	}

	@Test
	public void cubicExerciseMarksEveryRightStepAndDraws() {
		Activity s = open(com.lorrirex.baitap.Bac3.class);
		float[] ve = answer3(s, false);
		click(s, R.id.btCheck);
		assertEquals(text(s, R.id.tvHamso), ALL, marks(s));
		draws(s, "b3", B3_KEYS, ve);

		s = open(com.lorrirex.baitap.Bac3.class);
		answer3(s, true);
		type(s, R.id.etBp, exact(2 * floatField(s, "b") + 1));
		click(s, R.id.btCheck);
		assertEquals(text(s, R.id.tvHamso), "√x√√√√√", marks(s));
	}

	/** Each table reads its ends against lim x→−∞ (left) and lim x→+∞ (right), and the no-root sign from spDauvn. */
	@Test
	public void cubicTablesOfNegativeAOrAscendingRootsPass() {
		String[][] draws = { { "1", "-3", "-0", "2" }, { "-1", "3", "-0", "-2" }, { "-1", "-0", "-0", "-0" },
				{ "-1", "-0", "-3", "-0" } };
		for (String[] draw : draws) {
			Activity s = open(com.lorrirex.baitap.Bac3.class);
			coefficients(s, draw);
			answer3(s, draw[0].equals("1")); // two roots: ascending for a > 0, descending for a < 0
			click(s, R.id.btCheck);
			assertEquals(text(s, R.id.tvHamso), ALL, marks(s));
		}
	}

	static float quartic(float a, float b, float c, float x) {
		return a * x * x * x * x + b * x * x + c;
	}

	static final String[] B4_KEYS = { "a", "b", "c", "xbp", "xbpdu", "xdu1", "ydu1", "xdu2", "ydu2", "xct1", "xct2",
			"xct3", "yct1", "yct2", "yct3" };

	/**
	 * Types the right answer to every step of Bac4: y' = 4ax³ + 2bx is zero at 0 and, when −b/(2a) > 0,
	 * at ±√(−b/(2a)); y'' = 12ax² + 2b is zero at ±√(−b/(6a)). order lists the three extrema for step
	 * 3 as indices into (−√, 0, √). Returns the values Ve should get, in B4_KEYS order.
	 */
	static float[] answer4(Activity s, int... order) {
		float a = floatField(s, "a"), b = floatField(s, "b"), c = floatField(s, "c");
		float xbp = -b / (2 * a), xbpdu = -b / (6 * a);
		int first = a > 0 ? 1 : 0; // the sign and arrow of the leftmost interval: 1 is "-" and "\"
		String lim = a > 0 ? UP : DOWN;
		float[] v = new float[B4_KEYS.length];
		v[0] = a; v[1] = b; v[2] = c; v[3] = xbp; v[4] = xbpdu;
		type(s, R.id.etTxd, "r");
		type(s, R.id.etAp, exact(4 * a));
		type(s, R.id.etBp, exact(2 * b));
		pick(s, R.id.spLimy1, lim);
		pick(s, R.id.spLimy2, lim);
		if (xbp > 0) {
			float r = (float) Math.sqrt(xbp);
			float[] x = { -r, 0, r };
			v[10] = r; v[11] = -r; v[12] = c; v[13] = quartic(a, b, c, r); v[14] = v[13];
			pick(s, R.id.spNghiemb4, "Có 3 nghiệm");
			int[][] roots = { { R.id.etNghiemx1, R.id.etNghiemy1 }, { R.id.etNghiemx2, R.id.etNghiemy2 },
					{ R.id.etNghiemx3, R.id.etNghiemy3 } };
			for (int i = 0; i < 3; i++) {
				type(s, roots[i][0], exact(x[order[i]]));
				type(s, roots[i][1], exact(quartic(a, b, c, x[order[i]])));
			}
			choose(s, R.id.rd3n);
			int[][] table = { { R.id.etXctbbt3n1, R.id.etYctbbt3n1 }, { R.id.etXctbbt3n2, R.id.etYctbbt3n2 },
					{ R.id.etXctbbt3n3, R.id.etYctbbt3n3 } };
			for (int i = 0; i < 3; i++) {
				type(s, table[i][0], exact(x[i]));
				type(s, table[i][1], exact(quartic(a, b, c, x[i])));
			}
			int[] signs = { R.id.spDauk1, R.id.spDauk2, R.id.spDauk3, R.id.spDauk4 };
			int[] arrows = { R.id.spChieubtk1, R.id.spChieubtk2, R.id.spChieubtk3, R.id.spChieubtk4 };
			for (int i = 0; i < 4; i++) {
				pick(s, signs[i], i % 2 == 0 ? first : 1 - first);
				pick(s, arrows[i], i % 2 == 0 ? first : 1 - first);
			}
			pick(s, R.id.spGioihanvetrai3n, lim);
			pick(s, R.id.spGioihanvephai3n, lim);
		} else {
			pick(s, R.id.spNghiemb4, "Có 1 nghiệm");
			type(s, R.id.etNghiemx1, "0");
			type(s, R.id.etNghiemy1, exact(c));
			choose(s, R.id.rd1n);
			type(s, R.id.etXctbbt1n, "0");
			type(s, R.id.etYctbbt1n, exact(c));
			pick(s, R.id.spDauvetrai1n, first);
			pick(s, R.id.spChieubtvt1n, first);
			pick(s, R.id.spDauvephai1n, 1 - first);
			pick(s, R.id.spChieubtvp1n, 1 - first);
			pick(s, R.id.spGioihanvetrai1n, lim);
			pick(s, R.id.spGioihanvephai1n, lim);
		}
		type(s, R.id.etA2p, exact(12 * a));
		type(s, R.id.etB2p, exact(2 * b));
		float x = (float) Math.sqrt(xbpdu); // y'' is 0 at ±x; the screen sends (0, c) when b = 0
		if (xbpdu >= 0) {
			v[5] = x; v[6] = quartic(a, b, c, x);
		}
		if (xbpdu > 0) {
			pick(s, R.id.spDiemuon, "Có điểm uốn");
			v[7] = -x; v[8] = v[6];
			type(s, R.id.etXdu1, exact(x));
			type(s, R.id.etYdu1, exact(v[6]));
			type(s, R.id.etXdu2, exact(-x));
			type(s, R.id.etYdu2, exact(v[6]));
		} else // y'' = 12ax² + 2b keeps its sign: no inflection point, b = 0 included
			pick(s, R.id.spDiemuon, "Không có điểm uốn");
		type(s, R.id.etX1, "0");
		type(s, R.id.etY1, exact(c));
		type(s, R.id.etX2, "1");
		type(s, R.id.etY2, exact(quartic(a, b, c, 1)));
		return v;
	}

	@Test
	public void quarticExerciseMarksEveryRightStepAndDraws() {
		Activity s = open(com.lorrirex.baitap.Bac4.class);
		float[] ve = answer4(s, 0, 1, 2);
		click(s, R.id.btCheck);
		assertEquals(text(s, R.id.tvHamso), ALL, marks(s));
		draws(s, "b4", B4_KEYS, ve);

		s = open(com.lorrirex.baitap.Bac4.class);
		answer4(s, 0, 1, 2);
		type(s, R.id.etA2p, exact(12 * floatField(s, "a") + 1));
		click(s, R.id.btCheck);
		assertEquals(text(s, R.id.tvHamso), "√√√√√x√", marks(s));
	}

	/** y = ax⁴ + c: y'' = 12ax² never changes sign, so "no inflection point" is right. */
	@Test
	public void quarticWithoutBHasNoInflectionPoint() {
		Activity s = open(com.lorrirex.baitap.Bac4.class);
		coefficients(s, "1", "0", "3");
		answer4(s);
		click(s, R.id.btCheck);
		assertEquals(ALL, marks(s));
	}

	/** The three extrema pass in any order, not only ascending. */
	@Test
	public void quarticExtremaPassInAnyOrder() {
		int[][] orders = { { 0, 1, 2 }, { 0, 2, 1 }, { 1, 0, 2 }, { 1, 2, 0 }, { 2, 0, 1 }, { 2, 1, 0 } };
		for (int[] order : orders) {
			Activity s = open(com.lorrirex.baitap.Bac4.class);
			coefficients(s, "1", "-2", "3");
			answer4(s, order);
			click(s, R.id.btCheck);
			assertEquals(order[0] + "" + order[1] + order[2], ALL, marks(s));
		}
	}
}
