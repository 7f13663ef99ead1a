/*
 * Answers onShare from the provider's ShareAvailability, read afresh on each call, or returns
 * false when none is set.
 */
package com.mivorio.dev37130.app392860;

final class ShareActionCallback
    implements ShareCallback
{
    final ShareActionProvider provider;

    private ShareActionCallback(ShareActionProvider shareActionProvider)
    {
        this.provider = shareActionProvider;
    }

    /**
     * The byte argument is unused; it only selects this package-visible constructor over the
     * private one.
     */
    ShareActionCallback(ShareActionProvider shareActionProvider, byte marker)
    {
        this(shareActionProvider);
    }

    @Override
    public final boolean onShare()
    {
        boolean result;
        if (this.provider.shareAvailability!=null) {
            ShareAvailability availability = this.provider.shareAvailability;
            result = availability.isAvailable();
        } else {
            result = false;
        }
        return result;
    }
}
