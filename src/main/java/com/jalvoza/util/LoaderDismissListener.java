/*
 * Click handler that dismisses the ShareDialog it was given alongside the AppFunLoader, with no
 * other effect.
 */
package com.jalvoza.util;

import android.view.View;

class LoaderDismissListener implements View.OnClickListener
	{
		final AppFunLoader loader;
		private final ShareDialog dialog;

		LoaderDismissListener(AppFunLoader loader, ShareDialog dialog)
			{
				this.loader = loader;
				this.dialog = dialog;
			}

		@Override
		public void onClick(View v)
			{
				dialog.dismiss();
			}
	}
