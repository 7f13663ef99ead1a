/*
 * Lets OwnerChromeClient grant geolocation prompts only while the owning Website229345's
 * geolocationEnabled flag is true, read afresh at each prompt.
 */
package com.mivorio.dev37130.app392860;

final class Website229345ChromeClient extends OwnerChromeClient {

    final Website229345 owner;

    private Website229345ChromeClient( Website229345 owner ) {
        super();
        this.owner = owner;
    }

    Website229345ChromeClient( Website229345 owner, byte ignored ) {
        this( owner );
    }

    @Override
    final boolean isGeolocationEnabled() {
        return this.owner.geolocationEnabled;
    }

}
