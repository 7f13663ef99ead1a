/*
 * Copies a thumbnail url registered under the namespace spelled without a trailing slash into
 * thumb, overwriting earlier values and ignoring the index.
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

final class MrssThumbnailRule extends PathRule
{
  final FeedRules owner;

  MrssThumbnailRule(FeedRules feedRules, RuleType type, String path, String[] attributes)
  {
    super(type, path, attributes);
    owner = feedRules;
  }

  @Override
  public final void handleParsedAttribute(int index, String value, Object target)
  {
    ((FeedEntry)target).setField("thumb", value);
  }
}
