// Stand-in for Answers' ContentViewEvent (com.crashlytics.android.answers), which cannot be had
// here.
package com.crashlytics.android.answers;

/**
 * A user viewed a piece of content.
 */
public class ContentViewEvent extends AnswersEvent {

    public ContentViewEvent putContentName(String contentName) {
        attributes.put("contentName", contentName);
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        attributes.put("contentType", contentType);
        return this;
    }

    public ContentViewEvent putContentId(String contentId) {
        attributes.put("contentId", contentId);
        return this;
    }
}
