// Stand-in for the platform SDK: the class event handlers extend.
package com.huluxia.sdk.framework.base.notification;

public class CallbackHandler {
}
