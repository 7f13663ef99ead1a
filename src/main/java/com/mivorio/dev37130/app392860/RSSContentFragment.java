/*
 * Builds a fragment whose arguments carry an item's title, link, content, date and LinkAction
 * ordinal, and on view creation shows the title and date and loads a WebView. The WebView's client
 * is given this fragment and the progress bar is driven through showProgress and hideProgress,
 * which need onCreateView to have found the bar first.
 */
package com.mivorio.dev37130.app392860;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * One feed item: title, date and, in a WebView, its content with the link as base URL
 * (SHOW_RSS_CONTENT) or the linked page itself (OPEN_LINK_IN_APP).
 */
public final class RSSContentFragment extends SherlockFragment {

    boolean isLoading;
    private ProgressBar progressBar;

    static RSSContentFragment newInstance(String title, String url, String content, String pubDate, LinkAction displayOptions) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("content", content);
        args.putString("pubdate", pubDate);
        // Stored as the ordinal; onCreateView compares it with the ordinal of OPEN_LINK_IN_APP.
        args.putInt("display", displayOptions.ordinal());
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
        ((TextView) view.findViewById(R.id.rss_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.rss_date)).setText(args.getString("pubdate"));
        progressBar = (ProgressBar) view.findViewById(R.id.rss_progress);
        WebView webView = (WebView) view.findViewById(R.id.webView1);
        webView.setWebViewClient(new RSSContentWebViewClient(this));
        // Any display value other than OPEN_LINK_IN_APP renders the stored content instead of
        // fetching the page.
        if (args.getInt("display") == LinkAction.OPEN_LINK_IN_APP.ordinal()) {
            webView.loadUrl(args.getString("url"));
        } else {
            // The link as base URL lets relative links and images in the content resolve against
            // the item's page; the content is read as UTF-8 HTML and no history URL is given.
            webView.loadDataWithBaseURL(args.getString("url"), args.getString("content"), "text/html", "utf-8", null);
        }
        return view;
    }

    final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
