// Stand-in for the platform SDK: a user verification result.
package com.huluxia.sdk.login.user;

public class UserVerification {
}
