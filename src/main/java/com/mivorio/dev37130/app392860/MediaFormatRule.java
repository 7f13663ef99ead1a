/*
 * Picks a media link from group content elements by their format attribute. The url is kept from
 * case 0 and written as media_link only when the format in case 1 equals "5".
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

final class MediaFormatRule extends PathRule
{
  final FeedRules owner;
  private String mediaLink = "";
  private String mediaType = "";

  MediaFormatRule(FeedRules feedRules, RuleType type, String path, String[] attributes)
  {
      super(type, path, attributes);
      owner = feedRules;
  }

  @Override
  public final void handleParsedAttribute(int index, String value, Object target)
  {
    FeedEntry feedEntry = (FeedEntry)target;
    switch (index)
    {
    default:
        break;
    case 0:
        mediaLink = value;
        break;
    case 1:
        mediaType = value;
        // This is an exact string match, so "05" or " 5" do not qualify.
        if (mediaType != null && mediaType.equals("5"))
            feedEntry.setField("media_link", mediaLink);
        break;
    }
  }
}
