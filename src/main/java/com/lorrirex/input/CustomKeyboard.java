/*
 * Drives an on-screen KeyboardView that edits whichever EditText holds the window focus. The
 * constructor wires the key listener and leaves the view hidden. registerEditText then makes a
 * field show this view, and hide the system keyboard, on focus or click, and hide it again when
 * focus leaves. A key inserts its character at the selection start, the delete code removes the
 * character before it, and the cancel code hides the view.
 */
package com.lorrirex.input;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The answer keyboard: a KeyboardView of the screen that types into the registered field that has
 * the focus, in place of the system keyboard.
 */
public class CustomKeyboard {
	Activity mHostActivity;
	KeyboardView mKeyboardView;

	public CustomKeyboard(Activity host, int viewid, int layoutid) {
		mHostActivity = host;
		mKeyboardView = (KeyboardView) host.findViewById(viewid);
		mKeyboardView.setKeyboard(new Keyboard(host, layoutid));
		mKeyboardView.setPreviewEnabled(false);
		mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
			@Override
			public void onKey(int primaryCode, int[] keyCodes) {
				// Presses are ignored unless an EditText has focus.
				View focus = mHostActivity.getWindow().getCurrentFocus();
				if (!(focus instanceof EditText))
					return;
				EditText edittext = (EditText) focus;
				Editable editable = edittext.getText();
				// getSelectionStart is -1 when the field has no cursor, and clamping to 0 makes
				// such a press insert at the front.
				int start = Math.max(edittext.getSelectionStart(), 0);
				if (primaryCode == Keyboard.KEYCODE_CANCEL) {
					hideCustomKeyboard();
				} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
					// Delete at position 0 is skipped because there is no character before the
					// cursor.
					if (start > 0)
						editable.delete(start - 1, start);
				} else {
					// Every other key types its own character, "√" included (code 8730).
					editable.insert(start, Character.toString((char) primaryCode));
				}
			}

			@Override
			public void onPress(int primaryCode) {
			}

			@Override
			public void onRelease(int primaryCode) {
			}

			@Override
			public void onText(CharSequence text) {
			}

			@Override
			public void swipeLeft() {
			}

			@Override
			public void swipeRight() {
			}

			@Override
			public void swipeDown() {
			}

			@Override
			public void swipeUp() {
			}
		});
		// Starts hidden and disabled until a registered field gains focus.
		hideCustomKeyboard();
	}

	public boolean isCustomKeyboardVisible() {
		return mKeyboardView.getVisibility() == View.VISIBLE;
	}

	public void showCustomKeyboard(View v) {
		mKeyboardView.setVisibility(View.VISIBLE);
		mKeyboardView.setEnabled(true);
		if (v != null)
			((InputMethodManager) mHostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public void hideCustomKeyboard() {
		mKeyboardView.setVisibility(View.GONE);
		mKeyboardView.setEnabled(false);
	}

	/**
	 * The field shows this keyboard, not the system one, when it takes the focus or is touched.
	 */
	public void registerEditText(int resid) {
		EditText edittext = (EditText) mHostActivity.findViewById(resid);
		// Keeps the system keyboard from opening on focus; the click listener covers taps on a
		// field that already has the focus.
		edittext.setShowSoftInputOnFocus(false);
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					showCustomKeyboard(v);
				else
					hideCustomKeyboard();
			}
		});
		edittext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomKeyboard(v);
			}
		});
	}
}
