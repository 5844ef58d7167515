package com.lorrirex;

import static com.lorrirex.Screens.click;
import static com.lorrirex.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.lorrirex.kshs.MainMenu;
import com.lorrirex.kshs.R;
import com.lorrirex.vedothi.Ve;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Ve's layout, the plot of each function type, zoom, back and exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VeTest {

	/** Ve as a BacN screen's Draw starts it: hamso, hs and the float extras (name, value, ...). */
	static Activity ve(String hamso, Object... floats) {
		Bundle b = new Bundle();
		b.putString("hamso", hamso);
		b.putString("hs", "y = f(x)");
		for (int i = 0; i < floats.length; i += 2)
			b.putFloat((String) floats[i], ((Number) floats[i + 1]).floatValue());
		Activity ve = start(new Intent(RuntimeEnvironment.getApplication(), Ve.class).putExtras(b));
		assertEquals("y = f(x)", ((TextView) ve.findViewById(R.id.tvHamsove)).getText().toString());
		return ve;
	}

	static Bitmap picture(View cv) {
		Bitmap bm = Bitmap.createBitmap(cv.getWidth(), cv.getHeight(), Bitmap.Config.ARGB_8888);
		cv.draw(new Canvas(bm));
		return bm;
	}

	static float rate(View cv) {
		return ReflectionHelpers.getField(cv, "rate");
	}

	/**
	 * Draws cvDraw as the first frame (a square as wide as the screen), then checks the x axis
	 * is white across the middle row, and the curve green within 2 px of each point (x, f(x)) given,
	 * placed at the view's centre and its scale of 20 px per unit.
	 */
	static void assertPlots(Activity ve, double... xy) {
		View cv = ve.findViewById(R.id.cvDraw);
		assertEquals(ve.getResources().getDisplayMetrics().widthPixels, cv.getWidth());
		assertEquals(cv.getWidth(), cv.getHeight());
		Bitmap bm = picture(cv);
		assertEquals(20f, rate(cv), 0);
		int o = cv.getWidth() / 2, white = 0;
		for (int x = 0; x < bm.getWidth(); x++)
			for (int y = o - 2; y <= o + 1; y++)
				if (light(bm.getPixel(x, y))) {
					white++;
					break;
				}
		assertTrue("x axis white at the centre in " + white + " columns", white > bm.getWidth() * 3 / 4);
		for (int i = 0; i < xy.length; i += 2)
			assertCurve(bm, o, 20f, xy[i], xy[i + 1]);
	}

	/** The white axes, dimmed where the dark grey grid is drawn over them. */
	static boolean light(int p) {
		return Color.red(p) >= 0x80 && Color.green(p) >= 0x80 && Color.blue(p) >= 0x80;
	}

	/** The curve's green (Color.GREEN, antialiased over the black), not the axes, grid, asymptotes or labels. */
	static boolean green(int p) {
		return Color.green(p) >= 0x80 && Color.red(p) < 0x40 && Color.blue(p) < 0x40;
	}

	static void assertCurve(Bitmap bm, int o, float rate, double x, double y) {
		int px = (int) Math.round(o + x * rate), py = (int) Math.round(o - y * rate);
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++)
				if (green(bm.getPixel(px + dx, py + dy)))
					return;
		fail("no curve near (" + x + ", " + y + ") = pixel (" + px + ", " + py + ")");
	}

	@Test
	public void drawsLineB1() {
		// T1: y = 2x + 1
		assertPlots(ve("b1", "a", 2, "b", 1), 1, 3, -1, -1);
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void drawsLineB1OnA480pxScreen() {
		assertPlots(ve("b1", "a", 2, "b", 1), 1, 3, -1, -1);
	}

	@Test
	public void drawsParabolaB2() {
		// T3: y = x² - 4x + 3, vertex (2, -1)
		assertPlots(ve("b2", "a", 1, "b", -4, "c", 3, "xct", 2, "yct", -1), 4, 3, -0.5, 5.25);
	}

	@Test
	public void drawsCubicB3() {
		// T5: y = x³ - 3x², maximum (0, 0), minimum (2, -4), inflection (1, -2)
		assertPlots(ve("b3", "a", 1, "b", -3, "c", 0, "d", 0, "delta", 36, "xmax", 0, "ymax", 0, "xmin", 2,
				"ymin", -4, "xdu", 1, "ydu", -2), -1, -4, 2.5, -3.125);
	}

	@Test
	public void drawsQuarticB4() {
		// B6: y = x⁴ - 2x² + 3, extrema (0, 3), (±1, 2), the keys baitap/Bac4 sends
		double r = 1 / Math.sqrt(3);
		assertPlots(ve("b4", "a", 1, "b", -2, "c", 3, "xbp", 1, "xbpdu", 1.0 / 3, "xdu1", r, "ydu1", 22.0 / 9,
				"xdu2", -r, "ydu2", 22.0 / 9, "xct1", 0, "xct2", 1, "xct3", -1, "yct1", 3, "yct2", 2, "yct3", 2),
				1.5, 3.5625, -0.5, 2.5625);
	}

	@Test
	public void drawsHomographicB1t1() {
		// T2: y = (2x + 1)/(x - 3), asymptotes x = 3, y = 2
		assertPlots(ve("b1t1", "a", 2, "b", 1, "c", 1, "d", -3, "kqtcd", 3, "kqtcn", 2, "dx1", 2, "dx2", 4, "dy1",
				-5, "dy2", 9), 5, 5.5, -2, 0.6);
	}

	@Test
	public void drawsRationalB2t1() {
		// T4: y = (x² + 1)/x, asymptotes x = 0, y = x, extrema (-1, -2), (1, 2)
		assertPlots(ve("b2t1", "a", 1, "b", 0, "c", 1, "ap", 1, "bp", 0, "delta", 4, "kqtcd", 0, "kqtcxa", 1,
				"kqtcxb", 0, "xct1", -1, "xct2", 1, "yct1", -2, "yct2", 2), 2, 2.5, -0.5, -2.5);
	}

	@Test
	@Config(qualifiers = "w80dp-h120dp")
	public void rationalPlotsFinishOnAScreen80pxWide() {
		// Half of the 80 px height leaves no room (oy - 40 = 0), so rate falls to its floor before the grid.
		for (Activity ve : new Activity[] {
				ve("b1t1", "a", 2, "b", 1, "c", 1, "d", -3, "kqtcd", 3, "kqtcn", 2, "dx1", 2, "dx2", 4, "dy1", -5,
						"dy2", 9),
				ve("b2t1", "a", 1, "b", 0, "c", 1, "ap", 1, "bp", 0, "delta", 4, "kqtcd", 0, "kqtcxa", 1, "kqtcxb",
						0, "xct1", -1, "xct2", 1, "yct1", -2, "yct2", 2) }) {
			View cv = ve.findViewById(R.id.cvDraw);
			picture(cv);
			assertEquals(0.01f, rate(cv), 0);
		}
	}

	@Test
	public void zoomRedrawsAtAnotherScaleWithinBounds() {
		// T3's parabola: extrema at 1 and 2 units, so each draw keeps 10 <= rate <= (160-30)/2 = 65.
		Activity ve = ve("b2", "a", 1, "b", -4, "c", 3, "xct", 2, "yct", -1);
		ZoomControls zc = (ZoomControls) ve.findViewById(R.id.zcZoom);
		View in = ReflectionHelpers.getField(zc, "mZoomIn"), out = ReflectionHelpers.getField(zc, "mZoomOut");
		View cv = ve.findViewById(R.id.cvDraw);
		Bitmap first = picture(cv);
		assertTrue(in.performClick());
		Bitmap zoomed = picture(cv);
		assertEquals(21f, rate(cv), 0);
		assertCurve(zoomed, 160, 21f, 4, 3);
		assertNotEquals(first.getPixel(240, 100), zoomed.getPixel(240, 100));
		for (int i = 0; i < 100; i++) {
			in.performClick();
			picture(cv);
		}
		assertEquals(65f, rate(cv), 0);
		for (int i = 0; i < 100; i++) {
			out.performClick();
			picture(cv);
		}
		assertEquals(10f, rate(cv), 0);
		assertCurve(picture(cv), 160, 10f, 4, 3);
	}

	@Test
	public void backFinishesAndExitReturnsToMainMenuToExit() {
		Activity ve = ve("b1", "a", 2, "b", 1);
		assertNull(click(ve, R.id.ibtBack));
		assertTrue(ve.isFinishing());

		ve = ve("b1", "a", 2, "b", 1);
		Intent main = click(ve, R.id.ibtExit);
		assertTrue(ve.isFinishing());
		assertEquals(MainMenu.class.getName(), main.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(main.getBooleanExtra("EXIT", false));
	}
}
