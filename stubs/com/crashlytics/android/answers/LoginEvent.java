// Stand-in for Answers' LoginEvent (com.crashlytics.android.answers), which cannot be had here.
package com.crashlytics.android.answers;

/**
 * A user logged in.
 */
public class LoginEvent extends AnswersEvent {
}
