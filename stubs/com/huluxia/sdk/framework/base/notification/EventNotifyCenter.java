// Stand-in for the platform SDK's event center: calls each added handler's methods marked for a message.
package com.huluxia.sdk.framework.base.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventNotifyCenter {
	@Retention(RetentionPolicy.RUNTIME)
	public @interface MessageHandler {
		int message();
	}

	private static final Map<Class<?>, List<CallbackHandler>> handlers = new ConcurrentHashMap<Class<?>, List<CallbackHandler>>();

	public static void add(Class<?> event, CallbackHandler handler) {
		handlers.computeIfAbsent(event, k -> new CopyOnWriteArrayList<CallbackHandler>()).add(handler);
	}

	public static void remove(CallbackHandler handler) {
		for (List<CallbackHandler> list : handlers.values()) {
			list.remove(handler);
		}
	}

	public static void notifyEvent(Class<?> event, int message, Object... args) {
		for (CallbackHandler handler : handlers.getOrDefault(event, Collections.<CallbackHandler>emptyList())) {
			for (Method method : handler.getClass().getDeclaredMethods()) {
				MessageHandler mark = method.getAnnotation(MessageHandler.class);
				if (mark != null && mark.message() == message) {
					method.setAccessible(true);
					try {
						method.invoke(handler, args);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
