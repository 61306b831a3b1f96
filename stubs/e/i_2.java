package e;

/** Stand-in for an obfuscated ads utility handle; holds nothing. */
public final class i_2 {
    public i_2() {
    }
}
