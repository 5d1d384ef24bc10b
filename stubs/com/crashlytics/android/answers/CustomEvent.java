// Stand-in: an event's name, then key=value for each attribute.
package com.crashlytics.android.answers;

public class CustomEvent {
    String text;

    public CustomEvent(String name) { text = name; }

    public CustomEvent putCustomAttribute(String key, String value) {
        text += " " + key + "=" + value;
        return this;
    }
}
