// Stand-in for Minecraft's (DataFixerUpper) Type: a data-fixer type; block entity types are built without one.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
