/*
 * Three ways to act on a link: show RSS content, open in app, open in browser.
 */
package com.mivorio.dev37130.app392860;

public enum LinkAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
