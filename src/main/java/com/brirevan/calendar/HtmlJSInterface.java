/*
 * Holds one HTML string and pushes each new value to the registered observers.
 */
package com.brirevan.calendar;

import java.util.Observable;

public class HtmlJSInterface extends Observable {
    private String html = null;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
        // Observable only notifies after setChanged, so this call must come first.
        setChanged();
        notifyObservers(html);
    }
}
