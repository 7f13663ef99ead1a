/*
 * Interface with no members, so any class can implement it freely.
 */
package com.mivorio.dev37130.app392860;

public interface Tagged {

}
