/*
 * Lets OwnerChromeClient grant geolocation prompts only while the owning Website229346's
 * geolocationEnabled flag is true, read afresh at each prompt.
 */
package com.mivorio.dev37130.app392860;

final class Website229346ChromeClient extends OwnerChromeClient {

    final Website229346 owner;

    private Website229346ChromeClient( Website229346 owner ) {
        super();
        this.owner = owner;
    }

    Website229346ChromeClient( Website229346 owner, byte ignored ) {
        this( owner );
    }

    @Override
    final boolean isGeolocationEnabled() {
        return this.owner.geolocationEnabled;
    }

}
