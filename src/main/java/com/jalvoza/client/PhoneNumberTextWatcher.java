/*
 * Keeps the phone field in groups of 3, 4 and 4 digits while the user types. beforeTextChanged
 * saves the old text and the cursor position. afterTextChanged compares digit counts to move the
 * cursor past inserted spaces, then rewrites the text with spaces when the activity's formatPhone
 * flag is set. At 13 characters it hides the keyboard and the cursor.
 */
package com.jalvoza.client;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class PhoneNumberTextWatcher implements TextWatcher {
	
	final ChargeActivity activity;
	
	PhoneNumberTextWatcher(final ChargeActivity activity, final EditText phoneEditText) {
		this.activity = activity;
		this.phoneEditText = phoneEditText;
	}
	
	private final EditText phoneEditText;
	
	private String currentText;
	private String previousText;
	private int cursorStart;
	private int newCursor;

	@Override
	public void afterTextChanged(final Editable s) {
		currentText = s.toString();
		// Only digits are counted, so spaces do not affect the comparison. One more digit moves
		// the cursor right by one and jumps over a space at 4 or 9; for example, a cursor at 3
		// goes to 4 and then to 5.
		if (currentText.replaceAll(" ", "").length() > previousText.replaceAll(" ", "").length()) {
			newCursor = cursorStart + 1;
			if (newCursor == 4 || newCursor == 9) {
				newCursor += 1;
			}
		} else if (currentText.replaceAll(" ", "").length() < previousText.replaceAll(" ", "").length()) {
			// A deletion moves the cursor left, never below 0, and also steps back over a space
			// position.
			newCursor = Math.max(cursorStart - 1, 0);
			if (newCursor == 4 || newCursor == 9) {
				newCursor -= 1;
			}
		}
		if (activity.formatPhone && !currentText.equals(previousText)) {
			final String newText = s.toString().replaceAll(" ", "");
			String result = newText;
			// For example, the eight digits 12345678 become "123 4567 8", and 4 to 7 digits get
			// one space after the third. With 12 or more digits the previous text is restored,
			// which caps input at 11 digits.
			if (newText.length() >= 8 && newText.length() < 12) {
				result = newText.substring(0, 3) + " " + newText.substring(3, 7) + " " + newText.subSequence(7, newText.length());
			} else if (newText.length() >= 4 && newText.length() < 8) {
				result = newText.substring(0, 3) + " " + newText.substring(3, newText.length());
			} else if (newText.length() >= 12) {
				result = previousText;
			}
			if (s.length() == 13) {
				final InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(activity.findViewById(R.id.money_mytelno).getWindowToken(), 0);
				phoneEditText.setCursorVisible(false);
				phoneEditText.setSelection(result.length());
			}
			// setText calls this watcher again. The repeat continues until the formatted text
			// equals the text before the change, and then the last branch only places the cursor
			// at newCursor.
			phoneEditText.setText(result);
		} else if (!activity.formatPhone) {
			phoneEditText.setSelection(currentText.length());
			phoneEditText.setCursorVisible(false);
		} else {
			phoneEditText.setSelection(newCursor);
		}		
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count,
			final int after) {
		previousText = s.toString();
		// The cursor is saved before the edit so afterTextChanged can work out where it should
		// move.
		cursorStart = phoneEditText.getSelectionStart();
		phoneEditText.setSelection(cursorStart);
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before,
			final int count) {
	}
}
