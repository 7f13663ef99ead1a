/*
 * Collects one parsed feed item. Rules call setField with a key literal, and the matching field is
 * set, appended to or resolved against a base URL. reset clears the item fields between items but
 * keeps the feed-level base URL, channel image and default date, which the constructor sets once.
 * extractThumbnail falls back to the first image in the HTML when no rule supplied a thumbnail.
 */
package com.mivorio.dev37130.app392860;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class FeedEntry
{
  String channelImage;
  ContentResolver resolver;
  long entryId;
  String description;
  String content;
  String encoded;
  String link;
  String mediaLink;
  String thumb;
  String title;
  String updated;
  String pubDate;

  private String feedBaseUrl;
  private String baseUrl;
  String defaultPubDate;
  boolean hasDate;
  boolean fromCache;
  boolean valid;
  boolean includeDefaults;

  FeedEntry(ContentResolver theResolver, long id, boolean enableCache, boolean defaults)
  {
    this.fromCache = enableCache;
    this.resolver = theResolver;
    this.entryId = id;
    this.includeDefaults = defaults;
    // Computed once per FeedEntry, so items with no pubdate keep this date after reset.
    defaultPubDate = DateFormatUtil.currentDate();
    reset();
    this.feedBaseUrl = "";
    this.channelImage = "";
  }

  public final void reset()
  {
    this.title = "";
    this.link = "";
    this.mediaLink = "";
    this.thumb = "";
    this.description = "";
    this.content = "";
    this.pubDate = this.defaultPubDate;
    this.updated = "";
    this.encoded = "";
    this.baseUrl = "";
    this.valid = true;
    this.hasDate = false;
  }

  // Keys are compared by reference; callers pass the interned key literals.
  public final void setField(String key, String value)
  {
    if (key == "title")
      this.title = value;
    // Relative values are joined to baseUrl. With baseUrl "a.com/news" and value "/p/1", the
    // leading slash is dropped and link becomes "a.com/news/p/1". Absolute http or https values
    // are kept as they are.
    if (key == "link"){
      if (value.startsWith("/"))
        value = value.substring(1, value.length());
      if (value != null)
        if ((!this.baseUrl.equals("")) && (value.indexOf("http://") == -1) && (value.indexOf("https://") == -1))
          this.link = (this.baseUrl + "/" + value);
        else
          this.link = value;
      this.link = this.link.replaceAll("\0", "");
      this.link = this.link.trim();
    }
    if (key == "media_link"){
      if (value.startsWith("/"))
        value = value.substring(1, value.length());
      if (value != null)
      {
        if ((!this.baseUrl.equals("")) && (value.indexOf("http://") == -1) && (value.indexOf("https://") == -1))
          this.mediaLink = (this.baseUrl + "/" + value);
        else
          this.mediaLink = value;
      }
      this.mediaLink = this.mediaLink.replaceAll("\0", "");
    }
    // Repeated description values are joined with one space rather than replaced, so "a" then "b"
    // gives "a b".
    if (key == "description"){
      if (!this.description.equals(""))
        this.description += " ";
      this.description += value;
    }
    if (key == "content"){
      if (!this.content.equals(""))
        this.content += " ";
      this.content += value;
    }
    if (key == "pubdate"){
      this.hasDate = true;
      this.pubDate = DateFormatUtil.format(value);
    }
    if (key == "updated"){
      this.hasDate = true;
      this.updated = DateFormatUtil.format(value);
    }
    if (key == "thumb"){
      this.thumb = value;
    }
    if (key == "encoded"){
      this.encoded = value;
    }
    // Each xmlbase nests under the previous one. With feedBaseUrl "x.com", the values "/a/" then
    // "b" give "x.com/a" and then "x.com/a/b". reset clears baseUrl, so nesting starts over for
    // each item.
    if (key == "xmlbase"){
      if (value.startsWith("/"))
        value = value.substring(1, value.length());
      if (value.endsWith("/"))
        value = value.substring(0, value.length() - 1);
      if (this.baseUrl.equals(""))
        if (!this.feedBaseUrl.equals(""))
          this.baseUrl = (this.feedBaseUrl + "/" + value);
        else
          this.baseUrl = value;
      else
        this.baseUrl = (this.baseUrl + "/" + value);
    }
    // A last path segment that contains a dot is treated as a file name and dropped, so
    // "x.com/feed/rss.xml" becomes "x.com/feed". A trailing slash is then trimmed.
    if (key == "feed_xmlbase"){
      int i = value.lastIndexOf("/");
      if ((i != -1) && (value.indexOf(".", i) != -1))
        value = value.substring(0, i);
      if (value.endsWith("/"))
        value = value.substring(0, value.length() - 1);
      this.feedBaseUrl = value;
    }
    if (key == "channel_image")
      this.channelImage = value;
  }

  /**
   * Returns true only when thumb was null or empty on entry and the first img src in the HTML is
   * non-empty. An existing thumbnail is never replaced.
   */
  final boolean extractThumbnail(String html)
  {
    boolean extractedThumb = false;
    if (thumb == null || this.thumb.equals("")) {
        Document document = Jsoup.parse(html);
        if (document == null) {
          document = Jsoup.parseBodyFragment(html);
        }
        if (document != null){
          Elements elements = document.select("img");
          Element element = elements.first();
          if (element != null){
            this.thumb = element.attr("src");
          }
        }
        if ((this.thumb != null) && (!this.thumb.equals("")))
          extractedThumb = true;
    }
    return extractedThumb;
  }
}
