package com.mivorio.dev37130.app392860;

/**
 * Checked by ShareActionCallback. A missing instance counts as unavailable.
 */
public interface ShareAvailability
{
  boolean isAvailable();
}
