/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.mivorio.dev37130.app392860;

public final class Defaults {

}
