package com.mivorio.dev37130.app392860;

/**
 * The container a banner belongs to; it declares no methods.
 */
public interface BannerHost {

}
