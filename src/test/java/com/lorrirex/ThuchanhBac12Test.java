/*
 * Drives four practice screens under Robolectric, each started from the intent that its entry
 * screen's OK button fires after the coefficients are typed. Steps must be answered in order,
 * because each check button must lock before the next step's button is enabled. The helpers pass
 * and refuse judge one step by those enabled states and by the latest toast. draws then checks the
 * intent that Draw starts. Further tests cover bad entry input, float tolerance in the domain
 * step, tables mirrored by the sign of a·a', the calculator drawer and the back key.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.lorrirex.kshs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Practice screens thuchanh.Bac1, Bac1tren1, Bac2, Bac2tren1, each reached from its entry screen. */
@RunWith(RobolectricTestRunner.class)
public class ThuchanhBac12Test {
	/**
	 * Field ids in typing order; enter types only as many fields as it gets strings, so "2", "1"
	 * fills etA and etB and leaves the rest empty.
	 */
	static final int[] ABCD = { R.id.etA, R.id.etB, R.id.etC, R.id.etD };
	/**
	 * Three numerator coefficients, then etAp and etBp for the denominator.
	 */
	static final int[] ABCAPBP = { R.id.etA, R.id.etB, R.id.etC, R.id.etAp, R.id.etBp };
	/**
	 * The two points of the last step before Draw, typed as x1, y1, x2, y2.
	 */
	static final int[] POINTS = { R.id.etX1, R.id.etY1, R.id.etX2, R.id.etY2 };

	/**
	 * The screen started from OK must not be finishing; with bad coefficients it finishes instead
	 * (see bac1RefusesBadCoefficientsAndCloses).
	 */
	static Activity practice(Class<? extends Activity> entry, int[] fields, String... coefficients) {
		Activity s = enter(entry, fields, coefficients);
		assertFalse(s.isFinishing());
		return s;
	}

	/**
	 * A values array shorter than ids leaves the remaining fields as they were.
	 */
	static void fill(Activity a, int[] ids, String... values) {
		for (int i = 0; i < values.length; i++)
			type(a, ids[i], values[i]);
	}

	/** The step's check accepts: its button locks and the next step's button (or Draw) opens. */
	static void pass(Activity a, int check, int next) {
		// The next button must start locked, so the last assert proves that this click is what
		// opened it.
		assertFalse(a.findViewById(next).isEnabled());
		click(a, check);
		assertFalse(a.findViewById(check).isEnabled());
		assertTrue(a.findViewById(next).isEnabled());
	}

	/** The step's check refuses with this message and stays open. */
	static void refuse(Activity a, int check, String message) {
		// Clearing the toast first means the assert reads only what this click showed, not a
		// message left by an earlier step.
		ShadowToast.reset();
		click(a, check);
		assertEquals(message, toast());
		assertTrue(a.findViewById(check).isEnabled());
	}

	/** Draw opens Ve with the function's kind, its text and exactly these floats ("key=value ..."). */
	static void draws(Activity a, String hamso, String floats) {
		// click returns the next started intent; if Draw started nothing, getComponent fails on
		// null.
		Intent ve = click(a, R.id.btDraw);
		assertEquals("com.lorrirex.vedothi.Ve", ve.getComponent().getClassName());
		Bundle x = ve.getExtras();
		assertEquals(hamso, x.getString("hamso"));
		assertEquals(text(a, R.id.tvHamso), x.getString("hs"));
		String[] pairs = floats.split(" ");
		// Two string extras (hamso, hs) plus exactly the listed floats, so any extra key fails
		// this count.
		assertEquals(pairs.length + 2, x.size());
		// The NaN default makes a missing key fail, since NaN is never within 1e-4 of a number.
		for (String p : pairs)
			assertEquals(p, Float.parseFloat(p.split("=")[1]), x.getFloat(p.split("=")[0], Float.NaN), 1e-4f);
	}

	@Test
	public void bac1WalksFromEntryToDraw() {
		// y = 2x + 1, so a = 2 > 0 and the line rises over all of R.
		Activity s = practice(com.lorrirex.nhapheso.Bac1.class, ABCD, "2", "1");
		assertEquals("y = 2x + 1", text(s, R.id.tvHamso));
		type(s, R.id.etTxd, "R");
		pass(s, R.id.ibtCheckb1, R.id.ibtCheckb2);
		pick(s, R.id.spTinhbt, "Nghịch biến");
		// With a = 2 the falling choice is refused, and the step stays open until the rising one
		// is picked.
		refuse(s, R.id.ibtCheckb2, "Bạn xác định sai tính biến thiên");
		pick(s, R.id.spTinhbt, "Đồng biến");
		pass(s, R.id.ibtCheckb2, R.id.ibtCheckb3);
		pick(s, R.id.spDauvetrai, "- ∞");
		pick(s, R.id.spDauvephai, "+ ∞");
		// Position 0 is the rising arrow.
		pick(s, R.id.spChieubt, 0);
		pass(s, R.id.ibtCheckb3, R.id.ibtCheckb4);
		// (0, 1) and (1, 3) both lie on y = 2x + 1.
		fill(s, POINTS, "0", "1", "1", "3");
		pass(s, R.id.ibtCheckb4, R.id.btDraw);
		draws(s, "b1", "a=2 b=1");
	}

	@Test
	public void bac1RefusesBadCoefficientsAndCloses() {
		// Each row holds a, b and the expected toast: an empty a and the text "1a" both fail the
		// format check, and a = 0 gets its own message.
		String[][] cases = { { "", "1", "Bạn nhập sai định dạng" }, { "2", "1a", "Bạn nhập sai định dạng" },
				{ "0", "1", "Bạn phải nhập a # 0" } };
		for (String[] c : cases) {
			ShadowToast.reset();
			Activity s = enter(com.lorrirex.nhapheso.Bac1.class, ABCD, c[0], c[1]);
			assertEquals(c[2], toast());
			// The message names the failing case.
			assertTrue(c[0] + "," + c[1], s.isFinishing());
		}
	}

	@Test
	public void bac1tren1WalksFromEntryToDraw() {
		// y = (2x + 1)/(x − 3), so x = −d/c = 3 is excluded.
		Activity s = practice(com.lorrirex.nhapheso.Bac1tren1.class, ABCD, "2", "1", "1", "-3");
		assertEquals("      2x + 1\ny = ─────\n      x -3", text(s, R.id.tvHamso));
		// The fraction takes three lines: numerator, the bar with "y =", then the denominator.
		assertEquals(3, ((TextView) s.findViewById(R.id.tvHamso)).getLineCount());
		type(s, R.id.etTxd, "3");
		pass(s, R.id.ibtCheckb1, R.id.ibtCheckb2);
		// −7 is a·d − b·c = 2·(−3) − 1·1, followed by c = 1 and d = −3.
		fill(s, new int[] { R.id.etTp, R.id.etCp, R.id.etDp }, "-7", "1", "-3");
		pass(s, R.id.ibtCheckb2, R.id.ibtCheckb3);
		// Vertical asymptote x = −d/c = 3, horizontal y = a/c = 2.
		fill(s, new int[] { R.id.etTCD, R.id.etTCN }, "3", "2");
		pass(s, R.id.ibtCheckb3, R.id.ibtCheckb4);
		fill(s, new int[] { R.id.etTCDbbt, R.id.etTCNbbtvt, R.id.etTCNbbtvp }, "3", "2", "2");
		// a·d − b·c < 0, so the sign is "-" on both sides of x = 3, and both arrows fall (position
		// 1).
		pick(s, R.id.spDauvetrai, "-");
		pick(s, R.id.spDauvephai, "-");
		pick(s, R.id.spGioihanvetrai, "- ∞");
		pick(s, R.id.spGioihanvephai, "+ ∞");
		pick(s, R.id.spChieubtvt, 1);
		pick(s, R.id.spChieubtvp, 1);
		pass(s, R.id.ibtCheckb4, R.id.ibtCheckb5);
		// x1 = 3 is the excluded value, so the check refuses the point and names it as the float
		// 3.0.
		fill(s, POINTS, "3", "-5", "4", "9");
		refuse(s, R.id.ibtCheckb5, "Hàm số không xác định tại x = 3.0");
		// At x = 2, y = 5/(−1) = −5, and at x = 4, y = 9/1 = 9, so both points now fit.
		type(s, R.id.etX1, "2");
		pass(s, R.id.ibtCheckb5, R.id.btDraw);
		draws(s, "b1t1", "a=2 b=1 c=1 d=-3 kqtcd=3 kqtcn=2 dx1=2 dx2=4 dy1=-5 dy2=9");
	}

	/** Step 1 takes -d/c (-b'/a') within 0.001, as the later steps do: in floats 0.1/0.3 is not 1/3. */
	@Test
	public void domainStepTakesTheExcludedValueWithinTolerance() {
		Activity s = practice(com.lorrirex.nhapheso.Bac1tren1.class, ABCD, "1", "0", "0.3", "0.1");
		// The check must read the fraction "-1/3" itself, since the test passes no decimal.
		type(s, R.id.etTxd, "-1/3");
		pass(s, R.id.ibtCheckb1, R.id.ibtCheckb2);
		// The reused variable now holds the Bac2tren1 screen, with a' = 0.3 and b' = 0.1 as the
		// last two fields, so its excluded value is −0.1/0.3.
		s = practice(com.lorrirex.nhapheso.Bac2tren1.class, ABCAPBP, "1", "0", "1", "0.3", "0.1");
		type(s, R.id.etTxd, "-1/3");
		pass(s, R.id.ibtCheckb1, R.id.ibtCheckb2);
	}

	@Test
	public void bac2WalksFromEntryToDraw() {
		// Vertex at x = −b/2a = 2, where y = 4 − 8 + 3 = −1.
		Activity s = practice(com.lorrirex.nhapheso.Bac2.class, ABCD, "1", "-4", "3");
		assertEquals("y = x² -4x + 3", text(s, R.id.tvHamso));
		type(s, R.id.etTxd, "R");
		pass(s, R.id.ibtCheckb1, R.id.ibtCheckb2);
		// y' = 2x − 4.
		fill(s, new int[] { R.id.etAp, R.id.etBp }, "2", "-4");
		pass(s, R.id.ibtCheckb2, R.id.ibtCheckb3);
		pick(s, R.id.spCuctri, "Cực đại");
		// a = 1 > 0 gives a minimum, so the maximum choice is refused.
		refuse(s, R.id.ibtCheckb3, "Bạn xác định sai cực trị");
		pick(s, R.id.spCuctri, "Cực tiểu");
		pass(s, R.id.ibtCheckb3, R.id.ibtCheckb4);
		fill(s, new int[] { R.id.etXct, R.id.etYct }, "2", "-1");
		pass(s, R.id.ibtCheckb4, R.id.ibtCheckb5);
		// The table repeats the vertex: y' is − then +, both ends are +∞, and the arrows fall then
		// rise.
		fill(s, new int[] { R.id.etXctbbt, R.id.etYctbbt }, "2", "-1");
		pick(s, R.id.spDauvetrai, "-");
		pick(s, R.id.spDauvephai, "+");
		pick(s, R.id.spGioihanvetrai, "+ ∞");
		pick(s, R.id.spGioihanvephai, "+ ∞");
		pick(s, R.id.spChieubtvt, 1);
		pick(s, R.id.spChieubtvp, 0);
		pass(s, R.id.ibtCheckb5, R.id.ibtCheckb6);
		// (0, 3) fits, and so does (1, 0), since 1 − 4 + 3 = 0.
		fill(s, POINTS, "0", "3", "1", "0");
		pass(s, R.id.ibtCheckb6, R.id.btDraw);
		draws(s, "b2", "a=1 b=-4 c=3 xct=2 yct=-1");
	}

	/** Bac2tren1 steps 1–4: domain, the parts of y' (first with a wrong c' if given), extrema, asymptotes. */
	static void bac2tren1Steps1to4(Activity s, String txd, String[] yp, String wrongCp, String[] extrema,
			String[] asymptotes) {
		type(s, R.id.etTxd, txd);
		pass(s, R.id.ibtCheckb1, R.id.ibtCheckb2);
		// yp fills all five parts first; when wrongCp is given it replaces the third part so the
		// check refuses, and then the correct yp[2] is typed back.
		fill(s, new int[] { R.id.etAp, R.id.etBp, R.id.etCp, R.id.etDp, R.id.etEp }, yp);
		if (wrongCp != null) {
			type(s, R.id.etCp, wrongCp);
			refuse(s, R.id.ibtCheckb2, "Bạn tính sai y'");
			type(s, R.id.etCp, yp[2]);
		}
		pass(s, R.id.ibtCheckb2, R.id.ibtCheckb3);
		pick(s, R.id.spCuctri, "Có cực trị");
		fill(s, new int[] { R.id.etXct1, R.id.etYct1, R.id.etXct2, R.id.etYct2 }, extrema);
		pass(s, R.id.ibtCheckb3, R.id.ibtCheckb4);
		fill(s, new int[] { R.id.etTCD, R.id.etTCXa, R.id.etTCXb }, asymptotes);
		pass(s, R.id.ibtCheckb4, R.id.ibtCheckb5);
	}

	/** Bac2tren1 step 5, table with extrema: x0 and the extrema, signs, ends ("+"/"-" each) and arrows. */
	static void bac2tren1Table(Activity s, String[] values, String signs, String ends, int... arrows) {
		// The radio button enables the fields of the table with extrema; choose asserts that it is
		// enabled and ticked.
		choose(s, R.id.rdyb0);
		fill(s, new int[] { R.id.etTCDyb0, R.id.etXctbbtyb01, R.id.etYctbbtyb01, R.id.etXctbbtyb02,
				R.id.etYctbbtyb02 }, values);
		int[] dau = { R.id.spDauk1, R.id.spDauk2, R.id.spDauk3, R.id.spDauk4 };
		int[] lim = { R.id.spGioihanvetraiyb01, R.id.spGioihanvetraiyb02, R.id.spGioihanvephaiyb01,
				R.id.spGioihanvephaiyb02 };
		int[] arrow = { R.id.spChieubtvtyb01, R.id.spChieubtvtyb02, R.id.spChieubtvpyb01, R.id.spChieubtvpyb02 };
		// Index i takes the i-th character: signs "+--+" picks +, −, −, +, and ends "--++" picks
		// "- ∞" twice, then "+ ∞" twice.
		for (int i = 0; i < 4; i++) {
			pick(s, dau[i], signs.substring(i, i + 1));
			pick(s, lim[i], ends.charAt(i) + " ∞");
			pick(s, arrow[i], arrows[i]);
		}
	}

	@Test
	public void bac2tren1WalksFromEntryToDraw() {
		// y = (x² + 1)/x, with a' = 1 and b' = 0, so x = 0 is excluded.
		Activity s = practice(com.lorrirex.nhapheso.Bac2tren1.class, ABCAPBP, "1", "0", "1", "1", "0");
		assertEquals("      x²  + 1\ny = ──────\n      x", text(s, R.id.tvHamso));
		assertEquals(3, ((TextView) s.findViewById(R.id.tvHamso)).getLineCount());
		// The y' parts 1, 0, −1 give the numerator x² − 1, and the wrong c' of "1" is refused
		// first; the extrema are y(−1) = −2 and y(1) = 2; the asymptotes are x = 0 and y = 1·x +
		// 0.
		bac2tren1Steps1to4(s, "0", new String[] { "1", "0", "-1", "1", "0" }, "1",
				new String[] { "-1", "-2", "1", "2" }, new String[] { "0", "1", "0" });
		bac2tren1Table(s, new String[] { "0", "-1", "-2", "1", "2" }, "+--+", "--++", 0, 1, 1, 0);
		pass(s, R.id.ibtCheckb5, R.id.ibtCheckb6);
		// (4 + 1)/2 = 5/2 and −5/2 = −2.5, so the check accepts both a fraction and a decimal.
		fill(s, POINTS, "2", "5/2", "-2", "-2.5");
		pass(s, R.id.ibtCheckb6, R.id.btDraw);
		draws(s, "b2t1", "a=1 b=0 c=1 ap=1 bp=0 delta=4 kqtcd=0 kqtcxa=1 kqtcxb=0 xct1=-1 xct2=1 yct1=-2 yct2=2");
	}

	/** With a·a' < 0 the row of the table with extrema is mirrored, whatever the sign of a. */
	@Test
	public void bac2tren1TableWithExtremaFollowsTheSignOfAaPrime() {
		// The same two extrema in either order both pass step 3.
		String[][] extremaOrders = { { "-1", "2", "1", "-2" }, { "1", "-2", "-1", "2" } };
		for (String[] extrema : extremaOrders) {
			// y = (x² + 1)/(−x), so a·a' = 1·(−1) < 0.
			Activity s = practice(com.lorrirex.nhapheso.Bac2tren1.class, ABCAPBP, "1", "0", "1", "-1", "0");
			bac2tren1Steps1to4(s, "0", new String[] { "-1", "0", "1", "-1", "0" }, null, extrema,
					new String[] { "0", "-1", "0" });
			// Signs, ends and arrows are the mirror of "+--+", "--++" and 0, 1, 1, 0 in
			// bac2tren1WalksFromEntryToDraw.
			bac2tren1Table(s, new String[] { "0", "-1", "2", "1", "-2" }, "-++-", "++--", 1, 0, 0, 1);
			pass(s, R.id.ibtCheckb5, R.id.ibtCheckb6);
		}
	}

	@Test
	public void calculatorDrawerKeysAndBackOnBac1tren1() {
		Activity s = practice(com.lorrirex.nhapheso.Bac1tren1.class, ABCD, "2", "1", "1", "-3");
		SlidingDrawer drawer = (SlidingDrawer) s.findViewById(R.id.SlidingDrawer);
		ImageView handle = (ImageView) s.findViewById(R.id.slideButton);
		// Opening the drawer sets the handle to the down image; closing it sets the up image.
		drawer.open();
		assertEquals(R.drawable.down, shadowOf(handle.getDrawable()).getCreatedFromResId());
		// 2 + 3 × 4 = shows 14, not 20, so the multiplication is done first.
		for (int key : new int[] { R.id.bt2, R.id.btCong, R.id.bt3, R.id.btNhan, R.id.bt4, R.id.btBang })
			click(s, key);
		assertEquals("14", text(s, R.id.etResult));
		click(s, R.id.btAc);
		// After "2 + =" the incomplete input "2+" stays as typed.
		for (int key : new int[] { R.id.bt2, R.id.btCong, R.id.btBang })
			click(s, key);
		assertEquals("2+", text(s, R.id.etResult));
		click(s, R.id.btAc);
		ShadowToast.reset();
		// "=" on an empty display gives the format toast and leaves the field empty.
		click(s, R.id.btBang);
		assertEquals("Bạn nhập sai định dạng", toast());
		assertEquals("", text(s, R.id.etResult));
		drawer.close();
		assertEquals(R.drawable.up, shadowOf(handle.getDrawable()).getCreatedFromResId());

		View keyboard = s.findViewById(R.id.keyboardview);
		// Focus on the domain field shows the keyboard view; the first back only hides it, and the
		// second back finishes the screen.
		assertTrue(s.findViewById(R.id.etTxd).requestFocus());
		assertEquals(View.VISIBLE, keyboard.getVisibility());
		s.onBackPressed();
		assertTrue(keyboard.getVisibility() != View.VISIBLE);
		assertFalse(s.isFinishing());
		s.onBackPressed();
		assertTrue(s.isFinishing());
	}
}
