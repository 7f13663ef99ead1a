package com.mivorio.dev37130.app392860;

/**
 * Asked before the share targets are listed: true lets them show.
 */
public interface ShareCallback {

    public boolean onShare();

}
