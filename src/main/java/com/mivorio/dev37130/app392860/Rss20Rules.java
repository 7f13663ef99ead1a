/*
 * Describes RSS 2.0 feeds for the rule-building base class. Items live under /rss/channel/item,
 * field keys map to element paths, and the extra rules add the channel image and, when enabled at
 * construction, item Media RSS content.
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.RuleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rss20Rules extends FeedRules
{
  private boolean mediaContentEnabled = false;

  public Rss20Rules(boolean enableMediaContent) {
    mediaContentEnabled = enableMediaContent;
  }

  @Override
  public final Map getFieldPaths() {
    HashMap fieldPaths = new HashMap();
    fieldPaths.put("title", "/rss/channel/item/title");
    fieldPaths.put("link", "/rss/channel/item/link");
    fieldPaths.put("description", "/rss/channel/item/description");
    fieldPaths.put("pubdate", "/rss/channel/item/pubDate");
    fieldPaths.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
    // ITEM maps to the item element itself, the same path that getItemPath returns.
    fieldPaths.put("ITEM", "/rss/channel/item");
    return fieldPaths;
  }

  @Override
  public final void addExtraRules(ArrayList rules)
  {
    // channel_image is stored apart from the item fields and survives FeedEntry.reset.
    FieldRuleHelper.addFieldRule(rules, "channel_image", "/rss/channel/image/url");
    if (mediaContentEnabled)
    {
      rules.add(new MediaContentRule(this, RuleType.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", new String[] { "url", "type" }));
    }
  }

  @Override
  public final String getItemPath()
  {
    return "/rss/channel/item";
  }
}
