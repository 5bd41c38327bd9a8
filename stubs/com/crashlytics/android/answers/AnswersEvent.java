// Stand-in for the events of Answers (com.crashlytics.android.answers), an analytics service that
// cannot be had here.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: its attributes in the order they were put; toString gives the event's name
 * and attributes for the log.
 */
public abstract class AnswersEvent {
    final Map<String, Object> attributes = new LinkedHashMap<>();

    @Override
    public String toString() {
        return getClass().getSimpleName() + attributes;
    }
}
