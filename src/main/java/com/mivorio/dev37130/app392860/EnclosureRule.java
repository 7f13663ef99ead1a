/*
 * Turns an RSS enclosure into the entry's thumbnail when its type mentions an image. Attributes
 * arrive as type, url and length for cases 0 to 2, and length is ignored.
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

final class EnclosureRule extends PathRule
{
  final FeedRules owner;
  private String linkType = "";
  private String enclosureUrl = "";

  EnclosureRule(FeedRules feedRules, RuleType type, String path, String[] attributes) {
    super(type, path, attributes);
    owner = feedRules;
  }

  @Override
  public final void handleParsedAttribute(int index, String value, Object target)
  {
    FeedEntry feedEntry = (FeedEntry)target;
    switch (index){
        default:
            break;
        case 0:
            linkType = value;
            break;
        case 1:
            enclosureUrl = value;
            // Uses the type stored by case 0, which is parsed before the url.
            if ((linkType != null) && (linkType.indexOf("image") != -1))
                feedEntry.setField("thumb", enclosureUrl);
            break;
    }
  }
}
