// Stand-in for DataFixerUpper's Type, written for this mod's calls (only ever passed as null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
