/*
 * Writes each group thumbnail url into the entry's thumb as addGroupRules registers it, so a later
 * group thumbnail replaces an earlier one.
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

final class MediaGroupThumbnailRule extends PathRule
{
  final FeedRules owner;

  MediaGroupThumbnailRule(FeedRules feedRules, RuleType type, String path, String[] attributes)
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
