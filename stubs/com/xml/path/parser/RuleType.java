/*
 * Stand-in for the com.xml.path.parser library, which no registry serves: a small working
 * replacement written from this app's callers, not the library's own code.
 */
package com.xml.path.parser;

/**
 * ATTRIBUTE rules fire on the start of a matching element, VALUE rules on its end.
 */
public enum RuleType {
    ATTRIBUTE,
    VALUE
}
