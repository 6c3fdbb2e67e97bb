/*
 * List item whose title and text are fixed at construction, plus an expanded flag that starts
 * false and changes only through setExpanded.
 */
package com.galnotia.scanner.model;

public class RecQuestionItem {

    private String title;
    private String someText;
    private boolean expanded;

    public RecQuestionItem(String title, String somText) {
        this.title = title;
        this.someText = somText;
    }

    public String getTitle() {
        return title;
    }

    public String getSomeText() {
        return someText;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
