package com.jalvoza.client;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the contact picker; onActivityResult (request code 3) fills the number field of the
 * current tab.
 */
class AskContactClickListener implements OnClickListener {
	final GprsPresentActivity activity;

	AskContactClickListener(GprsPresentActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 3);
	}
}
