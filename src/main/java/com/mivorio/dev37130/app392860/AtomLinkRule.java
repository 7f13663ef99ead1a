/*
 * Handles Atom link attributes under each feed item, writing image enclosures as both media link
 * and thumbnail, and HTML or self/alternate links as the entry link. The type and rel values stay
 * in fields between calls, so the href case reads whatever type and rel were parsed before it, in
 * the order type, rel, href that FeedRules registers.
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

final class AtomLinkRule extends PathRule
{
  final FeedRules owner;
  private String rel = "";
  private String type = "";
  private String href = "";

  AtomLinkRule(FeedRules feedRules, RuleType ruleType, String path, String[] attributes){
    super(ruleType, path, attributes);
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
              type = value;
              break;
          case 1:
              rel = value;
              break;
          case 2:
              href = value;
              // With type "image/jpeg" and rel "enclosure", the href becomes both media_link and
              // thumb.
              if (type != null)
                  if (type.indexOf("image") !=-1)
                      if (rel != null)
                          if (rel.equals("enclosure")){
                          feedEntry.setField("media_link", href);
                          feedEntry.setField("thumb", href);
                      }
              if ((type == null) || (type.equals("text/html"))){
                  if ((rel == null) || (rel.equals("self")) || (rel.equals("alternate"))){
                      feedEntry.setField("link", value);
                  }
              }
      }
  }
}
