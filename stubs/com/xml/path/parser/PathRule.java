/*
 * Stand-in for the com.xml.path.parser library, which no registry serves: a small working
 * replacement written from this app's callers, not the library's own code.
 */
package com.xml.path.parser;

/**
 * A rule on one element path: "/"-separated element names, "[namespaceURI]name" for a namespaced
 * one. An ATTRIBUTE rule gets each listed attribute in order (null when absent); a VALUE rule gets
 * the element's trimmed text, that of its child elements included.
 */
public abstract class PathRule {

    final RuleType type;
    final String path;
    final String[] attributes;

    public PathRule(RuleType type, String path, String[] attributes) {
        this.type = type;
        this.path = path;
        this.attributes = attributes;
    }

    public void handleParsedAttribute(int index, String value, Object target) {
    }

    public void handleParsedValue(String value, Object target) {
    }
}
