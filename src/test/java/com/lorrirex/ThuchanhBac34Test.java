/*
 * Drives the cubic and quartic practice screens through seven checked steps to Draw. Answers come
 * as id/value pairs: fill types Strings into fields, picks a spinner item by its text, or picks by
 * position when the value is an Integer. step clicks step n's button and expects it to lock and
 * CHECKS[n] to open. wrong expects a toast with both buttons unchanged. assertDraws checks the
 * named float extras of the intent that Draw starts. The tests pin down the no-inflection quartic,
 * the no-root cubic table and which end of a table takes which limit.
 */
package com.lorrirex;

import static com.lorrirex.Screens.choose;
import static com.lorrirex.Screens.click;
import static com.lorrirex.Screens.enter;
import static com.lorrirex.Screens.pick;
import static com.lorrirex.Screens.start;
import static com.lorrirex.Screens.text;
import static com.lorrirex.Screens.toast;
import static com.lorrirex.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import com.lorrirex.kshs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Practice screens thuchanh.Bac3 (cubic) and thuchanh.Bac4 (quartic), reached from their entry screens. */
@RunWith(RobolectricTestRunner.class)
public class ThuchanhBac34Test {
	/**
	 * Spinner item texts shared by many steps.
	 */
	static final String PINF = "+ ∞", MINF = "- ∞", TWO = "Có 2 nghiệm phân biệt";
	/**
	 * Step n uses CHECKS[n − 1], and step 7 expects btDraw to open, so n runs from 1 to 7.
	 */
	static final int[] CHECKS = { R.id.ibtCheckb1, R.id.ibtCheckb2, R.id.ibtCheckb3, R.id.ibtCheckb4,
			R.id.ibtCheckb5, R.id.ibtCheckb6, R.id.ibtCheckb7, R.id.btDraw };

	/** Types the coefficients on the entry screen, presses OK and starts the practice screen it asks for. */
	static Activity open(Class<? extends Activity> entry, String... coefs) {
		// Bac4 gets three coefficients, so etD is left empty.
		return enter(entry, new int[] { R.id.etA, R.id.etB, R.id.etC, R.id.etD }, coefs);
	}

	/** Pairs of id and answer: text for fields and text-spinners, a position for arrow spinners. */
	static void fill(Activity a, Object... answers) {
		// The array must alternate id and value; an odd length throws when answers[i + 1] is read.
		for (int i = 0; i < answers.length; i += 2) {
			int id = (Integer) answers[i];
			// An Integer is always taken as a position, even for a text spinner, so text items
			// must be given as Strings.
			if (answers[i + 1] instanceof Integer)
				pick(a, id, (Integer) answers[i + 1]);
			else if (a.findViewById(id) instanceof Spinner)
				pick(a, id, (String) answers[i + 1]);
			else
				type(a, id, (String) answers[i + 1]);
		}
	}

	/** Answers step n and checks it: its button locks and the next step's button opens. */
	static void step(Activity a, int n, Object... answers) {
		fill(a, answers);
		click(a, CHECKS[n - 1]);
		// The failure message adds the latest toast, which holds the screen's reason for refusing.
		assertFalse("step " + n + " stays open: " + toast(), a.findViewById(CHECKS[n - 1]).isEnabled());
		assertTrue("after step " + n, a.findViewById(CHECKS[n]).isEnabled());
	}

	/** A wrong answer to step n shows its message and leaves the step open. */
	static void wrong(Activity a, int n, String message, Object... answers) {
		fill(a, answers);
		click(a, CHECKS[n - 1]);
		assertEquals(message, toast());
		assertTrue(a.findViewById(CHECKS[n - 1]).isEnabled());
		// The next step stays locked, so a refused step cannot be skipped.
		assertFalse(a.findViewById(CHECKS[n]).isEnabled());
	}

	/**
	 * Only the listed keys are checked; other extras may be present.
	 */
	static void assertDraws(Activity a, String hamso, Object... floats) {
		Intent ve = click(a, R.id.btDraw);
		assertEquals("com.lorrirex.vedothi.Ve", ve.getComponent().getClassName());
		Bundle x = ve.getExtras();
		assertEquals(hamso, x.getString("hamso"));
		assertEquals(text(a, R.id.tvHamso), x.getString("hs"));
		for (int i = 0; i < floats.length; i += 2) {
			// A key holding an int or double fails here, whereas Bundle.getFloat would return 0
			// for it.
			assertTrue("no float " + floats[i], x.get((String) floats[i]) instanceof Float);
			// Doubles such as 1/3.0 and 22/9.0 are narrowed to float before the 1e-3 comparison.
			assertEquals((String) floats[i], ((Number) floats[i + 1]).floatValue(), x.getFloat((String) floats[i]), 1e-3);
		}
	}

	@Test
	public void bac3WalksFromEntryToDrawing() {
		// y = x³ − 3x², so y' = 3x² − 6x is zero at 0 and 2, and y(2) = 8 − 12 = −4.
		Activity s = open(com.lorrirex.nhapheso.Bac3.class, "1", "-3", "0", "0");
		assertEquals("com.lorrirex.thuchanh.Bac3", s.getClass().getName());
		assertEquals("y = x³ -3x²  ", text(s, R.id.tvHamso));
		step(s, 1, R.id.etTxd, "R");
		// Only b' is wrong; the retry retypes just etBp, and a' and c' keep their values.
		wrong(s, 2, "Bạn tính sai đạo hàm", R.id.etAp, "3", R.id.etBp, "-3", R.id.etCp, "0");
		step(s, 2, R.id.etBp, "-6");
		// Δ = (−6)² − 4·3·0 = 36, with the larger root typed first.
		step(s, 3, R.id.etDelta, "36", R.id.spNghiem, TWO, R.id.etNghiemx1, "2", R.id.etNghiemy1, "-4",
				R.id.etNghiemx2, "0", R.id.etNghiemy2, "0");
		step(s, 4, R.id.spLimy1, PINF, R.id.spLimy2, MINF);
		choose(s, R.id.rd2n);
		// The table puts the extrema in ascending x: maximum (0, 0) then minimum (2, −4); y' goes
		// +, −, +, and the arrows rise, fall, rise.
		step(s, 5, R.id.etXctbbt2n1, "0", R.id.etYctbbt2n1, "0", R.id.etXctbbt2n2, "2", R.id.etYctbbt2n2, "-4",
				R.id.spDauk1, "+", R.id.spDauk2, "-", R.id.spDauk3, "+", R.id.spGioihanvetrai2n, MINF,
				R.id.spGioihanvephai2n, PINF, R.id.spChieubtk1, 0, R.id.spChieubtk2, 1, R.id.spChieubtk3, 0);
		// y'' = 6x − 6 is zero at x = 1, where y = 1 − 3 = −2.
		step(s, 6, R.id.etA2p, "6", R.id.etB2p, "-6", R.id.etXdu, "1", R.id.etYdu, "-2");
		// 27 − 27 = 0 and −1 − 3 = −4.
		step(s, 7, R.id.etX1, "3", R.id.etY1, "0", R.id.etX2, "-1", R.id.etY2, "-4");
		assertDraws(s, "b3", "a", 1, "b", -3, "c", 0, "d", 0, "delta", 36, "xmax", 0, "ymax", 0, "xmin", 2,
				"ymin", -4, "xdu", 1, "ydu", -2);
	}

	@Test
	public void bac4WalksFromEntryToDrawingAndSendsTheExtremaToVe() {
		// y = x⁴ − 2x² + 3, so y' = 4x³ − 4x is zero at 0 and ±1, with y(±1) = 1 − 2 + 3 = 2.
		Activity s = open(com.lorrirex.nhapheso.Bac4.class, "1", "-2", "3");
		assertEquals("com.lorrirex.thuchanh.Bac4", s.getClass().getName());
		assertEquals("y = x⁴ -2x² + 3", text(s, R.id.tvHamso));
		step(s, 1, R.id.etTxd, "R");
		step(s, 2, R.id.etAp, "4", R.id.etBp, "-4");
		step(s, 3, R.id.spNghiemb4, "Có 3 nghiệm", R.id.etNghiemx1, "0", R.id.etNghiemy1, "3", R.id.etNghiemx2, "1",
				R.id.etNghiemy2, "2", R.id.etNghiemx3, "-1", R.id.etNghiemy3, "2");
		// a > 0 sends both limits to +∞, so "- ∞" is refused and only spLimy2 is changed.
		wrong(s, 4, "Bạn tính sai giới hạn", R.id.spLimy1, PINF, R.id.spLimy2, MINF);
		step(s, 4, R.id.spLimy2, PINF);
		choose(s, R.id.rd3n);
		step(s, 5, R.id.etXctbbt3n1, "-1", R.id.etYctbbt3n1, "2", R.id.etXctbbt3n2, "0", R.id.etYctbbt3n2, "3",
				R.id.etXctbbt3n3, "1", R.id.etYctbbt3n3, "2", R.id.spDauk1, "-", R.id.spDauk2, "+", R.id.spDauk3, "-",
				R.id.spDauk4, "+", R.id.spGioihanvetrai3n, PINF, R.id.spGioihanvephai3n, PINF, R.id.spChieubtk1, 1,
				R.id.spChieubtk2, 0, R.id.spChieubtk3, 1, R.id.spChieubtk4, 0);
		// y'' = 12x² − 4 is zero at ±1/√3, where y = 1/9 − 2/3 + 3 = 22/9; the roots are typed
		// with √.
		step(s, 6, R.id.etA2p, "12", R.id.etB2p, "-4", R.id.spDiemuon, "Có điểm uốn", R.id.etXdu1, "1/√3",
				R.id.etYdu1, "22/9", R.id.etXdu2, "-1/√3", R.id.etYdu2, "22/9");
		// 16 − 8 + 3 = 11 at both x = 2 and x = −2.
		step(s, 7, R.id.etX1, "2", R.id.etY1, "11", R.id.etX2, "-2", R.id.etY2, "11");
		// The float of √(1/3), matching xdu1 = r and xdu2 = −r.
		float r = (float) Math.sqrt(1 / 3.0);
		assertDraws(s, "b4", "a", 1, "b", -2, "c", 3, "xbp", 1, "xbpdu", 1 / 3.0, "xdu1", r, "ydu1", 22 / 9.0,
				"xdu2", -r, "ydu2", 22 / 9.0, "xct1", 0, "xct2", 1, "xct3", -1, "yct1", 3, "yct2", 2, "yct3", 2);
	}

	@Test
	public void bac4WithoutBHasNoInflectionPoint() {
		// y = x⁴ + 3: y'' = 12x² is 0 at x = 0 but never changes sign.
		Activity s = open(com.lorrirex.nhapheso.Bac4.class, "1", "0", "3");
		step(s, 1, R.id.etTxd, "R");
		step(s, 2, R.id.etAp, "4", R.id.etBp, "0");
		step(s, 3, R.id.spNghiemb4, "Có 1 nghiệm", R.id.etNghiemx1, "0", R.id.etNghiemy1, "3");
		step(s, 4, R.id.spLimy1, PINF, R.id.spLimy2, PINF);
		choose(s, R.id.rd1n);
		step(s, 5, R.id.etXctbbt1n, "0", R.id.etYctbbt1n, "3", R.id.spDauvetrai1n, "-", R.id.spDauvephai1n, "+",
				R.id.spGioihanvetrai1n, PINF, R.id.spGioihanvephai1n, PINF, R.id.spChieubtvt1n, 1, R.id.spChieubtvp1n, 0);
		// a' and b' stay typed, so the retry changes only the spinner.
		wrong(s, 6, "Bạn xác định sai số điểm uốn", R.id.etA2p, "12", R.id.etB2p, "0", R.id.spDiemuon, "Có điểm uốn",
				R.id.etXdu1, "0", R.id.etYdu1, "3");
		step(s, 6, R.id.spDiemuon, "Không có điểm uốn");
	}

	/** Bac3 for y = ax³ + cx with y' = ap·x² + cp without roots (Δ = -36): steps 1-4, then the no-root table. */
	static Activity bac3NoRoot(String a, String c, String ap, String cp, String lim1, String lim2) {
		// b and d are 0, so y = ax³ + cx.
		Activity s = open(com.lorrirex.nhapheso.Bac3.class, a, "0", c, "0");
		step(s, 1, R.id.etTxd, "R");
		// Δ = 0² − 4·ap·cp = −36 for both (3, 3) and (−3, −3).
		step(s, 2, R.id.etAp, ap, R.id.etBp, "0", R.id.etCp, cp);
		fill(s, R.id.etDelta, "-36", R.id.spNghiem, "Vô nghiệm");
		// This is a bare click without step's asserts; step 4 still needs it to succeed, because
		// click asserts that step 4's button is enabled.
		click(s, R.id.ibtCheckb3);
		step(s, 4, R.id.spLimy1, lim1, R.id.spLimy2, lim2);
		choose(s, R.id.rdvn);
		return s;
	}

	@Test
	public void bac3NoRootTableReadsItsOwnSignSpinner() {
		// a > 0: y' > 0, so "-" is wrong even though the double-root table's sign spinner holds "+".
		Activity s = bac3NoRoot("1", "3", "3", "3", PINF, MINF);
		// The ends and arrow given here are right for a > 0, so only the sign makes this wrong,
		// and the retry changes only spDauvn.
		wrong(s, 5, "Bạn xác định sai dấu y'", R.id.spDauvn, "-", R.id.spGioihanvetraivn, MINF,
				R.id.spGioihanvephaivn, PINF, R.id.spChieubtvn, 0);
		step(s, 5, R.id.spDauvn, "+");
		// a < 0: y' < 0; the table runs from +∞ (x → -∞) down to -∞ (x → +∞).
		s = bac3NoRoot("-1", "-3", "-3", "-3", MINF, PINF);
		// With a < 0 the ends swap and the arrow falls (position 1).
		step(s, 5, R.id.spDauvn, "-", R.id.spGioihanvetraivn, PINF, R.id.spGioihanvephaivn, MINF, R.id.spChieubtvn, 1);
	}

	@Test
	public void bac3TableLeftEndIsTheLimitAtMinusInfinityRightEndAtPlusInfinity() {
		// a > 0, extrema typed with the smaller x first.
		Activity s = open(com.lorrirex.nhapheso.Bac3.class, "1", "-3", "0", "0");
		step(s, 1, R.id.etTxd, "R");
		step(s, 2, R.id.etAp, "3", R.id.etBp, "-6", R.id.etCp, "0");
		// Ascending root order here, against the descending order in bac3WalksFromEntryToDrawing;
		// both orders pass.
		step(s, 3, R.id.etDelta, "36", R.id.spNghiem, TWO, R.id.etNghiemx1, "0", R.id.etNghiemy1, "0",
				R.id.etNghiemx2, "2", R.id.etNghiemy2, "-4");
		step(s, 4, R.id.spLimy1, PINF, R.id.spLimy2, MINF);
		choose(s, R.id.rd2n);
		step(s, 5, R.id.etXctbbt2n1, "0", R.id.etYctbbt2n1, "0", R.id.etXctbbt2n2, "2", R.id.etYctbbt2n2, "-4",
				R.id.spDauk1, "+", R.id.spDauk2, "-", R.id.spDauk3, "+", R.id.spGioihanvetrai2n, MINF,
				R.id.spGioihanvephai2n, PINF, R.id.spChieubtk1, 0, R.id.spChieubtk2, 1, R.id.spChieubtk3, 0);

		// a < 0 (y = -x³ + 3x²), extrema typed with the larger x first.
		s = open(com.lorrirex.nhapheso.Bac3.class, "-1", "3", "0", "0");
		step(s, 1, R.id.etTxd, "R");
		step(s, 2, R.id.etAp, "-3", R.id.etBp, "6", R.id.etCp, "0");
		// y' = −3x² + 6x is zero at 0 and 2, and y(2) = −8 + 12 = 4.
		step(s, 3, R.id.etDelta, "36", R.id.spNghiem, TWO, R.id.etNghiemx1, "2", R.id.etNghiemy1, "4",
				R.id.etNghiemx2, "0", R.id.etNghiemy2, "0");
		step(s, 4, R.id.spLimy1, MINF, R.id.spLimy2, PINF);
		choose(s, R.id.rd2n);
		// The extrema stay in ascending x, with the left end +∞ and the right end −∞ because a <
		// 0.
		step(s, 5, R.id.etXctbbt2n1, "0", R.id.etYctbbt2n1, "0", R.id.etXctbbt2n2, "2", R.id.etYctbbt2n2, "4",
				R.id.spDauk1, "-", R.id.spDauk2, "+", R.id.spDauk3, "-", R.id.spGioihanvetrai2n, PINF,
				R.id.spGioihanvephai2n, MINF, R.id.spChieubtk1, 1, R.id.spChieubtk2, 0, R.id.spChieubtk3, 1);

		// a < 0 with a double root (y = -x³).
		s = open(com.lorrirex.nhapheso.Bac3.class, "-1", "0", "0", "0");
		step(s, 1, R.id.etTxd, "R");
		step(s, 2, R.id.etAp, "-3", R.id.etBp, "0", R.id.etCp, "0");
		// y' = −3x² has Δ = 0 and a double root at 0, so y' is − on both sides and the curve falls
		// throughout.
		step(s, 3, R.id.etDelta, "0", R.id.spNghiem, "Có nghiệm kép", R.id.etNghiemx1, "0", R.id.etNghiemy1, "0");
		step(s, 4, R.id.spLimy1, MINF, R.id.spLimy2, PINF);
		choose(s, R.id.rd1n);
		step(s, 5, R.id.etXctbbt1n, "0", R.id.etYctbbt1n, "0", R.id.spDauvetrai1n, "-", R.id.spDauvephai1n, "-",
				R.id.spGioihanvetrai1n, PINF, R.id.spGioihanvephai1n, MINF, R.id.spChieubtvt1n, 1,
				R.id.spChieubtvp1n, 1);
	}
}
