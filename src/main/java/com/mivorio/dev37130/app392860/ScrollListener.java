/*
 * Adds no members beyond those it inherits from ClassNamesProvider.
 */
package com.mivorio.dev37130.app392860;

public interface ScrollListener extends ClassNamesProvider {
	
}
