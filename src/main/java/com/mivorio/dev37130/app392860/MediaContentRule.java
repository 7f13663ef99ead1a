/*
 * Sets an RSS item's media link from a Media RSS content element whose type mentions an image.
 * Unlike ContentImageRule, it never touches the thumbnail.
 */
package com.mivorio.dev37130.app392860;

import com.xml.path.parser.PathRule;
import com.xml.path.parser.RuleType;

final class MediaContentRule extends PathRule
{
  private String mediaLink = "";
  private String mediaType = "";
  final Rss20Rules owner;

  MediaContentRule(Rss20Rules rules, RuleType type, String path, String[] attributes)
  {
    super(type, path, attributes);
    owner = rules;
  }

  @Override
  public final void handleParsedAttribute(int index, String value, Object target)
  {
    FeedEntry currentFeedEntry = (FeedEntry)target;
    switch (index)
    {
        default:
            break;
        case 0:
        {
            mediaLink = value;
            break;
        }
        case 1:
        {
            mediaType = value;
            // mediaLink is the url saved by case 0. A null type, or one without "image", leaves
            // the entry untouched.
            if (mediaType != null) {
                if (mediaType.indexOf("image") != -1)
                    currentFeedEntry.setField("media_link", mediaLink);
            }
            break;
        }
    }
  }
}
