/*
 * Robolectric tests that walk the app from the launcher through its menus and screens. start turns
 * an Intent into a running Activity, and click presses a view and returns an Intent. Chaining the
 * two moves a test from screen to screen without a device.
 */
package com.lorrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorrirex.Screens.click;
import static com.lorrirex.Screens.launcher;
import static com.lorrirex.Screens.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.lorrirex.kshs.MainMenu;
import com.lorrirex.kshs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Start, the menus, theory and entry screens, the options menu, keyboard and adapter. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Opens a fresh main menu on each call and returns the screen behind button, so no test shares
	 * an activity with another.
	 */
	static Activity menuChoose(int button) {
		Activity main = start(launcher());
		return start(click(main, button));
	}

	@Test
	public void launcherShowsMainMenuAndEachButtonOpensItsMenu() {
		Activity main = start(launcher());
		assertTrue(main instanceof MainMenu);
		assertEquals("Khảo sát hàm số", main.getTitle().toString());
		assertEquals("Lý thuyết", menuChoose(R.id.ibtLythuyet).getTitle().toString());
		assertEquals("Thực hành", menuChoose(R.id.ibtThuchanh).getTitle().toString());
		assertEquals("Bài tập", menuChoose(R.id.ibtBaitap).getTitle().toString());
	}

	/**
	 * Parallel to NAMES: the button at index i must open the class named NAMES[i] in each screen
	 * package.
	 */
	static final int[] TYPES = { R.id.ibtBac1, R.id.ibtBac2, R.id.ibtBac3, R.id.ibtBac4, R.id.ibtBac1tren1,
			R.id.ibtBac2tren1 };
	static final String[] NAMES = { "Bac1", "Bac2", "Bac3", "Bac4", "Bac1tren1", "Bac2tren1" };

	@Test
	public void theoryMenuOpensEachTheoryScreen() {
		Activity menu = menuChoose(R.id.ibtLythuyet);
		for (int i = 0; i < TYPES.length; i++) {
			Activity theory = start(click(menu, TYPES[i]));
			assertEquals("com.lorrirex.lythuyet." + NAMES[i], theory.getClass().getName());
			assertEquals("Lý thuyết", theory.getTitle().toString());
		}
	}

	@Test
	public void practiceEntryScreensSendTheTypedCoefficients() {
		String[][] keys = { { "a", "b" }, { "a", "b", "c" }, { "a", "b", "c", "d" }, { "a", "b", "c" },
				{ "a", "b", "c", "d" }, { "a", "b", "c", "ap", "bp" } };
		int[] fields = { R.id.etA, R.id.etB, R.id.etC, R.id.etD };
		Activity menu = menuChoose(R.id.ibtThuchanh);
		for (int i = 0; i < TYPES.length; i++) {
			Activity entry = start(click(menu, TYPES[i]));
			assertEquals("com.lorrirex.nhapheso." + NAMES[i], entry.getClass().getName());
			// Field k gets the text -k/√2, for example -1/√2 for b. That is not a plain number, so
			// matching extras show the text is forwarded as typed and under its own key.
			for (int k = 0; k < keys[i].length; k++) {
				// ap and bp have their own fields; every other key k uses the k-th of etA..etD, so
				// key c at k = 2 goes into etC.
				int id = keys[i][k].equals("ap") ? R.id.etAp : keys[i][k].equals("bp") ? R.id.etBp : fields[k];
				((EditText) entry.findViewById(id)).setText("-" + k + "/√2");
			}
			Intent practice = click(entry, R.id.btOk);
			assertEquals("com.lorrirex.thuchanh." + NAMES[i], practice.getComponent().getClassName());
			assertEquals(keys[i].length, practice.getExtras().size());
			for (int k = 0; k < keys[i].length; k++)
				assertEquals("-" + k + "/√2", practice.getStringExtra(keys[i][k]));
		}
	}

	@Test
	public void optionsMenuOpensHelpTopicsAboutAndExits() {
		Activity menu = menuChoose(R.id.ibtBaitap);
		// A PopupMenu supplies an empty Menu for onCreateOptionsMenu to fill; exactly three items
		// are expected: help, about and exit.
		Menu options = new PopupMenu(menu, null).getMenu();
		assertTrue(menu.onCreateOptionsMenu(options));
		assertEquals(3, options.size());
		menu.onOptionsItemSelected(options.findItem(R.id.help));
		Activity help = start(shadowOf(menu).getNextStartedActivity());
		ListView list = (ListView) help.findViewById(R.id.lvHelp);
		String[] titles = { "chức năng lý thuyết", "chức năng thực hành", "chức năng bài tập", "chức năng máy tính",
				"chức năng vẽ đồ thị" };
		for (int i = 0; i < titles.length; i++) {
			// Row i is clicked with id i, and the titles must come back in topic order.
			list.performItemClick(null, i, i);
			assertEquals(titles[i], start(shadowOf(help).getNextStartedActivity()).getTitle().toString());
		}
		menu.onOptionsItemSelected(options.findItem(R.id.about));
		assertEquals("Giới thiệu", start(shadowOf(menu).getNextStartedActivity()).getTitle().toString());

		// Exit must finish this screen and start the main menu with FLAG_ACTIVITY_CLEAR_TOP. A
		// main menu built from that intent is expected to finish at once as well.
		menu.onOptionsItemSelected(options.findItem(R.id.exit));
		assertTrue(menu.isFinishing());
		Intent back = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(Robolectric.buildActivity(MainMenu.class, back).setup().get().isFinishing());
	}

	/** Presses the key with this label, as a touch on it would. */
	static void press(KeyboardView kv, String label) {
		for (Keyboard.Key key : kv.getKeyboard().getKeys())
			if (label.equals(String.valueOf(key.label))) {
				// The listener getter is not public, so it is reached through reflection; the
				// first key whose label matches is used.
				KeyboardView.OnKeyboardActionListener l = ReflectionHelpers.callInstanceMethod(kv,
						"getOnKeyboardActionListener");
				l.onKey(key.codes[0], key.codes);
				return;
			}
		throw new AssertionError("no key " + label);
	}

	@Test
	public void keyboardTypesIntoARegisteredFieldAndAdapterShowsArrows() {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), com.lorrirex.thuchanh.Bac1.class)
				.putExtra("a", "2").putExtra("b", "1");
		Activity screen = Robolectric.buildActivity(com.lorrirex.thuchanh.Bac1.class, it).setup().get();
		KeyboardView kv = (KeyboardView) screen.findViewById(R.id.keyboardview);
		EditText etY1 = (EditText) screen.findViewById(R.id.etY1);
		assertTrue(kv.getVisibility() != View.VISIBLE);
		// Enables the field so that it can take focus; the focus alone must bring up the keyboard.
		etY1.setEnabled(true);
		etY1.requestFocus();
		assertEquals(View.VISIBLE, kv.getVisibility());
		// Trace: "2" then "2√", "2√-" and "2√-3", and Xóa then deletes the character before the
		// cursor, leaving "2√-".
		for (String label : new String[] { "2", "√", "-", "3", "Xóa" })
			press(kv, label);
		assertEquals("2√-", etY1.getText().toString());
		// Back while the keyboard shows only hides it, and the screen stays open.
		screen.onBackPressed();
		assertTrue(kv.getVisibility() != View.VISIBLE);
		assertTrue(!screen.isFinishing());

		// Each of the two drop-down rows must show its own image (db at 0, nb at 1) and report its
		// position as its id.
		Spinner sp = (Spinner) screen.findViewById(R.id.spChieubt);
		for (int pos = 0; pos < 2; pos++) {
			View row = sp.getAdapter().getDropDownView(pos, null, sp);
			ImageView img = (ImageView) row.findViewById(R.id.imvChieubt);
			assertEquals(pos == 0 ? R.drawable.db : R.drawable.nb, shadowOf(img.getDrawable()).getCreatedFromResId());
			assertEquals(pos, sp.getAdapter().getItemId(pos));
		}
	}
}
