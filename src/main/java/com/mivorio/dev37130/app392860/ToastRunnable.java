/*
 * When run, shows the stored message as a short toast, using the RSS service as its context.
 */
package com.mivorio.dev37130.app392860;

import android.widget.Toast;

final class ToastRunnable
implements Runnable
{
    String message;
    final RssService service;

    public ToastRunnable(RssService rssService, String text)
    {
        service = rssService;
        message = text;
    }

    @Override
    public final void run()
    {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }
}
