// Stand-in for Answers' SignUpEvent (com.crashlytics.android.answers), which cannot be had here.
package com.crashlytics.android.answers;

/**
 * A user signed up.
 */
public class SignUpEvent extends AnswersEvent {
}
