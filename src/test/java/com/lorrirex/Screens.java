package com.lorrirex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrirex.kshs.R;

import java.math.BigDecimal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What the tests do as a user would: start a screen, type, pick, click. */
public final class Screens {
	private Screens() {
	}

	/** Starts the screen that the manifest gives the intent, as Android would. */
	public static Activity start(Intent intent) {
		ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent, ri);
		try {
			Class<? extends Activity> c = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
			Activity a = Robolectric.buildActivity(c, intent).setup().get();
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view and returns the intent that the click started, or null. */
	public static Intent click(Activity a, int id) {
		assertTrue("disabled: " + a.getResources().getResourceEntryName(id), a.findViewById(id).isEnabled());
		assertTrue(a.findViewById(id).performClick());
		idle();
		return shadowOf(a).getNextStartedActivity();
	}

	/** Ticks a radio button that is open for input. */
	public static void choose(Activity a, int id) {
		RadioButton rd = (RadioButton) a.findViewById(id);
		assertTrue("disabled: " + a.getResources().getResourceEntryName(id), rd.isEnabled());
		rd.performClick();
		idle();
		assertTrue(rd.isChecked());
	}

	/** Types into a field that is open for input. */
	public static void type(Activity a, int id, String text) {
		EditText et = (EditText) a.findViewById(id);
		assertTrue("disabled: " + a.getResources().getResourceEntryName(id), et.isEnabled());
		et.setText(text);
	}

	/** Picks the spinner's item with this text. */
	public static void pick(Activity a, int id, String text) {
		Spinner sp = (Spinner) a.findViewById(id);
		for (int i = 0; i < sp.getCount(); i++)
			if (text.equals(sp.getItemAtPosition(i).toString())) {
				pick(a, id, i);
				return;
			}
		throw new AssertionError("no item " + text);
	}

	/** Picks the spinner's item at this position (arrow spinners: 0 rising, 1 falling). */
	public static void pick(Activity a, int id, int pos) {
		Spinner sp = (Spinner) a.findViewById(id);
		assertTrue("disabled: " + a.getResources().getResourceEntryName(id), sp.isEnabled());
		sp.setSelection(pos);
		idle();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types the coefficients into an entry screen's fields and returns the screen that its OK starts. */
	public static Activity enter(Class<? extends Activity> entry, int[] fields, String... coefficients) {
		Activity e = start(new Intent(RuntimeEnvironment.getApplication(), entry));
		for (int i = 0; i < coefficients.length; i++)
			type(e, fields[i], coefficients[i]);
		return start(click(e, R.id.btOk));
	}

	/** A float field of the screen, such as a coefficient that an exercise screen drew. */
	public static float floatField(Activity a, String name) {
		return ReflectionHelpers.<Float>getField(a, name);
	}

	/** The float's exact decimal, so that the screen reads back the very same float. */
	public static String exact(float v) {
		return new BigDecimal(v).toPlainString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
