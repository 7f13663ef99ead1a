/*
 * Lets OwnerChromeClient grant geolocation prompts only while the owning Website229344's
 * geolocationEnabled flag is true, read afresh at each prompt.
 */
package com.mivorio.dev37130.app392860;

final class Website229344ChromeClient extends OwnerChromeClient {

    final Website229344 owner;

    private Website229344ChromeClient( Website229344 owner ) {
        super();
        this.owner = owner;
    }

    Website229344ChromeClient( Website229344 owner, byte ignored ) {
        this( owner );
    }

    @Override
    final boolean isGeolocationEnabled() {
        return this.owner.geolocationEnabled;
    }

}
