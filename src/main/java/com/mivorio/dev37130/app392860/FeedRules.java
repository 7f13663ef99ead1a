/*
 * Base for feed formats. A subclass supplies the item path and the field paths, and these methods
 * append PathRule objects to a list the caller owns. Several thumbnail sources are registered for
 * each item, and most of them overwrite the same thumb field, so a later match replaces an earlier
 * one.
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.RuleType;

import java.util.ArrayList;
import java.util.Map;

abstract class FeedRules
{

  public abstract Map getFieldPaths();

  public void addExtraRules(ArrayList rules)
  {
  }

  /**
   * includeMediaContent adds ContentImageRule, which fills thumb only when it is empty.
   * includeGroupThumbnail also reads thumbnails inside a Media RSS group.
   */
  public void addThumbnailRules(ArrayList rules, boolean includeGroupThumbnail, boolean includeMediaContent)
  {
    rules.add(new ThumbnailRule(this, RuleType.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[] { "url" }));
    rules.add(new MrssThumbnailRule(this, RuleType.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss]thumbnail", new String[] { "url" }));
    rules.add(new ContentThumbnailRule(this, RuleType.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]content/[http://search.yahoo.com/mrss/]thumbnail", new String[] { "url" }));
    rules.add(new EnclosureRule(this, RuleType.ATTRIBUTE, getItemPath() + "/enclosure", new String[] { "type", "url", "length" }));
    if (includeMediaContent)
      rules.add(new ContentImageRule(this, RuleType.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]content", new String[] { "url", "type" }));
    rules.add(new AtomLinkRule(this, RuleType.ATTRIBUTE, getItemPath() + "/[http://www.w3.org/2005/Atom]link", new String[] { "type", "rel", "href" }));
    // Both an image/url child and a bare image element feed thumb through plain field rules.
    FieldRuleHelper.addFieldRule(rules, "thumb", getItemPath() + "/image/url");
    FieldRuleHelper.addFieldRule(rules, "thumb", getItemPath() + "/image");
    if (includeGroupThumbnail){
        rules.add(new GroupThumbnailRule(this, RuleType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[] { "url" }));
    }
  }

  public abstract String getItemPath();

  public void addGroupRules(ArrayList rules)
  {
    rules.add(new MediaGroupThumbnailRule(this, RuleType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[] { "url" }));
    rules.add(new MediaFormatRule(this, RuleType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", new String[] { "url", "[http://gdata.youtube.com/schemas/2007]format" }));
    FieldRuleHelper.addFieldRule(rules, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
    FieldRuleHelper.addFieldRule(rules, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
  }

  /**
   * Group rules are built on this path, so a subclass that changes getItemPath moves them too.
   */
  public String getGroupPath()
  {
    return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
  }
}
