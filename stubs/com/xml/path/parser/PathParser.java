/*
 * Stand-in for the com.xml.path.parser library, which no registry serves: a small working
 * replacement written from this app's callers, not the library's own code.
 */
package com.xml.path.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks an XML document with a namespace-aware pull parser and fires the rules whose path equals
 * the path of the current element.
 */
public final class PathParser {

    private PathParser() {
    }

    public static void parse(InputStream in, List<PathRule> rules, Object target)
            throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        StringBuilder path = new StringBuilder();
        ArrayList<Integer> pathLengths = new ArrayList<Integer>();
        ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.nextToken()) {
            if (event == XmlPullParser.START_TAG) {
                pathLengths.add(path.length());
                path.append('/').append(qualified(parser.getNamespace(), parser.getName()));
                texts.add(new StringBuilder());
                for (PathRule rule : rules) {
                    if (rule.type == RuleType.ATTRIBUTE && rule.path.equals(path.toString())) {
                        for (int i = 0; i < rule.attributes.length; i++) {
                            rule.handleParsedAttribute(i, attribute(parser, rule.attributes[i]), target);
                        }
                    }
                }
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                    || event == XmlPullParser.ENTITY_REF) {
                for (StringBuilder text : texts) {
                    text.append(parser.getText());
                }
            } else if (event == XmlPullParser.END_TAG) {
                String text = texts.remove(texts.size() - 1).toString().trim();
                for (PathRule rule : rules) {
                    if (rule.type == RuleType.VALUE && rule.path.equals(path.toString())) {
                        rule.handleParsedValue(text, target);
                    }
                }
                path.setLength(pathLengths.remove(pathLengths.size() - 1));
            }
        }
        if (!pathLengths.isEmpty()) {
            throw new XmlPullParserException("unexpected end of document", parser, null);
        }
    }

    private static String qualified(String namespace, String name) {
        return namespace == null || namespace.length() == 0 ? name : "[" + namespace + "]" + name;
    }

    private static String attribute(XmlPullParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (qualified(parser.getAttributeNamespace(i), parser.getAttributeName(i)).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }
}
