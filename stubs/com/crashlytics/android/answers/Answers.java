// Stand-in for Answers (com.crashlytics.android.answers), an analytics service that cannot be had
// here: events are written to the log instead of being sent.
package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Logs each analytics event with android.util.Log under the tag "Answers".
 */
public class Answers {
    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    public void logSignUp(SignUpEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    private static void log(AnswersEvent event) {
        Log.i("Answers", String.valueOf(event));
    }
}
