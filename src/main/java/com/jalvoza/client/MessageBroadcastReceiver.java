/*
 * Listens for "MESSAGE" broadcasts. Depending on the "type" extra, it either deletes the messages
 * for the given user_id or reloads the message list; other types are ignored.
 */
package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageBroadcastReceiver extends BroadcastReceiver{
		final MessageActivity activity;
		
		MessageBroadcastReceiver(MessageActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context ctx, Intent intent) {
			String action = intent.getAction();
			// The intent must carry an action string, since equals is called on it.
			if(action.equals("MESSAGE")){
				if("delete".equals(intent.getStringExtra("type"))){
					String userId = intent.getStringExtra("user_id");
					activity.deleteMessages(userId);
				} else if("refresh".equals(intent.getStringExtra("type"))){
					activity.loadMessages();
				}
			}
		}
	}
