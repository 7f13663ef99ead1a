package com.mivorio.dev37130.app392860;

import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

import java.util.ArrayList;

final class FieldRuleHelper {

    private FieldRuleHelper() {
    }

    /**
     * Adds a rule that sets the element's text as the entry's field. The key object is passed on
     * as given, since setField compares keys by reference.
     */
    static void addFieldRule(ArrayList rules, final String key, String path) {
        rules.add(new PathRule(RuleType.VALUE, path, null) {
            @Override
            public void handleParsedValue(String value, Object target) {
                ((FeedEntry) target).setField(key, value);
            }
        });
    }
}
