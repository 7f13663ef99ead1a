/*
 * Reads url and then type from a Media RSS content element. When the type mentions an image, the
 * url becomes the entry's media link, and also its thumbnail if none is set yet.
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

final class ContentImageRule extends PathRule
{
  final FeedRules owner;
  private String link = "";
  private String type = "";


  ContentImageRule(FeedRules feedRules, RuleType ruleType, String path, String[] attributes) {
    super(ruleType, path, attributes);
    owner = feedRules;
  }



  @Override
  public final void handleParsedAttribute(int index, String value, Object target)
  {
    FeedEntry feedEntry = (FeedEntry)target;
    switch (index)
    {
      case 0:
          link = value;
        break;
      case 1:
          type = value;
          if (type != null)
            if (type.indexOf("image") != -1){
            // Keeps a thumbnail that an earlier rule already set; only an empty thumb is filled.
            if (("".equals(feedEntry.thumb)))
              feedEntry.setField("thumb", link);
            feedEntry.setField("media_link", link);
        }

    }
  }
}
