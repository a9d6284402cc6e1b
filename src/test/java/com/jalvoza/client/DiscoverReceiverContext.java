package com.jalvoza.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * On a device a receiver registered by an Activity gets that Activity as onReceive's context (the
 * registering context's outer context); Robolectric passes the sender's ContextImpl. The discover
 * tab's receiver hands its context to code that casts it to Activity. These shadows (given to the
 * discover tests with @Config(shadows = { DiscoverReceiverContext.class,
 * DiscoverReceiverContext.Receiver.class })) deliver to a receiver the context that registered it.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class DiscoverReceiverContext extends ShadowContextImpl {

	static final Map<BroadcastReceiver, Context> registeredBy = new WeakHashMap<BroadcastReceiver, Context>();

	@RealObject
	private Context realContext;

	private void remember(BroadcastReceiver receiver) {
		if (receiver != null) {
			registeredBy.put(receiver, (Context) ReflectionHelpers.callInstanceMethod(realContext, "getOuterContext"));
		}
	}

	@Implementation
	@Override
	protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		remember(receiver);
		return super.registerReceiver(receiver, filter);
	}

	@Implementation
	@Override
	protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
		remember(receiver);
		return super.registerReceiver(receiver, filter, flags);
	}

	@Implementation
	@Override
	protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler) {
		remember(receiver);
		return super.registerReceiver(receiver, filter, permission, scheduler);
	}

	@Implementation
	@Override
	protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String permission, Handler scheduler, int flags) {
		remember(receiver);
		return super.registerReceiver(receiver, filter, permission, scheduler, flags);
	}

	@Implements(BroadcastReceiver.class)
	public static class Receiver extends ShadowBroadcastReceiver {

		@RealObject
		private BroadcastReceiver realReceiver;

		@Override
		public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
			Context registering = registeredBy.get(realReceiver);
			super.onReceive(registering != null ? registering : context, intent, abort);
		}
	}
}
