/*
 * Lets OwnerChromeClient grant geolocation prompts only while the owning Website229343's
 * geolocationEnabled flag is true, read afresh at each prompt.
 */
package com.mivorio.dev37130.app392860;

final class Website229343ChromeClient extends OwnerChromeClient {

    final Website229343 owner;

    private Website229343ChromeClient( Website229343 owner ) {
        super();
        this.owner = owner;
    }

    Website229343ChromeClient( Website229343 owner, byte ignored ) {
        this( owner );
    }

    @Override
    final boolean isGeolocationEnabled() {
        return this.owner.geolocationEnabled;
    }

}
