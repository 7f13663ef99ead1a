/*
 * Copies the url of a thumbnail nested inside Media RSS content into the entry's thumb,
 * overwriting any earlier thumbnail whatever the attribute index.
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

final class ContentThumbnailRule extends PathRule
{
  final FeedRules owner;

  ContentThumbnailRule(FeedRules feedRules, RuleType type, String path, String[] attributes)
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
