// Plain stand-in for the behaviour SDK's missing code-point mapping base (the SDK is not served by any
// registry): the abstract members SupplementaryCodePoints implements, nothing more.
package com.landalio;

public abstract class CodePointBase {
    public abstract int toSupplementaryPoint(int codePoint);

    public abstract int fromSupplementaryPoint(int codePoint);

    public abstract boolean isSupplementary(int codePoint);

    public abstract int getSurrogateOffset();
}
