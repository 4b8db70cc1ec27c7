// Stand-in for the platform SDK: the class its events are sent under.
package com.huluxia.sdk;

public class SdkEvent {
}
