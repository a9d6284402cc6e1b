package com.jalvoza.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BlockingKeyListener implements DialogInterface.OnKeyListener
	{
		final UpdatePrompt prompt;

		BlockingKeyListener(UpdatePrompt prompt)
			{
				this.prompt = prompt;
			}

		// Consumes every key so the dialog cannot be closed with the back key
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				return true;
			}
	}
