/*
 * Click handler that dismisses the ShareDialog passed to its constructor and does nothing else.
 */
package com.jalvoza.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener
	{
		final UpdatePrompt prompt;
		private final ShareDialog dialog;

		DismissClickListener(UpdatePrompt prompt, ShareDialog dialog)
			{
				this.prompt = prompt;
				this.dialog = dialog;
			}

		@Override
		public void onClick(View v)
			{
				dialog.dismiss();
			}
	}
